package com.belvavex.views.ui.home

import android.net.ConnectivityManager
import android.webkit.WebView
import com.belvavex.views.R
import com.belvavex.views.ui.GeneralActivity
import com.belvavex.views.ui.noads.NoAdsFragment
import com.teltelin.adsdk.ui.activities.MainAdsActivity
import com.teltelin.adsdk.ui.activities.TeltelinAdsActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.run.AppDriver

/** J10: when the feed requires scoring, the traffic check runs before the ad. */
class TrafficCheckTest : AdFlowTest() {

    @Test
    fun trafficPageThenScoresThenTheAd() {
        server.setScoringRequired(true)
        logIn()
        network(ConnectivityManager.TYPE_WIFI)
        openHome()
        click(home, R.id.start_btn)
        // The feed holds the ad back and reports that scoring is required.
        away { main -> assertTrue("$calls", AppDriver.waitFor { main.isFinishing }) }
        assertTrue(fragment() is NoAdsFragment)

        click(home, R.id.no_ads_retry_button)
        away { general ->
            assertTrue(general is GeneralActivity)
            val web = general.findViewById<WebView>(R.id.nCrave_WebView)
            val page = shadowOf(web).lastLoadedUrl
            assertTrue(page, fetch(page).contains("Traffic check"))
            shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
            assertTrue(AppDriver.waitFor(3_000) { texts(general).contains("12 Seconds") })
            val shown = System.currentTimeMillis()
            assertTrue(AppDriver.waitFor(15_000) { general.isFinishing })
            assertTrue(System.currentTimeMillis() - shown >= 11_000)
            returnResult(home, general)
        }
        away { main -> assertTrue(AppDriver.follow(main) is TeltelinAdsActivity) }
    }

    /** CheckAdsTraffic's answers: refused, two 500s, an empty body, one 500. */
    @Test
    fun trafficAnswersDecideWhatFollows() {
        logIn()
        network(ConnectivityManager.TYPE_WIFI)
        openHome()
        server.setNoAd(true)
        fun retry(button: Int) {
            home.baseViewModel.saveNraveScoringRequired(true)
            click(home, button)
        }

        // Refused traffic: the warning, then back to a fresh initial screen; nothing is started.
        server.setTrafficRefused(true)
        val initial = fragment()
        retry(R.id.start_btn)
        assertTrue(AppDriver.waitFor { texts(home).contains(home.getString(R.string.traffic_error)) })
        dialogOk()
        assertTrue(fragment() is InitialFragment && fragment() !== initial)
        assertNull(shadowOf(home).nextStartedActivity)
        server.setTrafficRefused(false)

        // Two 500s: one retry, then the ad plays without the check.
        server.failOnce("traffic/getReqSc", 500)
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
