/*
 * Activity that shows a page in a WebView managed by an injected wrapper. Callers open it through
 * start(), which puts the URL, a local-source flag and the title into intent extras. Once the base
 * class supplies the binding, init() reads those extras, sets up the toolbar and hands the WebView
 * and navigation controller to the wrapper, which then prepares and loads the page with the
 * session token. As the InAppWebInteractor, the activity receives the wrapper's progress, title
 * and error callbacks and shows them in the progress bar, toolbar and a dialog.
 */
package com.belvavex.views.ui.account.inappweb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.databinding.ActivityWebBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.UnsupportedEncodingException

class InAppWebView : BaseActivity(), InAppWebInteractor {
    private var mBinding: ActivityWebBinding? = null

    /**
     * Resolved lazily on first use in init(), with this activity passed as both injection
     * parameters.
     */
    private val mWebWrapper: InAppWebViewWrapper by inject { parametersOf(this, this) }
    private val mNavigationController: InAppWebViewNavigationController? by inject<InAppWebViewNavigationController>()

    /**
     * Throws if read before onViewsInitialized has stored the binding.
     */
    override val toolbar: Toolbar get() = mBinding!!.webAppBarInclude.toolbar

    @Throws(UnsupportedEncodingException::class)
    override fun onViewsInitialized(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        // The cast holds because getLayoutId returns activity_web.
        mBinding = binding as ActivityWebBinding
        // Also after recreation: the new views need their title, toolbar and wrapper setup, and
        // the page is loaded again.
        init()
    }

    @Throws(UnsupportedEncodingException::class)
    private fun init() {
        // A missing extra gives null, which is passed to load unchanged.
        val url = intent.getStringExtra(KEY_URL)
        val isLocal = intent.getBooleanExtra(KEY_SOURCE, false)
        val title = intent.getStringExtra(KEY_TITLE)
        // The special text appearance is applied only when the title matches the do-not-sell
        // string exactly.
        if (title == getString(R.string.do_not_sell_my_info)) {
            mBinding!!.webAppBarInclude.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleStyle)
        }
        mBinding!!.webAppBarInclude.toolbar.title = title
        mBinding!!.webAppBarInclude.toolbar.setNavigationIcon(R.mipmap.ic_arrow)
        mBinding!!.webAppBarInclude.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The wrapper gets the view and navigation controller before prepare(isLocal), and only
        // then load with the same flag.
        mWebWrapper.let {
            it.wrap(mBinding!!.webAppBarInclude.contentWebInclude.webView)
            it.setNavigationController(mNavigationController)
            it.prepare(isLocal)
            it.load(url, baseViewModel.getToken(), isLocal)
        }
    }

    override fun onProgressChanged(complete: Boolean, progress: Int) {
        // A finished page hides the bar; otherwise the progress value is set before the bar is
        // shown.
        if (complete) {
            mBinding!!.webAppBarInclude.contentWebInclude.webViewProgressBar.visibility = View.GONE
        } else {
            mBinding!!.webAppBarInclude.contentWebInclude.webViewProgressBar.progress = progress
            mBinding!!.webAppBarInclude.contentWebInclude.webViewProgressBar.visibility = View.VISIBLE
        }
    }

    override fun onTitleUpdate(title: String) {
        mBinding!!.webAppBarInclude.toolbar.title = title
    }

    override fun onError(message: String) {
        showSimpleDialog(message)
    }

    override fun getLayoutId(): Int = R.layout.activity_web

    companion object {
        const val KEY_SOURCE = "inapp-webview-source"
        const val KEY_URL = "inapp-webview-url"
        const val KEY_TITLE = "inapp-webview-title"

        val TAG: String = InAppWebView::class.java.name

        /**
         * Null URL or title are stored as null extras, so init() reads them back as null.
         */
        fun start(context: Context, isLocal: Boolean, sourceUrl: String?, title: String?) {
            val intent = Intent(context, InAppWebView::class.java).apply {
                putExtra(KEY_SOURCE, isLocal)
                putExtra(KEY_URL, sourceUrl)
                putExtra(KEY_TITLE, title)
            }
            context.startActivity(intent)
        }
    }
}
