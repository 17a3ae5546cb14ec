package com.belvavex.views.ui.home

import android.net.ConnectivityManager
import android.webkit.WebView
import com.belvavex.views.R
import com.belvavex.views.ui.GeneralActivity
import com.belvavex.views.ui.noads.NoAdsFragment
import com.teltelin.adsdk.ui.activities.TeltelinAdsActivity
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
        away { main -> assertTrue(AppDriver.waitFor { main.isFinishing }) }
        assertTrue(fragment() is NoAdsFragment)

        click(home, R.id.no_ads_retry_button)
        away { general ->
            assertTrue(general is GeneralActivity)
            val web = general.findViewById<WebView>(R.id.nCrave_WebView)
            val page = shadowOf(web).lastLoadedUrl
            assertTrue(page, fetch(page).contains("Traffic check"))
            shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
            assertTrue(AppDriver.waitFor(3_000) { texts(general).contains("12 Seconds") })
            assertTrue(AppDriver.waitFor(15_000) { general.isFinishing })
            returnResult(home, general)
        }
        away { main -> assertTrue(AppDriver.follow(main) is TeltelinAdsActivity) }
    }
}
