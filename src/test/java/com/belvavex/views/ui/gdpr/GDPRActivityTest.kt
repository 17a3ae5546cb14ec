package com.belvavex.views.ui.gdpr

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.ui.home.Home
import com.belvavex.views.ui.home.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.run.AppDriver
import java.net.HttpURLConnection
import java.net.URL

/**
 * A member whose record has both GDPR flags set is shown the site's consent page; agreeing there records the
 * consent with the site and opens Home, and the next start opens Home too.
 */
class GDPRActivityTest : AppTest() {
    @Test
    fun gdprMemberConsentsOnceAndNextStartOpensHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        signIn(server, "eva@example.com")
        // Both flags are set, which sends the member to the consent page.
        server.setGdpr("eva@example.com", true, true)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = AppDriver.launch(launcher)
        val gdpr = AppDriver.follow(splash) as GDPRActivity
        // Splash finishes, so back cannot return to it.
        assertTrue(splash.isFinishing)
        assertTrue(AppDriver.screenTexts(gdpr).contains("Your Privacy Choices"))
        val web = gdpr.findViewById<WebView>(R.id.webView)
        val shadow = shadowOf(web)
        assertEquals(ApmConstants.GDPR_CONSENT_URL, shadow.lastLoadedUrl)

        // Robolectric's web view loads nothing: the page is fetched with the headers the app sent, and its agree
        // link followed as the web view would; the site's redirect is then offered to the app's client.
        val page = (URL(shadow.lastLoadedUrl).openConnection() as HttpURLConnection).run {
            // The app's headers are replayed so the site sees the same request the web view made.
            shadow.lastAdditionalHttpHeaders.forEach { (k, v) -> setRequestProperty(k, v) }
            inputStream.reader().readText()
        }
        val agree = Regex("<a class=\"agree\" href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val redirect = (URL(agree).openConnection() as HttpURLConnection).run {
            // Not followed, so the redirect's Location can be offered to the app's web client.
            instanceFollowRedirects = false
            assertEquals(302, responseCode)
            getHeaderField("Location")
        }
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the app took the redirect over and opened Home, rather than loading it in the
        // web view.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(web, request))
        val home = AppDriver.follow(gdpr) as Home
        assertTrue(gdpr.isFinishing)
        // Home's own check now lets the member stay.
        AppDriver.waitFor(300) { false }
        assertNull(shadowOf(home).nextStartedActivity)

        // Started again, the splash reads the member's status from the site, which now holds the consent.
        assertTrue(AppDriver.follow(AppDriver.launch(launcher)) is Home)
    }
}
