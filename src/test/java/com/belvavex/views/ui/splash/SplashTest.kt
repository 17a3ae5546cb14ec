/*
 * Launches the app's launcher activity and checks which screen the splash opens next, given what
 * the shared test server and the saved preferences hold. Each test sets the server's state before
 * it starts the splash, because the splash reads that state while it starts up. The saved token
 * and member id go through the same ApiPreference the app uses. So a later launch in the same test
 * sees what the earlier steps saved. nextScreen only reads the intent the splash sent, while
 * AppDriver.follow also builds the next activity so its fields can be checked.
 */
package com.belvavex.views.ui.splash

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.ui.gdpr.GDPRActivity
import com.belvavex.views.ui.home.Home
import com.belvavex.views.ui.login.LoginActivity
import com.belvavex.views.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.run.AppDriver

/** The splash routes by the global settings, the saved session and the server's answers. */
class SplashTest : AppTest() {

    /**
     * A custom getter runs again on every access, so it always asks the current Koin context and
     * never keeps an old instance.
     */
    private val prefs get() = GlobalContext.get().koin.get<ApiPreference>()

    /** The app's launcher activity, started from the manifest's launch intent as Android starts it. */
    private fun startSplash(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The manifest's launcher intent goes in as it is, and the `!!` fails the test if the
        // package declares no launcher activity.
        return AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /**
     * Returns the class name of the activity that from starts within AppDriver.waitFor's default
     * ten seconds, or null if it starts none. It does not create that activity.
     */
    private fun nextScreen(from: Activity): String? {
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the poll keeps the
        // first one seen while the main looper delivers the splash's background results.
        AppDriver.waitFor { next = shadowOf(from).nextStartedActivity; next != null }
        return next?.component?.className
    }

    @Test
    fun withoutSessionLoginOpensWithTheAdvertisersEmail() {
        server.setSetting("nCRAVEADTEXT", "Watch to the end")
        // The advertiser id as the app reads it (Play services' advertising id; empty where they are absent)
        server.setAdvertiserEmail(DeviceUtils.ADVERTISER_ID, "ann@example.com")
        // follow returns null when nothing is started in time, and the `!!` turns that into a
        // failure here.
        var login = AppDriver.follow(startSplash())!!
        assertTrue(login is LoginActivity)
        assertEquals("ann@example.com", login.findViewById<EditText>(R.id.email_edt).text.toString())
        // The setting given to the server must come back from preferences, which shows the splash
        // saved the global settings it fetched.
        assertEquals("Watch to the end", prefs.prefGetGlobalSetting().nCRAVEADTEXT)

        // A saved token the server no longer knows takes the same way, through the status check
        prefs.prefSaveToken("expired")
        login = AppDriver.follow(startSplash())!!
        assertEquals("ann@example.com", login.findViewById<EditText>(R.id.email_edt).text.toString())
    }

    @Test
    fun savedSessionOpensHomeOrGdprConsent() {
        val memberId = server.addAccount("bob@example.com", "secret1")
        // The token comes from a real server login, so the status check accepts it, unlike
        // "expired" in the first test.
        prefs.prefSaveToken(server.login("bob@example.com"))
        prefs.prefSaveMemberId(memberId)
        // With no GDPR flags set on the account, the saved session leads straight to Home.
        assertEquals(Home::class.java.name, nextScreen(startSplash()))

        server.setGdpr("bob@example.com", true, true)
        assertEquals(GDPRActivity::class.java.name, nextScreen(startSplash()))
    }

    @Test
    fun serverFailureWarnsThenCloses() {
        // Only the first "apm-15" request fails with 503, so the dialog must come from that one
        // failure.
        server.failOnce("apm-15", 503)
        val splash = startSplash()
        AppDriver.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(AppDriver.screenTexts(splash).contains(splash.getString(R.string.msg_default_warning)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.waitFor { splash.isFinishing }
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
