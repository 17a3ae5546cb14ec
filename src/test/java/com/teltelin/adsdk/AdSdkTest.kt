package com.teltelin.adsdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.google.gson.Gson
import com.teltelin.adsdk.ad.AdSource
import com.teltelin.adsdk.ad.BaseAd
import com.teltelin.adsdk.ad.TeltelinAdConfig
import com.teltelin.adsdk.ad.ncrave.TeltelinAd
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse
import com.teltelin.adsdk.repository.ncrave.NCraveTokenRequest
import com.teltelin.adsdk.ui.activities.MainAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import stubs.run.AppDriver
import java.util.LinkedList

/** The ad SDK's rules: status codes, ad order, the token request and the token kept per member. */
class AdSdkTest : AppTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val calls = ArrayList<String>()
    private val listener = object : TeltelinAdManager.AdListener {
        override fun onAdFlowStart() { calls.add("flowStart") }
        override fun onAdRequested(source: AdSource) { calls.add("requested") }
        override fun onAdStarted(source: AdSource, ad: NCraveAdResponse?) { calls.add("started:${ad?.status}") }
        override fun onAdFinished(source: AdSource, isRewarded: Boolean) { calls.add("finished:$isRewarded") }
        override fun onAdNotFound(source: AdSource, reason: String, ad: NCraveAdResponse?) { calls.add("notFound:$reason:${ad?.status}") }
        override fun onAdFlowFinished() { calls.add("flowFinished") }
    }

    private fun ad(priority: Int) = TeltelinAd("publisher", "key").apply { setPriority(priority) }

    @Test
    fun notifyStatusMapsEachCodeToOneCallback() {
        TeltelinAdUtils.init(app, TeltelinAdConfig.Builder().build())
        val manager = TeltelinAdManager.getInstance()
        manager.notifyStatus(AdSource.TeltelinAd, 0)
        manager.addAdListener(listener)
        val response = NCraveAdResponse().apply { status = "success" }
        for (code in -1..8) manager.notifyStatus(AdSource.TeltelinAd, code, response)
        assertEquals(listOf("flowStart", "requested", "started:success", "notFound:Ad not found:success",
            "notFound:No valid ad token found. Please check your publisher ID and API key:null",
            "finished:false", "finished:true", "flowFinished"), calls)
    }

    @Test
    fun prioritizeQueuesAdsByPriorityKeepingTheConfigList() {
        val a3 = ad(3); val a1 = ad(1); val a2 = ad(2); val b1 = ad(1)
        val queue = LinkedList<BaseAd>(listOf(a3, a1, a2, b1))
        TeltelinAdUtils.init(app, TeltelinAdConfig.Builder().setAdsQueue(queue).build())
        val manager = TeltelinAdManager.getInstance()
        assertNull(manager.nextAd)
        manager.prioritize()
        assertEquals(listOf(a1, b1, a2, a3), generateSequence { manager.nextAd }.toList())
        assertEquals(listOf(a1, b1, a2, a3), queue)
    }

    @Test
    fun tokenRequestEnablesRewardingUnlessToldOtherwise() {
        fun rewarding(value: String?) = Gson().toJson(NCraveTokenRequest("p", "m", "k", "idfa", "app", "Android",
            "15", "model", "0,0", true, false, value)).contains("\"enableRewarding\":true")
        assertEquals(listOf(true, true, true, true, false, false),
            listOf(null, "", "true", "TRUE", "false", "yes").map { rewarding(it) })
    }

    /** MainAdsActivity keeps the feed token for the same member and fetches a new one for another member. */
    @Test
    fun feedTokenIsReusedPerMember() {
        fun run(member: String) {
            calls.clear()
            TeltelinAdUtils.init(app, TeltelinAdConfig.Builder().setAdsQueue(LinkedList(listOf(ad(0))))
                .setMemberId(member).build())
            TeltelinAdManager.getInstance().addAdListener(listener)
            val main = Robolectric.buildActivity(MainAdsActivity::class.java).setup().get()
            AppDriver.waitFor { calls.lastOrNull() == "started:success" || main.isFinishing }
        }
        run("2000001")
        assertEquals(listOf("flowStart", "requested", "started:success"), calls)
        // A token request now would fail: the same member gets the ad with the kept token.
        server.failOnce("mobile/token", 500)
        run("2000001")
        assertEquals(listOf("flowStart", "requested", "started:success"), calls)
        // Another member needs its own token, and the failed request is reported as such.
        run("2000002")
        assertEquals(listOf("flowStart", "requested",
            "notFound:No valid ad token found. Please check your publisher ID and API key:null", "flowFinished"), calls)
    }
}
