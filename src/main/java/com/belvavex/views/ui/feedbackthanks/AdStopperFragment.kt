/*
 * Shows a screen with two choices: a keep-showing tap asks the hosting activity, through
 * RetryAdsListener, to retry an ad, and an exit tap replaces the container with InitialFragment.
 * The host must implement RetryAdsListener, or onAttach throws. shouldRetry lets a tap fire the
 * retry request at most once, and an exit tap also clears it. onStart, onResume and onPause track
 * whether the screen is visible and toggle the AppUtils ad-started flag. onResume calls retry only
 * when isTimeElapsed is set, and retry also needs visibility and a listener.
 */
package com.belvavex.views.ui.feedbackthanks

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.databinding.FragmentAdsStopperBinding
import com.belvavex.views.ui.common.RetryAdsListener
import com.belvavex.views.ui.home.InitialFragment
import com.belvavex.views.utils.AppUtils

class AdStopperFragment : BaseFragment(), View.OnClickListener {

    private var isVisiable: Boolean = false
    private var isTimeElapsed: Boolean = false
    private var mRetryListener: RetryAdsListener? = null
    /**
     * Starts true and is only ever set to false, so a keep-showing tap can call onRetryAd at most
     * once per instance; exit and retry() also clear it.
     */
    private var shouldRetry: Boolean = true

    /**
     * Null until onViewsInitialized casts the binding; the !! uses there rely on that cast having
     * just succeeded.
     */
    private var mBinding: FragmentAdsStopperBinding? = null

    companion object {
        val TAG: String = AdStopperFragment::class.java.name

        fun create(): AdStopperFragment {

            return AdStopperFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ads_stopper
    }

    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        Log.v(TAG, "Feedback thanks fragment onViewInitialized in starting")
        // The cast throws ClassCastException if the binding comes from another layout, so
        // getLayoutId must stay in step with FragmentAdsStopperBinding.
        mBinding = binding as FragmentAdsStopperBinding
        mBinding?.keepShowingTv?.setOnClickListener(this)
        mBinding!!.exitTv.setOnClickListener(this)
        mBinding!!.exitTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Cleared so a new view starts with no pending retry; onActivityCreated clears it again.
        isTimeElapsed = false
        Log.v(TAG, "Feedback thanks fragment onViewInitialized in last")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.v(TAG, "Feedback thanks fragment onActivityCreated in starting ")
        isTimeElapsed = false
        Log.v(TAG, "Feedback thanks fragment onActivityCreated in last ")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so the click and retry paths can count on mRetryListener once
        // the fragment is attached.
        if (context is RetryAdsListener) {
            mRetryListener = context
        } else {
            throw RuntimeException("${context.toString()} must implement RetryAdsListener")
        }
        Log.v(TAG, "Feedback thanks fragment onAttach retry ad listner")
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.exit_tv -> {
                shouldRetry = false
                // commitAllowingStateLoss lets the replace go through even after state was saved,
                // but the change can be lost if the activity is then restored.
                fragmentManager!!.beginTransaction().replace(R.id.container, InitialFragment.create()).commitAllowingStateLoss()
            }

            R.id.keep_showing_tv -> {
                if (mRetryListener != null) {
                    // Once shouldRetry is false, whether from an earlier tap or from exit, later
                    // taps do nothing.
                    if (shouldRetry) {
                        shouldRetry = false
                        mRetryListener!!.onRetryAd(true)
                    }
                }
            }

        }
    }


    private fun retry() {
        Log.v(TAG, "retry $shouldRetry" + " isVisiable-> " + isVisiable)

        // All three must hold: a listener from onAttach, isTimeElapsed set, and isVisiable, which
        // is true from onStart or onResume until onPause.
        if (mRetryListener != null && isTimeElapsed && isVisiable) {
            Log.v(TAG, "retry $shouldRetry" + " isTimeElapsed->$isTimeElapsed" + " isVisiable-> " + isVisiable)
            isTimeElapsed = false
            shouldRetry = false
            mRetryListener!!.onRetryAd(true)
            Log.v(TAG, "retry $shouldRetry" + " isTimeElapsed->$isTimeElapsed" + " isVisiable-> " + isVisiable)
        }

    }

    override fun onStart() {
        super.onStart()
        Log.v(TAG, "onStart isTimeElapsed-> $isTimeElapsed isVisiable-> $isVisiable")
        // Set here and again in onResume; only onPause clears it.
        isVisiable = true
        Log.v(TAG, "onStart isTimeElapsed-> $isTimeElapsed isVisiable-> $isVisiable")
        if (isTimeElapsed) {
            Log.v(TAG, "onStart isTimeElapsed-> $isTimeElapsed")
        }
    }

    override fun onResume() {
        super.onResume()
        // Raised on every resume and lowered in onPause, so the ad-started flag is on only while
        // this screen is in front.
        AppUtils.setAdstarted(true)
        Log.v(TAG, "onResume isTimeElapsed->$isTimeElapsed isVisiable->$isVisiable")
        isVisiable = true
        Log.v(TAG, "onResume isTimeElapsed->$isTimeElapsed isVisiable->$isVisiable")
        if (isTimeElapsed) {
            Log.v(TAG, "onResume isTimeElapsed->$isTimeElapsed")
            // retry() clears isTimeElapsed only when it acts; the reset below also clears it when
            // retry() returned without acting.
            retry()
            isTimeElapsed = false
        }
    }

    override fun onPause() {
        super.onPause()
        Log.v(TAG, "onPause")
        isVisiable = false
        Log.v(TAG, "onPause isVisiable->$isVisiable")
        AppUtils.setAdstarted(false)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.v(TAG, "setMenuVisibility")
    }

}
