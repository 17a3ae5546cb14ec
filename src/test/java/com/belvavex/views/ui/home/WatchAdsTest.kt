package com.belvavex.views.ui.home

import android.net.ConnectivityManager
import android.webkit.WebView
import com.belvavex.views.R
import com.belvavex.views.ui.feedback.TakeFeedbackFragment
import com.belvavex.views.ui.feedbackthanks.FeedbackThanksFragment
import com.teltelin.adsdk.ui.activities.MainAdsActivity
import com.teltelin.adsdk.ui.activities.TeltelinAdsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.run.AppDriver

/** J9: watching ads from Home's start button through the ad SDK and back to the feedback screens. */
class WatchAdsTest : AdFlowTest() {

    @Test
    fun startButtonPlaysAnAdThenFeedback() {
        logIn()
        network(ConnectivityManager.TYPE_WIFI)
        openHome()
        click(home, R.id.start_btn)

        away { main ->
            assertTrue(main is MainAdsActivity)
            val ad = AppDriver.follow(main)!!
            assertTrue(ad is TeltelinAdsActivity)
            assertCalls("flowStart", "requested", "started")
            val screen = texts(ad)
            assertTrue(screen, screen.contains("Watch the whole video to earn – please watch for 10 seconds"))
            // The page never reports, so the 5 s page-load timeout starts the 10 s ad timer.
            assertTrue(AppDriver.waitFor(25_000) { ad.isFinishing })
            val callback = shadowOf(ad.findViewById<WebView>(R.id.nCrave_WebView)).lastLoadedUrl
            assertTrue(callback, fetch(callback).contains("\"counted\":true"))
            returnResult(main, ad)
            assertTrue(main.isFinishing)
        }
        assertCalls("flowStart", "requested", "started", "finished", "flowFinished")
        assertTrue(fragment() is TakeFeedbackFragment)
        click(home, R.id.feedback_like_button)
        assertTrue(fragment() is FeedbackThanksFragment)
    }
}
