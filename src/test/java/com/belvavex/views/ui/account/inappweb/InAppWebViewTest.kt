/*
 * Exercises InAppWebView and its navigation controller under Robolectric, whose WebView loads
 * nothing and only records the URL and headers it was given. The test therefore calls the
 * WebChromeClient and WebViewClient that the page installs, checking how progress, titles, link
 * overrides and load errors show on screen. It fetches the real page text from the test server
 * itself when it needs the title. The controller test feeds URLs straight to
 * handleExternalNavigation and reads the intents started on the application's shadow.
 */
package com.belvavex.views.ui.account.inappweb

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.config.ApiKeypool
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.model.local.preference.ApiPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.run.AppDriver
import java.net.URL

/** The in-app web page. */
class InAppWebViewTest : AppTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTitleProgressAndPageTitle_handsStoreLinksOut_showsErrors() {
        // The token saved in ApiPreference must reach the page as a request header.
        GlobalContext.get().koin.get<ApiPreference>().prefSaveToken("tok123")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        InAppWebView.start(host, false, ApmConstants.REWARDS_NEW_URL, "Redeem")
        val page = AppDriver.follow(host) as InAppWebView
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)
        val webView = page.findViewById<WebView>(R.id.webView)
        val progress = page.findViewById<ProgressBar>(R.id.web_view_progress_bar)
        val shadow = shadowOf(webView)
        assertEquals("Redeem", toolbar.title.toString())
        assertEquals(ApmConstants.REWARDS_NEW_URL, shadow.lastLoadedUrl)
        // The token goes into the loadUrl extra headers under the ApiKeypool.TOKEN key.
        assertEquals("tok123", shadow.lastAdditionalHttpHeaders[ApiKeypool.TOKEN])

        // Below 100 the bar is shown and follows the value, here 40.
        shadow.webChromeClient!!.onProgressChanged(webView, 40)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(40, progress.progress)
        // At 100 the bar is hidden with GONE.
        shadow.webChromeClient!!.onProgressChanged(webView, 100)
        assertEquals(View.GONE, progress.visibility)
        // The page title is taken from the HTML served by the test server and passed to
        // onReceivedTitle as a real load would.
        val html = URL(ApmConstants.REWARDS_NEW_URL).readText()
        shadow.webChromeClient!!.onReceivedTitle(webView, html.substringAfter("<title>").substringBefore("</title>"))
        // The page's own title then replaces the one passed to start.
        assertEquals("Rewards", toolbar.title.toString())

        val client = shadow.webViewClient!!
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, ApmConstants.HELP_URL))
        assertNull(shadowOf(app).nextStartedActivity)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.game"))
        assertEquals(Uri.parse("market://details?id=com.example.game"), shadowOf(app).nextStartedActivity.data)

        // The minimal request the error callback needs: a non-redirect main-frame GET with no
        // headers.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(ApmConstants.REWARDS_NEW_URL)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        client.onReceivedError(webView, request, error)
        // The error dialog is posted, so the looper runs before it is looked up.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog shows the error's description text.
        assertTrue(AppDriver.texts(dialog.window!!.decorView).contains("net::ERR_NAME_NOT_RESOLVED"))
    }

    /** Recreated (after a rotation, say), the page sets up its title, close button and page again. */
    @Test
    fun recreatedPageIsSetUpAgain() {
        // The URL and title travel as intent extras, which is what recreate hands the new
        // instance.
        val intent = Intent(app, InAppWebView::class.java)
            .putExtra(InAppWebView.KEY_URL, ApmConstants.HELP_URL).putExtra(InAppWebView.KEY_TITLE, "Help")
        // recreate tears the activity down and builds a new one from the same intent.
        val page = Robolectric.buildActivity(InAppWebView::class.java, intent).setup().recreate().get()
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Help", toolbar.title.toString())
        // The navigation icon is the close button, so it must be set up again after recreation.
        assertNotNull(toolbar.navigationIcon)
        assertEquals(ApmConstants.HELP_URL, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun handleExternalNavigationSendsDialMarketAndStoreLinksOutAndKeepsTheRest() {
        // The controller starts activities from the application context, so they are recorded on
        // the application's shadow.
        val controller = InAppWebViewNavigationController(app)
        val cases = listOf(
            "tel:+15551234567" to Intent.ACTION_DIAL,
            "market://details?id=com.example.game" to Intent.ACTION_VIEW,
            "https://play.google.com/store/apps/details?id=com.example.game" to Intent.ACTION_VIEW
        )
        for ((url, action) in cases) {
            assertTrue(url, controller.handleExternalNavigation(url))
            val started = shadowOf(app).nextStartedActivity
            assertEquals(action, started.action)
            assertEquals(Uri.parse(url), started.data)
            // Every started intent needs FLAG_ACTIVITY_NEW_TASK, which Android requires when an
            // activity is started from outside an activity context.
            assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        // Only the URL's scheme or store address counts: a tel: inside a query string, an about:
        // page and an in-site link all stay in the view.
        for (url in listOf("https://www.provider.example/help", "about:blank", "https://example.com/?ref=tel:1")) {
            assertFalse(url, controller.handleExternalNavigation(url))
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }
}
