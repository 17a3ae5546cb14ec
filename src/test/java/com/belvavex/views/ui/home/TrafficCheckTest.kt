package com.belvavex.views.ui.home

import android.content.Intent
import android.net.ConnectivityManager
import android.webkit.WebView
import com.belvavex.views.R
import com.belvavex.views.ui.GeneralActivity
import com.belvavex.views.ui.noads.NoAdsFragment
import com.belvavex.views.ui.traffic.TrafficWebFragment
import com.teltelin.adsdk.ui.activities.MainAdsActivity
import com.teltelin.adsdk.ui.activities.TeltelinAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.run.AppDriver

/** When the feed requires scoring, the traffic check runs before the ad. */
class TrafficCheckTest : AdFlowTest() {

    @Test
    fun trafficPageThenScoresThenTheAd() {
        // Set before login and the start tap, so the first feed answer already asks for scoring.
        server.setScoringRequired(true)
        logIn()
        network(ConnectivityManager.TYPE_WIFI)
        openHome()
        click(home, R.id.start_btn)
        // The feed holds the ad back and reports that scoring is required.
        away { main -> assertTrue("$calls", AppDriver.waitFor { main.isFinishing }) }
        assertTrue(fragment() is NoAdsFragment)

        // The retry goes through the traffic check instead of straight to the ad.
        click(home, R.id.no_ads_retry_button)
        away { general ->
            assertTrue(general is GeneralActivity)
            val web = general.findViewById<WebView>(R.id.nCrave_WebView)
            val page = shadowOf(web).lastLoadedUrl
            assertTrue(page, fetch(page).contains("Traffic check"))
            // Reports the page as fully loaded, which starts the countdown.
            shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
            assertTrue(AppDriver.waitFor(3_000) { texts(general).contains("12 Seconds") })
            val shown = System.currentTimeMillis()
            // At least 11 of the 12 s must pass; the first tick may already have shown when the
            // timer started.
            assertTrue(AppDriver.waitFor(15_000) { general.isFinishing })
            assertTrue(System.currentTimeMillis() - shown >= 11_000)
            // The traffic page's result goes back to Home, which then moves on to the ad.
            returnResult(home, general)
        }
        away { main -> assertTrue(AppDriver.follow(main) is TeltelinAdsActivity) }
    }

    /** The countdown keeps its own time while the main thread is busy, and a closed page's countdown stops. */
    @Test
    fun countdownKeepsTimeAndStopsWithItsPage() {
        fun page() = Robolectric.buildActivity(GeneralActivity::class.java, Intent(app, GeneralActivity::class.java)
            .putExtra("tag", TrafficWebFragment.TAG).putExtra("url", server.url())).setup().also {
            val web = it.get().findViewById<WebView>(R.id.nCrave_WebView)
            shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        }
        // Collects exceptions from any thread, so a countdown running on after its page is gone
        // would show here.
        val thrown = uncaught {
            val shown = page()
            // The second page is destroyed at once, so its countdown must stop without touching
            // the dead page.
            page().pause().stop().destroy()
            // The main thread runs none of its posts meanwhile.
            Thread.sleep(14_000)
            // After 14 s, past the 12 s countdown, the shown page has finished even though the
            // main looper ran nothing.
            assertTrue(shown.get().isFinishing)
        }
        assertEquals(listOf<Throwable>(), thrown)
    }

    /** CheckAdsTraffic's answers: refused, two 500s, an empty body, one 500. */
    @Test
    fun trafficAnswersDecideWhatFollows() {
        logIn()
        network(ConnectivityManager.TYPE_WIFI)
        openHome()
        server.setNoAd(true)
        fun retry(button: Int) {
            // The scoring flag is set again before every tap, so each answer below starts from the
            // same state.
            home.baseViewModel.saveNcraveScoringRequired(true)
            click(home, button)
        }

        // Refused traffic: the warning, then back to a fresh initial screen; nothing is started.
        server.setTrafficRefused(true)
        // Kept to check that a new InitialFragment replaces it, not just that one is shown.
        val initial = fragment()
        retry(R.id.start_btn)
        assertTrue(AppDriver.waitFor { texts(home).contains(home.getString(R.string.traffic_error)) })
        dialogOk()
        assertTrue(fragment() is InitialFragment && fragment() !== initial)
        assertNull(shadowOf(home).nextStartedActivity)
        server.setTrafficRefused(false)

        // Two 500s: one retry, then the ad plays without the check.
        server.failOnce("traffic/getReqSc", 500)
        // Both failures are queued; the first call and its single retry each consume one.
        server.failOnce("traffic/getReqSc", 500)
        retry(R.id.start_btn)
        away { main -> assertTrue(main is MainAdsActivity && AppDriver.waitFor { main.isFinishing }) }
        assertTrue(fragment() is NoAdsFragment)

        // An empty answer: the scores are validated at once and the ad plays.
        server.failOnce("traffic/getReqSc", 200)
        retry(R.id.no_ads_retry_button)
        away { main -> assertTrue(main is MainAdsActivity && AppDriver.waitFor { main.isFinishing }) }

        // One 500: the retry gets the traffic page.
        server.failOnce("traffic/getReqSc", 500)
        retry(R.id.no_ads_retry_button)
        away { general -> assertTrue(general is GeneralActivity) }
    }
}
