package com.belvavex.views.ui.home

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.repo.GlobalRepository
import com.belvavex.views.model.repo.UserRepository
import com.belvavex.views.model.request.Authentication
import com.belvavex.views.model.response.GlobalSettingsResponse
import com.belvavex.views.model.response.User
import com.teltelin.adsdk.TeltelinAdManager
import com.teltelin.adsdk.ad.AdSource
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse
import com.teltelin.adsdk.storage.AdPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.run.AppDriver
import java.net.URL

/** Base of the ad-run tests: a logged-in member, Home on a chosen network, and the SDK's screens followed. */
abstract class AdFlowTest : AppTest() {
    protected val app: Application get() = ApplicationProvider.getApplicationContext()
    protected val calls = ArrayList<String>()
    protected lateinit var homeCtl: ActivityController<Home>
    protected val home: Home get() = homeCtl.get()

    /** Each test starts like a fresh install: no feed token or feed data kept by the SDK from another test. */
    @Before
    fun freshAdSdk() {
        // The SDK keeps these across tests in its own preferences; they are blanked for each test.
        AdPreferences.create(app).run { save("ncrave_token", ""); save("memberId", ""); save("ads_data", "") }
    }

    /** Signs the member up on the server and logs in through the app's repository, as login does. */
    protected fun logIn(email: String = "viewer@example.com", password: String = "secret1") {
        server.addAccount(email, password)
        val koin = GlobalContext.get().koin
        val settings = MutableLiveData<ApiResponse<GlobalSettingsResponse>>()
        // Global settings are loaded before login, each waited for, as the app does.
        koin.get<GlobalRepository>().getGlobalSettings(settings)
        AppDriver.waitFor { settings.value?.status == ApiResponse.Status.SUCCESS }
        val user = MutableLiveData<ApiResponse<User>>()
        koin.get<UserRepository>().executeLogIn(Authentication(email, password), user)
        AppDriver.waitFor { user.value?.status == ApiResponse.Status.SUCCESS }
    }

    /** The active network: ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, or null for none. */
    protected fun network(type: Int?) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Null clears the active network. Any type is reported as connected.
        shadowOf(cm).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
    }

    /** Home.open, as login does; the SDK callbacks that reach Home are recorded in [calls]. */
    protected fun openHome(): Home {
        Home.open(app)
        // Home is built from the intent Home.open actually started, so it gets the same extras as
        // in the app.
        homeCtl = Robolectric.buildActivity(Home::class.java, shadowOf(app).nextStartedActivity).setup()
        val real = home.adListener
        // Each callback reaches the real listener first and is recorded after, so a failing
        // handler leaves no entry.
        home.adListener = object : TeltelinAdManager.AdListener {
            override fun onAdFlowStart() = real.onAdFlowStart().also { calls.add("flowStart") }
            override fun onAdRequested(source: AdSource) = real.onAdRequested(source).also { calls.add("requested") }
            override fun onAdStarted(source: AdSource, ad: NCraveAdResponse) = real.onAdStarted(source, ad).also { calls.add("started") }
            override fun onAdNotFound(source: AdSource, reason: String, ad: NCraveAdResponse?) =
                real.onAdNotFound(source, reason, ad).also { calls.add("notFound") }
            override fun onAdFinished(source: AdSource, rewarded: Boolean) = real.onAdFinished(source, rewarded).also { calls.add("finished") }
            override fun onAdFlowFinished() = real.onAdFlowFinished().also { calls.add("flowFinished") }
        }
        idle()
        return home
    }

    protected fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    protected fun fragment() = home.supportFragmentManager.findFragmentById(R.id.container)

    /** Follows the screen Home starts while Home is stopped behind it, as Android would, and resumes Home after [block]. */
    protected fun away(block: (Activity) -> Unit) {
        val next = AppDriver.follow(home)!!
        // Home is paused and stopped while the screen it started is in front, as when Android
        // covers it.
        homeCtl.pause().stop()
        block(next)
        // Restart before resume, the order Android uses for a stopped activity that comes back.
        homeCtl.restart().resume()
        idle()
    }

    /** Hands the result of the finished [child] back to [parent], as Android does when a started-for-result screen closes. */
    protected fun returnResult(parent: Activity, child: Activity) {
        // The child's own intent is passed back, so the parent's request is matched as Android
        // would match it.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /**
     * Runs every main-looper task already due. Delayed posts need the clock moved.
     */
    protected fun idle() = ShadowLooper.idleMainLooper()

    /** Taps OK on the dialog shown last. */
    protected fun dialogOk() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    protected fun fetch(url: String): String = URL(url).readText()

    protected fun texts(activity: Activity) = AppDriver.screenTexts(activity).joinToString("\n")

    /**
     * Compares the whole list in order, so extra or missing callbacks fail.
     */
    protected fun assertCalls(vararg expected: String) = assertEquals(expected.toList(), calls)
}
