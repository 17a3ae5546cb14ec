/*
 * Drives My Account under Robolectric against the test server that AppTest provides. openAccount
 * registers a member on that server, saves the session through the Koin UserRepository, calls
 * MyAccount.open from a bare AppCompatActivity, and follows the activity that it starts. Each test
 * then clicks views and idles the main looper before it inspects the started activities, the
 * fragment in R.id.container, the dialog on screen, or AppPreference. The offline cases clear the
 * active network through the shadow ConnectivityManager so the same entries can be checked against
 * the no-connection dialog.
 */
package com.belvavex.views.ui.account

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.model.local.preference.AppPreference
import com.belvavex.views.model.repo.UserRepository
import com.belvavex.views.model.response.User
import com.belvavex.views.ui.account.inappweb.InAppWebView
import com.belvavex.views.ui.account.invite.InviteFriendsFragment
import com.belvavex.views.ui.account.settings.SettingsFragment
import com.belvavex.views.ui.login.LoginActivity
import com.belvavex.views.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.run.AppDriver

/** My Account of a logged-in member, opened as Home opens it. */
class MyAccountTest : AppTest() {
    /**
     * Reused by the logout test, which maps the advertiser id to this address and expects it
     * prefilled on the login screen.
     */
    private val email = "member@example.com"
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    /** Logs the member in on the server, saves the session as login does, and opens My Account. */
    private fun openAccount(cachedBalance: Int = 0): MyAccount {
        val memberId = server.addAccount(email, "secret1")
        val user = User().apply {
            // The cached balance is saved locally, so a test can tell it apart from the balance
            // the server returns on refresh.
            this.memberId = memberId; userName = "member"; swagbucks = cachedBalance; token = server.login(email)
        }
        GlobalContext.get().koin.get<UserRepository>().saveUser(user)
        // A plain activity makes the MyAccount.open call, and follow then returns the screen that
        // call starts.
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MyAccount.open(home)
        return AppDriver.follow(home) as MyAccount
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        // Idling runs the click's posted work, such as fragment transactions and dialogs, before
        // the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /** The message of the dialog on screen, if one is shown. */
    private fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.window?.decorView?.let { AppDriver.texts(it).firstOrNull() }

    @Test
    fun profileIsRefreshedAndEachEntryOpensItsPageOnlyOnline() {
        val account = openAccount(cachedBalance = 7)
        val avatar = account.findViewById<ImageView>(R.id.account_user_iv)
        val balance = account.findViewById<TextView>(R.id.account_swag_sb)
        // The profile refresh is asynchronous, so this polls until the cached 7 is replaced by the
        // server's 0 and the avatar holds a bitmap.
        assertTrue(AppDriver.waitFor { balance.text == "0 SB" && avatar.drawable is BitmapDrawable })
        assertEquals("member", account.findViewById<TextView>(R.id.account_swag_name).text.toString())
        assertEquals(3, (avatar.drawable as BitmapDrawable).bitmap.width)

        val web = "https://www.provider.example/"
        // Each triple is the clicked view, the URL the web view must load, and the string resource
        // expected as the toolbar title.
        val entries = listOf(
            Triple(R.id.recent_activities, ApmConstants.LEDGER_NEW_URL, R.string.lbl_recent_activities),
            Triple(R.id.redeem, ApmConstants.REWARDS_NEW_URL, R.string.lbl_redeem_sb),
            Triple(R.id.terms, web + "terms-of-use/", R.string.title_terms_of_user),
            Triple(R.id.privacy_policy, web + "privacy-policy/", R.string.lbl_privacy_policy),
            Triple(R.id.collectionTv, web + "collection-notice/", R.string.notice_of_collection_of_info),
            Triple(R.id.do_not_sellTv, web + "do-not-sell/", R.string.do_not_sell_my_info),
            Triple(R.id.incentivesTv, web + "financial-incentives-notice/", R.string.lbl_notice_of_financial_incentives),
            Triple(R.id.accessibilityTv, web + "accessibility-policy/", R.string.lbl_accessibility_policy),
            Triple(R.id.help, ApmConstants.HELP_URL, R.string.lbl_help_center)
        )
        for ((id, url, title) in entries) {
            click(account, id)
            val page = AppDriver.follow(account) as InAppWebView
            assertEquals(account.getString(title), page.findViewById<Toolbar>(R.id.toolbar).title.toString())
            assertEquals(url, shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
            // Finishing each page lets the next follow return the page opened by the next entry,
            // not this one.
            page.finish()
        }

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app treat itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        for ((id, _, _) in entries) {
            click(account, id)
            assertEquals(account.getString(R.string.msg_no_connection), dialogMessage())
            // Dismissing the dialog keeps the next iteration's dialogMessage from reading this
            // one.
            ShadowDialog.getLatestDialog().dismiss()
            // Offline, no entry may start a page, so the queue of started activities stays empty.
            assertNull(shadowOf(account).nextStartedActivity)
        }
    }

    @Test
    fun referFriendSharesTheInviteAndBackReturnsToTheAccount() {
        val account = openAccount()
        click(account, R.id.refer_friend)
        // Refer a friend swaps a fragment into the account screen's container instead of starting
        // an activity.
        assertTrue(AppDriver.currentFragment(account, R.id.container) is InviteFriendsFragment)
        val text = account.findViewById<TextView>(R.id.invite_text_tv).text.toString()
        // The invite text must carry the app's package as an id= parameter; the text is also the
        // assertion message.
        assertTrue(text, text.contains("id=" + account.packageName))

        click(account, R.id.invite_share_btn)
        val chooser = shadowOf(account).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload is not used here, so the deprecated form needs the
        // suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT))

        // Back must pop the invite fragment and return to MyAccountFragment, leaving the activity
        // running.
        account.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(AppDriver.currentFragment(account, R.id.container) is MyAccountFragment)
        assertTrue(!account.isFinishing)
    }

    @Test
    fun mobileDataSwitchStartsFromTheSavedValueAndSavesEachChange() {
        val prefs = GlobalContext.get().koin.get<AppPreference>()
        // Saved before the account opens, so the switch's starting state can only come from the
        // preference.
        prefs.prefSaveCellularData(true)
        val account = openAccount()
        click(account, R.id.tv_setting)
        assertTrue(AppDriver.currentFragment(account, R.id.container) is SettingsFragment)
        val switch = account.findViewById<SwitchCompat>(R.id.settings_sw)
        assertTrue(switch.isChecked)
        // Each tap is written to the preference straight away, with no save step.
        switch.performClick()
        assertEquals(false, prefs.prefIsCellularData())
        switch.performClick()
        assertEquals(true, prefs.prefIsCellularData())
    }

    @Test
    fun logoutAsksThenLogsOutAndOpensLoginWithTheEmail_errorShowsTheDialog() {
        val account = openAccount()
        val prefs = GlobalContext.get().koin.get<AppPreference>()
        // The server links the device's advertiser id to the email, which logout then carries into
        // the login screen.
        server.setAdvertiserEmail(DeviceUtils.ADVERTISER_ID, email)

        fun confirmLogout() {
            click(account, R.id.account_logout_button)
            val ask = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(account.getString(R.string.msg_ask_logout), dialogMessage())
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        // The next call to the server's apm-2 endpoint answers 500, so the first confirmed logout
        // fails.
        server.failOnce("apm-2", 500)
        confirmLogout()
        assertTrue(AppDriver.waitFor { dialogMessage() == account.getString(R.string.msg_no_connection) })
        // On failure the session token is kept, and no login screen is started.
        assertTrue(prefs.prefGetToken().isNotEmpty())
        assertNull(shadowOf(account).nextStartedActivity)

        // The second attempt reaches the server normally and completes the logout.
        confirmLogout()
        val login = AppDriver.follow(account) as LoginActivity
        // Logout clears the saved token to an empty string.
        assertEquals("", prefs.prefGetToken())
        assertEquals(email, login.findViewById<EditText>(R.id.email_edt).text.toString())
    }
}
