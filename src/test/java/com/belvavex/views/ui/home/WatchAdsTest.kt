/*
 * Runs the ad flow from Home's start button with the helpers that AdFlowTest provides: logIn,
 * network, openHome, click, away, fragment and assertCalls. Each away block inspects the activity
 * that Home has started, and returnResult passes an ad screen's result back so Home can choose the
 * next fragment. assertCalls checks the ordered names of the flow callbacks that have been
 * recorded so far. The tests cover a played ad leading to feedback, the wake lock following Home's
 * lifecycle, network rules that block the start, and the empty-feed and daily-limit screens.
 */
package com.belvavex.views.ui.home

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import com.belvavex.views.R
import com.belvavex.views.ui.feedback.LimitReachedFragment
import com.belvavex.views.ui.feedback.TakeFeedbackFragment
import com.belvavex.views.ui.feedbackthanks.FeedbackThanksFragment
import com.belvavex.views.ui.noads.NoAdsFragment
import com.teltelin.adsdk.ui.activities.MainAdsActivity
import com.teltelin.adsdk.ui.activities.TeltelinAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import stubs.run.AppDriver

/** Watching ads from Home's start button through the ad SDK and back to the feedback screens. */
class WatchAdsTest : AdFlowTest() {

    @Test
    fun startButtonPlaysAnAdThenFeedback() {
        logIn()
        network(ConnectivityManager.TYPE_WIFI)
        openHome()
        click(home, R.id.start_btn)

        away { main ->
            assertTrue(main is MainAdsActivity)
            // follow gives the activity that MainAdsActivity goes on to start, which is expected
            // to be the SDK's ad screen.
            val ad = AppDriver.follow(main)!!
            assertTrue(ad is TeltelinAdsActivity)
            assertCalls("flowStart", "requested", "started")
            val screen = texts(ad)
            assertTrue(screen, screen.contains("Watch the whole video to earn – please watch for 10 seconds"))
            // The page never reports, so the 5 s page-load timeout starts the 10 s ad timer.
            assertTrue(AppDriver.waitFor(25_000) { ad.isFinishing })
            // RESULT_OK is what the ad screen sets when it finishes after its timer.
            assertEquals(Activity.RESULT_OK, shadowOf(ad).resultCode)
            val callback = shadowOf(ad.findViewById<WebView>(R.id.nCrave_WebView)).lastLoadedUrl
            // Fetching the callback URL that the ad's web view loaded last must report
            // "counted":true, meaning the server credited the view.
            assertTrue(callback, fetch(callback).contains("\"counted\":true"))
            // Only after the ad's result is handed back does main finish and Home move on to
            // feedback.
            returnResult(main, ad)
            assertTrue(main.isFinishing)
        }
        assertCalls("flowStart", "requested", "started", "finished", "flowFinished")
        assertTrue(fragment() is TakeFeedbackFragment)
        click(home, R.id.feedback_like_button)
        assertTrue(fragment() is FeedbackThanksFragment)
    }

    /** The screen is kept awake for the ads only while Home is in front. */
    @Test
    fun wakeLockIsHeldOnlyWhileHomeIsInFront() {
        logIn()
        openHome()
        // The latest wake lock is the one Home took on resume; pause and stop release it, and
        // restart and resume take it again.
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        homeCtl.pause().stop()
        assertFalse(lock.isHeld)
        homeCtl.restart().resume()
        assertTrue(lock.isHeld)
    }

    @Test
    fun startButtonNeedsAnAllowedNetwork() {
        logIn()
        openHome()
        // With no network the start is refused, and with mobile data a separate message names the
        // app; neither starts an activity or records a flow call, so assertCalls() is left with
        // nothing.
        network(null)
        click(home, R.id.start_btn)
        assertTrue(texts(home).contains(home.getString(R.string.msg_no_connection)))
        dialogOk()
        network(ConnectivityManager.TYPE_MOBILE)
        click(home, R.id.start_btn)
        val cellular = home.getString(R.string.error_switch_on_cellular_data, home.getString(R.string.app_name))
        assertTrue(texts(home).contains(cellular))
        assertTrue(fragment() is InitialFragment)
        assertNull(shadowOf(home).nextStartedActivity)
        assertCalls()
    }

    @Test
    fun emptyFeedShowsNoAdsAndDailyLimitTheLimitScreen() {
        logIn()
        network(ConnectivityManager.TYPE_WIFI)
        openHome()
        // An empty feed produces the notFound sequence and NoAdsFragment, whose more button opens
        // an ACTION_VIEW intent.
        server.setNoAd(true)
        click(home, R.id.start_btn)
        away { main -> assertTrue("$calls", AppDriver.waitFor { main.isFinishing }) }
        assertCalls("flowStart", "requested", "notFound", "flowFinished")
        assertTrue(fragment() is NoAdsFragment)
        click(home, R.id.no_ads_more_button)
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).nextStartedActivity.action)

        server.setNoAd(false)
        // A daily limit of 0 sends the retry to the limit screen, and exit_tv brings back
        // InitialFragment.
        server.setDailyLimit(0)
        click(home, R.id.no_ads_retry_button)
        away { main -> assertTrue("$calls", AppDriver.waitFor { main.isFinishing }) }
        assertTrue(fragment() is LimitReachedFragment)
        assertTrue(texts(home).contains("You have reached today's limit"))
        click(home, R.id.exit_tv)
        assertTrue(fragment() is InitialFragment)
    }
}
