package com.belvavex.views.ui.gdpr

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.ui.home.Home
import com.belvavex.views.ui.home.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.run.AppDriver

/** J7: a member whose record has both GDPR flags set is asked for consent; accepting records it and opens Home. */
class GDPRActivityTest : AppTest() {
    @Test
    fun gdprMemberConsentsAndReachesHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        signIn(server, "eva@example.com")
        server.setGdpr("eva@example.com", true, true)
        val splash = AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val gdpr = AppDriver.follow(splash) as GDPRActivity
        assertTrue(splash.isFinishing)
        assertTrue(AppDriver.screenTexts(gdpr).contains("Your Privacy Choices"))
        val web = gdpr.findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/gdpr.html", shadowOf(web).lastLoadedUrl)

        // The member taps the page's agree link; the web view asks the app's client about it.
        val page = app.assets.open("gdpr.html").reader().readText()
        val agree = Regex("<a class=\"agree\" href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val tap = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(agree)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, tap))
        val prefs = GlobalContext.get().koin.get<ApiPreference>()
        assertTrue(prefs.prefGetGdprDone())
        assertFalse(prefs.prefGetUserData().needsGdprConsent)
        val home = AppDriver.follow(gdpr) as Home
        assertTrue(gdpr.isFinishing)
        // Home's own check now lets the member stay.
        AppDriver.waitFor(300) { false }
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
