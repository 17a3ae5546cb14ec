/*
 * Tests TeltelinAdManager through the singleton that TeltelinAdUtils.init sets up. Every test that
 * uses the manager calls init with a new TeltelinAdConfig before getInstance. The listener turns
 * each callback into a string in calls, so a whole run can be compared as one list. Other tests
 * cover NCraveTokenRequest's JSON, the ad activities driven by MainAdsActivity, and MyHyprMX's
 * parcel round trip.
 */
package com.teltelin.adsdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.google.gson.Gson
import com.teltelin.adsdk.ad.AdSource
import com.teltelin.adsdk.ad.BaseAd
import com.teltelin.adsdk.ad.TeltelinAdConfig
import com.teltelin.adsdk.ad.hyprmediate.MyHyprMX
import com.teltelin.adsdk.ad.ncrave.TeltelinAd
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse
import com.teltelin.adsdk.repository.ncrave.NCraveTokenRequest
import com.teltelin.adsdk.ui.activities.MainAdsActivity
import com.teltelin.adsdk.ui.activities.TeltelinAdsActivity
import com.teltelin.adsdk.vo.NCraveAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.run.AppDriver
import java.util.LinkedList

/** The ad SDK's rules: status codes, ad order, the token request and the token kept per member. */
class AdSdkTest : AppTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new test instance for each test, so calls starts empty in each one.
     */
    private val calls = ArrayList<String>()
    /**
     * started records the response's status and notFound records the reason and the status, so a
     * trailing "null" means the callback got no response object.
     */
    private val listener = object : TeltelinAdManager.AdListener {
        override fun onAdFlowStart() { calls.add("flowStart") }
        override fun onAdRequested(source: AdSource) { calls.add("requested") }
        override fun onAdStarted(source: AdSource, ad: NCraveAdResponse?) { calls.add("started:${ad?.status}") }
        override fun onAdFinished(source: AdSource, isRewarded: Boolean) { calls.add("finished:$isRewarded") }
        override fun onAdNotFound(source: AdSource, reason: String, ad: NCraveAdResponse?) { calls.add("notFound:$reason:${ad?.status}") }
        override fun onAdFlowFinished() { calls.add("flowFinished") }
    }

    /**
     * Every ad gets the same publisher and key strings, so ads differ only in priority.
     */
    private fun ad(priority: Int) = TeltelinAd("publisher", "key").apply { setPriority(priority) }

    @Test
    fun notifyStatusMapsEachCodeToOneCallback() {
        TeltelinAdUtils.init(app, TeltelinAdConfig.Builder().build())
        val manager = TeltelinAdManager.getInstance()
        // This call comes before the listener is added, so its callback is never recorded.
        manager.notifyStatus(AdSource.TeltelinAd, 0)
        manager.addAdListener(listener)
        val response = NCraveAdResponse().apply { status = "success" }
        // The ten codes from -1 to 8 produce eight entries, so two of the codes call nothing.
        for (code in -1..8) manager.notifyStatus(AdSource.TeltelinAd, code, response)
        // The token-failure entry ends in null even though a response was passed, so that callback
        // drops it.
        assertEquals(listOf("flowStart", "requested", "started:success", "notFound:Ad not found:success",
            "notFound:No valid ad token found. Please check your publisher ID and API key:null",
            "finished:false", "finished:true", "flowFinished"), calls)
    }

    @Test
    fun prioritizeQueuesAdsByPriorityKeepingTheConfigList() {
        // b1 has the same priority as a1 but comes after it in the queue, which tests how ties are
        // ordered.
        val a3 = ad(3); val a1 = ad(1); val a2 = ad(2); val b1 = ad(1)
        val queue = LinkedList<BaseAd>(listOf(a3, a1, a2, b1))
        TeltelinAdUtils.init(app, TeltelinAdConfig.Builder().setAdsQueue(queue).build())
        val manager = TeltelinAdManager.getInstance()
        // Before prioritize there is nothing to take, even though the config holds four ads.
        assertNull(manager.nextAd)
        manager.prioritize()
        // generateSequence stops at the first null, so this drains the queue. The order is lowest
        // priority first, and tied ads keep their queue order (a1 before b1).
        assertEquals(listOf(a1, b1, a2, a3), generateSequence { manager.nextAd }.toList())
        // The list handed to the config is left in its original order.
        assertEquals(listOf(a1, b1, a2, a3), queue)
    }

    @Test
    fun tokenRequestEnablesRewardingUnlessToldOtherwise() {
        // The last constructor argument is the value under test. The JSON is searched for
        // enableRewarding set to true.
        fun rewarding(value: String?) = Gson().toJson(NCraveTokenRequest("p", "m", "k", "idfa", "app", "Android",
            "15", "model", "0,0", true, false, value)).contains("\"enableRewarding\":true")
        // null, "" and both spellings of "true" enable rewarding, while "false" and "yes" do not.
        assertEquals(listOf(true, true, true, true, false, false),
            listOf(null, "", "true", "TRUE", "false", "yes").map { rewarding(it) })
    }

    /** MainAdsActivity keeps the feed token for the same member and fetches a new one for another member. */
    @Test
    fun feedTokenIsReusedPerMember() {
        // Sets up the manager again with one ad and the given member, then runs MainAdsActivity
        // through create, start and resume. It waits until the ad starts or the activity finishes,
        // since a failed token ends that way.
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

    /** Each failed token moves the flow on to the next ad once, and the ad that gets one is shown once. */
    @Test
    fun failedTokenMovesToTheNextAdOnce() {
        // A member id not used before, so no kept token can hide the failures. The three ads have
        // priorities 0, 1 and 2.
        TeltelinAdUtils.init(app, TeltelinAdConfig.Builder().setAdsQueue(LinkedList(listOf(ad(0), ad(1), ad(2))))
            .setMemberId("2000003").build())
        TeltelinAdManager.getInstance().addAdListener(listener)
        // Two failures are queued, so the first two token requests fail and the third succeeds.
        server.failOnce("mobile/token", 500)
        server.failOnce("mobile/token", 500)
        val main = Robolectric.buildActivity(MainAdsActivity::class.java).setup().get()
        AppDriver.waitFor { calls.contains("started:success") }
        // The condition never holds, so this only runs the main looper for one second, enough for
        // a second start or a repeated callback to show up.
        AppDriver.waitFor(1_000) { false }
        val noToken = "notFound:No valid ad token found. Please check your publisher ID and API key:null"
        assertEquals(listOf("flowStart", "requested", noToken, "requested", noToken, "requested", "started:success"), calls)
        assertEquals(TeltelinAdsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** The ad screen closes as not watched without an ad, and a closed ad screen's timers stop. */
    @Test
    fun adScreenClosesWithoutAnAdAndItsTimersStopWithIt() {
        // Without the KEY_AD extra the activity finishes at once and reports RESULT_CANCELED.
        val empty = Robolectric.buildActivity(TeltelinAdsActivity::class.java).setup().get()
        assertTrue(empty.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).resultCode)

        // The ad points at the test server's /ad/page with time and pageLoadTime of 1, and its
        // script does nothing.
        val ad = Gson().fromJson("""{"url":"${server.url()}/ad/page","time":1,"pageLoadTime":1,"js":"void 0"}""", NCraveAd::class.java)
        val thrown = uncaught {
            Robolectric.buildActivity(TeltelinAdsActivity::class.java, Intent(app, TeltelinAdsActivity::class.java)
                .putExtra(TeltelinAdsActivity.KEY_AD, ad)).setup().pause().stop().destroy()
            AppDriver.waitFor(2_500) { false }
        }
        assertEquals(listOf<Throwable>(), thrown)
    }

    @Test
    fun hyprMxAdKeepsItsTokenAndMemberThroughAParcel() {
        val parcel = Parcel.obtain()
        MyHyprMX("tok", "2000004").writeToParcel(parcel, 0)
        // Writing leaves the read position at the end of the data, so it is moved back to the
        // start before createFromParcel reads.
        parcel.setDataPosition(0)
        val copy = MyHyprMX.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("tok", "2000004"), listOf(copy.token, copy.memberId))
    }
}
