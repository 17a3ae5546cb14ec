/*
 * Tests how Login offers the member who is signed in to the companion app. companionSignedIn
 * creates a server account and registers its email, token and member id with CompanionUserService,
 * then installs it, so Login reached from the splash shows aidl_view instead of the form
 * container. The @After hook clears that member after each test so a later test does not find one.
 * click idles the main looper after each tap so the screen can be checked straight away.
 */
package com.belvavex.views.ui.login

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.response.User
import com.belvavex.views.ui.home.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import stubs.run.AppDriver
import stubs.server.CompanionUserService

/** The member signed in to the companion app is offered at Login; the other buttons show the form. */
class CompanionLoginTest : AppTest() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The companion app is installed and signed in with this account of the server. */
    private fun companionSignedIn(email: String): String {
        val memberId = server.addAccount(email, "secret1")
        CompanionUserService.setMember(email, server.login(email), memberId)
        CompanionUserService.install(app)
        return memberId
    }

    @After
    fun signOutCompanion() = CompanionUserService.setMember(null, null, null)

    private fun loginThroughSplash(): Activity {
        // The launcher intent starts the splash, and follow gives the activity the splash opens,
        // which must be LoginActivity.
        val splash = AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return AppDriver.follow(splash) as LoginActivity
    }

    /**
     * isShown is true only if the view and all its ancestors are visible and attached, so a hidden
     * parent also counts as not shown.
     */
    private fun shown(screen: Activity, id: Int) = screen.findViewById<View>(id).isShown

    private fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        // Idling runs the work the click posted, so visibility changes can be seen right after the
        // click.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun continueAsTheCompanionMemberOpensHomeAndRefreshesItsStatus() {
        val memberId = companionSignedIn("cara@example.com")
        val login = loginThroughSplash()
        assertTrue(shown(login, R.id.aidl_view))
        assertFalse(shown(login, R.id.container))
        assertEquals("cara@example.com", login.findViewById<TextView>(R.id.aidlEmail).text.toString())

        click(login, R.id.llAidlContinueAsEmail)
        assertTrue(AppDriver.follow(login) is Home)
        val prefs = GlobalContext.get().koin.get<ApiPreference>()
        // The member's data is saved after Home opens, so waitFor polls until the stored user's
        // member id matches the companion's.
        assertTrue(AppDriver.waitFor { (prefs.prefGetUserData() as User?)?.memberId == memberId })
    }

    @Test
    fun notAndSkipShowTheFormAsDoesLoginWithoutCompanion() {
        // Without a companion member, Login shows the form straight away.
        var login = loginThroughSplash()
        assertTrue(shown(login, R.id.container))
        assertFalse(shown(login, R.id.aidl_view))

        companionSignedIn("dan@example.com")
        login = loginThroughSplash()
        click(login, R.id.llAidlNotAs)
        assertTrue(shown(login, R.id.container))
        assertFalse(shown(login, R.id.aidl_view))

        // Relaunching with the same intent brings the offer back, so skipForNow is checked from a
        // fresh offer screen.
        login = AppDriver.launch(login.intent)
        assertTrue(shown(login, R.id.aidl_view))
        click(login, R.id.skipForNow)
        assertTrue(shown(login, R.id.container))
        assertFalse(shown(login, R.id.aidl_view))
    }
}
