package com.belvavex.views.ui.update

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.databinding.ActivityUpdateBinding

/**
 * Tells the member that this version must be updated; the button opens the app's store page.
 */
class UpdateActivity : BaseActivity() {

    /**
     * Set in onViewsInitialized; null before that.
     */
    private var mBinding: ActivityUpdateBinding? = null

    companion object {
        /** updateType is the global settings' update flag (never 0 here). */
        fun open(activity: Activity, updateType: Int) {
            val intent = Intent(activity, UpdateActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_update

    override fun onViewsInitialized(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        // The cast holds because getLayoutId returns activity_update, whose generated binding is
        // ActivityUpdateBinding.
        mBinding = binding as ActivityUpdateBinding
        mBinding!!.updateMessageTv.setText(R.string.msg_update_app)
        mBinding!!.updateNowBtn.setOnClickListener { openStorePage() }
    }

    private fun openStorePage() {
        try {
            // The market scheme opens the store app directly and throws ActivityNotFoundException
            // when no app handles it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // No store app handles market links, so the same page opens through the web store URL.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
