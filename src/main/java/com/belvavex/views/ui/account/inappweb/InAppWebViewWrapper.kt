package com.belvavex.views.ui.account.inappweb

import android.app.Activity
import android.content.ActivityNotFoundException
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvavex.views.R
import com.belvavex.views.config.ApiKeypool

/**
 * Drives a WebView for a screen: call wrap first, then setNavigationController, prepare and load.
 * Progress, page titles and errors go to the interactor; tel:, market: and store links go to the
 * navigation controller and leave the WebView.
 */
class InAppWebViewWrapper(private val activity: Activity, private val interactor: InAppWebInteractor) {

    /**
     * Set by wrap. allowThirdPartyCookies, prepare and load throw NullPointerException if wrap has
     * not been called first.
     */
    private var mWebView: WebView? = null
    /**
     * While this is null, every link stays inside the WebView.
     */
    private var mNavigationController: InAppWebViewNavigationController? = null

    fun wrap(webView: WebView) {
        mWebView = webView
    }

    fun setNavigationController(controller: InAppWebViewNavigationController?) {
        mNavigationController = controller
    }

    fun allowThirdPartyCookies(allow: Boolean) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView!!, allow)
    }

    /**
     * Local pages may read other local files; remote pages may not.
     */
    fun prepare(isLocal: Boolean) {
        val webView = mWebView!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = isLocal
        webView.webViewClient = object : WebViewClient() {
            // This is the API 24+ route. Both overloads share handleUrl, so link handling is the
            // same on every platform level.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUrl(request.url.toString())
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failed images or scripts inside a page are not reported, only the page itself.
                if (request.isForMainFrame) interactor.onError(error.description.toString())
            }

            // Only called below API 23, and only for the page itself.
            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                // A null description falls back to the numeric error code as text.
                interactor.onError(description ?: "$errorCode")
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                if (request.isForMainFrame) {
                    // Example: "500: Internal Server Error". HTTP errors on images or scripts
                    // inside the page are ignored.
                    interactor.onError("${errorResponse.statusCode}: ${errorResponse.reasonPhrase}")
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The flag marks completion, e.g. (false, 40) and later (true, 100).
                interactor.onProgressChanged(newProgress >= 100, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // A page without a title reports its URL, which is not shown as a title.
                if (!title.isNullOrBlank() && title != view.url) interactor.onTitleUpdate(title)
            }
        }
    }

    /**
     * A local url (an app asset such as file:///android_asset/terms.html, or the terms and privacy
     * pages) is loaded as given. A remote page is requested with the app id and version headers,
     * and with the member's token when there is one.
     */
    fun load(url: String?, token: String? = null, isLocal: Boolean = false) {
        val webView = mWebView!!
        // A null or empty url reports the generic warning and loads nothing.
        if (url.isNullOrEmpty()) {
            interactor.onError(activity.getString(R.string.msg_default_warning))
            return
        }
        if (isLocal) {
            webView.loadUrl(url)
        } else {
            val headers = HashMap<String, String>()
            headers[InAppWebConstants.HEADER_APP_ID] = APP_ID
            headers[InAppWebConstants.HEADER_APP_VERSION] = APP_VERSION
            // When the token is null or empty, the header is left out entirely rather than sent
            // empty.
            if (!token.isNullOrEmpty()) headers[ApiKeypool.TOKEN] = token
            // These headers go only with this request; links followed inside the page are
            // requested without them.
            webView.loadUrl(url, headers)
        }
    }

    /**
     * Returns true when the URL left the WebView for another app, or could not be handed to one.
     */
    private fun handleUrl(url: String): Boolean {
        // Without a controller, every link stays in the WebView.
        val controller = mNavigationController ?: return false
        return try {
            controller.handleExternalNavigation(url)
        } catch (e: ActivityNotFoundException) {
            interactor.onError(activity.getString(R.string.msg_default_warning))
            true
        }
    }

    companion object {
        // The same app id and version that the API calls send
        private const val APP_ID = "14"
        private const val APP_VERSION = "20"
    }
}
