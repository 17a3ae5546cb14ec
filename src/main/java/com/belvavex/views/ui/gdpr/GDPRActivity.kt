package com.belvavex.views.ui.gdpr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.config.ApiKeypool
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.databinding.ActivityGdprBinding
import com.belvavex.views.model.UserSession
import com.belvavex.views.ui.home.Home

/**
 * Consent screen for GDPR members. It shows the site's consent page, requested with the member's
 * token; the site records the consent when its agree link is followed and then hands the app the
 * agree URL (gdpr://accept), which opens Home.
 */
class GDPRActivity : BaseActivity() {

    private var mBinding: ActivityGdprBinding? = null

    companion object {
        /**
         * Matched as a prefix, so an agree URL with query parameters still counts.
         */
        private const val ACCEPT_URL = "gdpr://accept"

        fun open(activity: Activity) {
            activity.startActivity(Intent(activity, GDPRActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_gdpr

    override fun onViewsInitialized(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        mBinding = binding as ActivityGdprBinding
        mBinding!!.txtvwTitle.setText(R.string.title_gdpr)
        mBinding!!.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUrl(request.url.toString())
            }

            // This is the pre-API 24 route; both overloads share handleUrl.
            @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }
        }
        mBinding!!.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mBinding!!.webViewProgressBar.progress = newProgress
                // The bar hides at 100 and shows again when a later page starts loading.
                mBinding!!.webViewProgressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        // The token header goes only with this first request; pages reached through links are
        // loaded without it.
        mBinding!!.webView.loadUrl(ApmConstants.GDPR_CONSENT_URL, mapOf(ApiKeypool.TOKEN to baseViewModel.getToken()))
    }

    /** Only the agree link is handled here; any other link loads in the page as usual. */
    private fun handleUrl(url: String): Boolean {
        if (!url.startsWith(ACCEPT_URL)) return false
        // The flag is saved even when there is no cached user to update.
        baseViewModel.saveIsGdprDone()
        // Home checks the cached user's flags, so the cached user must stop asking for consent or
        // Home would open this screen again.
        UserSession.user?.let {
            it.needsGdprConsent = false
            baseViewModel.userRepository.insert(it)
        }
        Home.open(this)
        // Finishing removes this screen, so Back from Home does not return to the consent page.
        finish()
        // Returning true stops the WebView from trying to load the gdpr: scheme itself.
        return true
    }
}
