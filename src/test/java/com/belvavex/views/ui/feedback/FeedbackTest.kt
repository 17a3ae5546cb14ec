package com.belvavex.views.ui.feedback

import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvavex.views.R
import com.belvavex.views.model.local.preference.AppPreference
import com.belvavex.views.ui.earn.EarnedSBFragment
import com.belvavex.views.ui.feedbackthanks.AdStopperFragment
import com.belvavex.views.ui.home.AdFlowTest
import com.belvavex.views.ui.login.LoginActivity
import com.google.gson.Gson
import com.teltelin.adsdk.ad.AdSource
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse
import com.teltelin.adsdk.ui.activities.MainAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.run.AppDriver
import java.time.Duration

/** The feedback screen after an ad: where each answer leads, and its timer. */
class FeedbackTest : AdFlowTest() {

    /** The SDK reports a shown ad (with the feed's reward report, if any) and the end of the flow to Home. */
    private fun adWatched(timer: Boolean, rewardReport: String = "null"): TakeFeedbackFragment {
        // A feed response as the SDK parses it. "ac" carries the timer flag as a string. The
        // default "null" report means no reward info.
        val ad = Gson().fromJson("""{"Status":"success","Data":"seen","Ads":[{"url":"${server.url()}/ad/page","time":10,"ac":"$timer"}],
            "RewardCompletionInfo":$rewardReport}""", NCraveAdResponse::class.java)
        // The callbacks in the order the SDK sends them for one shown, unrewarded ad.
        home.adListener.run {
            onAdFlowStart(); onAdRequested(AdSource.TeltelinAd); onAdStarted(AdSource.TeltelinAd, ad)
            onAdFinished(AdSource.TeltelinAd, false); onAdFlowFinished()
        }
        // Drained so the feedback fragment is committed before it is returned.
        idle()
        return fragment() as TakeFeedbackFragment
    }

    /**
     * A reward report. A status other than success means the transfer to the member failed.
     */
    private fun reward(status: String) =
        """{"UserTransferStatus":"$status","PublisherReward":"5","PublisherCurrency":"SB","Rewarded":true}"""

    @Test
    fun answersLeadToStopperRewardNextAdOrLogout() {
        logIn()
        network(ConnectivityManager.TYPE_WIFI)
        openHome()

        // Continue after no interaction within the inactivity window: the stopper asks whether to go on.
        adWatched(timer = false)
        click(home, R.id.continue_btn)
        assertTrue(fragment() is AdStopperFragment)

        // A reward reported by the feed: the status is refreshed, then the earned screen with amount and currency.
        adWatched(timer = false, rewardReport = reward("success"))
        click(home, R.id.feedback_like_button)
        assertTrue(AppDriver.waitFor { fragment() is EarnedSBFragment })
        assertEquals("5", home.findViewById<TextView>(R.id.sb_amount_tv).text.toString())
        assertEquals("SB", home.findViewById<TextView>(R.id.sb_name_tv).text.toString())

        // Continue right after the member touched the screen: the next ad.
        adWatched(timer = false)
        // A touch just before Continue counts as interaction within the inactivity window.
        val now = SystemClock.uptimeMillis()
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        click(home, R.id.continue_btn)
        assertEquals(MainAdsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // The feed could not hand the reward to the member: the logged-out warning, then logout and login.
        adWatched(timer = false, rewardReport = reward("fail"))
        click(home, R.id.feedback_like_button)
        assertTrue(texts(home).contains(home.getString(R.string.error_logged_out)))
        dialogOk()
        val login = AppDriver.follow(home)!!
        assertTrue(login is LoginActivity)
        assertEquals("", GlobalContext.get().koin.get<AppPreference>().prefGetToken())
    }

    /** The limit and feedback screens open without a fill list, and a timer that can't start leaves the answers. */
    @Test
    fun screensOpenWithoutFillListOrTimer() {
        // With a timer of 0, the countdown cannot start and the answers stay on screen.
        server.setSetting("LIKEDISLIKETIMER", 0)
        logIn()
        openHome()
        // commitNow puts each screen in place at once, with no fill list passed.
        fun show(screen: Fragment) = home.supportFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()
        show(LimitReachedFragment.create())
        assertTrue(texts(home).contains("You have reached today's limit"))
        show(TakeFeedbackFragment.create())
        click(home, R.id.continue_btn)
        assertTrue(fragment() is AdStopperFragment)

        val feedback = adWatched(timer = true)
        assertSame(feedback, fragment())
        assertFalse(feedback.isTimerStarted)
        assertTrue(home.findViewById<View>(R.id.feedback_like_button).isShown)
    }

    /** TimerFragment: the countdown stops while Home is paused, resumes where it stopped, and its end answers neutrally. */
    @Test
    fun timerPausesWithHomeAndResumesWhereItStopped() {
        server.setSetting("LIKEDISLIKETIMER", 3)
        logIn()
        openHome()
        val feedback = adWatched(timer = true)
        // A 3-second timer showing 1 has run about 2 seconds.
        assertTrue(AppDriver.waitFor { feedback.isTimerStarted && feedback.displaySeconds == 1 })
        homeCtl.pause()
        // Home is paused for 1.5 s of real time and 2 s of looper time. A countdown that kept
        // running would have ended and left this screen.
        Thread.sleep(1_500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertSame(feedback, fragment())

        homeCtl.resume()
        val resumed = System.currentTimeMillis()
        assertTrue(tick { fragment() is AdStopperFragment })
        // After resume, the screen must end within about the one second left. A restart from 3
        // would take longer.
        assertTrue(System.currentTimeMillis() - resumed < 2_200)
    }

    /** Waits like AppDriver.waitFor, letting the main looper's clock follow real time for delayed posts. */
    private fun tick(done: () -> Boolean) = AppDriver.waitFor(5_000) {
        // Moving the looper clock in 50 ms steps lets delayed posts fire as real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }
}
