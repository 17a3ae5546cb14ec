package com.belvavex.views.ui.home

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.belvavex.views.R
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.databinding.FragmentInitialBinding
import com.belvavex.views.ui.common.RetryAdsListener

/**
 * Home's landing screen. The start button asks the host activity, a RetryAdsListener, for an ad
 * run.
 */
class InitialFragment : BaseFragment() {

    private var mBinding: FragmentInitialBinding? = null
    /**
     * Set in onAttach to the host activity; nothing here clears it.
     */
    private var mRetryListener: RetryAdsListener? = null

    companion object {
        fun create(): Fragment = InitialFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_initial

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a clear message, instead of the start button doing nothing
        // later.
        if (context !is RetryAdsListener) {
            throw RuntimeException("$context must implement RetryAdsListener")
        }
        mRetryListener = context
    }

    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        mBinding = binding as FragmentInitialBinding
        // Started by the member, so with no network the host only tells them and stays here
        // rather than falling back to the no-ads screen.
        mBinding!!.startBtn.setOnClickListener { mRetryListener?.onRetryAd(false) }
    }
}
