/*
 * Drives Login's sign-up and log-in fragments through their own views against the StubServer.
 * openLogin clears UserSession and reaches Login from the launcher intent through the splash, and
 * can reopen it with an email through LoginActivity.open. submit types into whichever form the
 * container holds and taps its button. answerDialog waits for an AlertDialog with an exact
 * message, taps its positive button and asserts that no dialog is left showing. assertOpensHome
 * checks that Home was queued and a session token was set, and form casts the container's fragment
 * so each test can tell which form is shown.
 */
package com.belvavex.views.ui.login

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.model.UserSession
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.local.preference.AppPreference
import com.belvavex.views.ui.account.inappweb.InAppWebView
import com.belvavex.views.ui.home.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.run.AppDriver

/** The Login screen's sign-up and log-in forms, typed into and tapped, against the stand-in server. */
class LoginScreensTest : AppTest() {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set only by openLogin; any helper used before openLogin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var login: LoginActivity

    @Test
    fun signUpRegistersLogsInAndOpensHome() {
        openLogin()
        // The terms and privacy links open the local pages in the in-app web view.
        for ((link, page) in listOf(R.string.lbl_terms to "terms.html", R.string.lbl_privacy to "privacy.html")) {
            // Each link's started intent is launched so the test can check which asset page the
            // in-app web view loaded.
            clickLink(form<SignupFragment>().mBinding!!.signupTermsTv, app.getString(link))
            val web = AppDriver.launch(shadowOf(login).nextStartedActivity) as InAppWebView
            assertEquals("file:///android_asset/$page",
                shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }

        server.addAccount("taken@example.com", "secret12")
        // An email the server already holds gets a refusal dialog, and nothing is started.
        submit("taken@example.com", "secret12")
        answerDialog("An account with the email taken@example.com already exists.")
        assertNull(shadowOf(login).nextStartedActivity)

        // Registration needs the device's black box (the server refuses one without), then logs in.
        submit("new@example.com", "secret12")
        assertOpensHome()
        // The token saved in AppPreference must equal the session's token, and the user name is
        // the email's part before '@'.
        assertEquals(UserSession.token, GlobalContext.get().koin.get<AppPreference>().prefGetToken())
        assertEquals("new", UserSession.user!!.userName)

        // The link swaps the container to LoginFragment; form throws if another fragment is still
        // there.
        clickLink(form<SignupFragment>().mBinding!!.signupLoginTv, app.getString(R.string.lbl_login))
        form<LoginFragment>()
    }

    @Test
    fun logInOpensHomeOrShowsWhyNot() {
        val memberId = server.addAccount("ann@example.com", "secret12")
        server.addAccount("pierre@example.com", "secret12")
        // An account set to the country FR is refused with the unsupported-country message, and
        // the session token stays empty.
        server.setCountry("pierre@example.com", "FR")
        openLogin("ann@example.com")

        // The forgot-password link opens InAppWebView with the URL and title passed as extras.
        form<LoginFragment>().mBinding!!.loginSignForgotpassTv.performClick()
        val page = shadowOf(login).nextStartedActivity
        assertEquals(ApmConstants.FORGOT_PASSWORD_URL, page.getStringExtra(InAppWebView.KEY_URL))
        assertEquals(app.getString(R.string.title_forgot_password), page.getStringExtra(InAppWebView.KEY_TITLE))

        submit("ann@example.com", "wrong-password")
        answerDialog("The password you entered is incorrect.")

        submit("pierre@example.com", "secret12")
        answerDialog(app.getString(R.string.msg_unsupported_country))
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(UserSession.token.isEmpty())

        // A user name is accepted as well as an email.
        submit("ann", "secret12")
        assertOpensHome()
        val prefs = GlobalContext.get().koin.get<ApiPreference>()
        // The member id must match in three places: the saved member id, the saved user data and
        // the session user.
        assertEquals(memberId, prefs.prefGetMemberId())
        assertEquals(memberId, prefs.prefGetUserData().memberId)
        assertEquals(memberId, UserSession.user!!.memberId)
        assertEquals(UserSession.token, GlobalContext.get().koin.get<AppPreference>().prefGetToken())

        clickLink(form<LoginFragment>().mBinding!!.loginTermsTv, app.getString(R.string.lbl_signup))
        form<SignupFragment>()
    }

    @Test
    fun formsGoThroughCaptchaWhenTheSettingIsOn() {
        // Turning the RECATCHASUPPORT setting to "1" puts both forms through captcha;
        // refuseCaptchaOnce fails only the next check, so the retry gets through.
        server.setSetting("RECATCHASUPPORT", "1")
        openLogin()
        server.refuseCaptchaOnce()
        submit("robot-free@example.com", "secret12")
        answerDialog(app.getString(R.string.captcha_fail_message))
        submit("robot-free@example.com", "secret12")
        assertOpensHome()

        clickLink(form<SignupFragment>().mBinding!!.signupLoginTv, app.getString(R.string.lbl_login))
        server.refuseCaptchaOnce()
        submit("robot-free@example.com", "secret12")
        answerDialog(app.getString(R.string.captcha_fail_message))
        assertNull(shadowOf(login).nextStartedActivity)
        // A 500 from captcha/verify shows the no-connection message instead of the captcha
        // message.
        server.failOnce("captcha/verify", 500)
        submit("robot-free@example.com", "secret12")
        answerDialog(app.getString(R.string.msg_no_connection))

        submit("robot-free@example.com", "secret12")
        assertOpensHome()
    }

    @Test
    fun checksStopAtTheFirstFaultAndFocusItsField() {
        openLogin()
        val signUp = form<SignupFragment>().mBinding!!
        // The checks run in order: empty email, malformed email, blank password and a
        // five-character password; each case passes the checks before it, so only the first
        // failing check is reached.
        check("", "", R.string.signup_empty_email, signUp.emailEdt, signUp.passwordEdt)
        check("ann@example", "", R.string.signup_invalid_email, signUp.emailEdt, signUp.passwordEdt)
        check("ann@example.com", " ", R.string.signup_empty_password, signUp.passwordEdt, signUp.emailEdt)
        check("ann@example.com", "12345", R.string.signup_invalid_password, signUp.passwordEdt, signUp.emailEdt)

        clickLink(signUp.signupLoginTv, app.getString(R.string.lbl_login))
        val logIn = form<LoginFragment>().mBinding!!
        check(" ", "secret12", R.string.login_empty_email_swagname, logIn.emailEdt, logIn.passwordEdt)
        check("ann", "", R.string.login_empty_password, logIn.passwordEdt, logIn.emailEdt)
    }

    /** Submits the shown form with [email] and [password]; the warning names [warning] and focuses [faulty]. */
    private fun check(email: String, password: String, warning: Int, faulty: EditText, other: EditText) {
        // Focus is put on the other field first, so the focused field afterwards shows which field
        // the warning picked.
        other.requestFocus()
        submit(email, password)
        answerDialog(app.getString(warning))
        assertTrue(faulty.hasFocus())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    /** The splash, as Android starts it, opens Login; with [email] Login is opened again as LoginActivity.open builds it. */
    private fun openLogin(email: String? = null) {
        // Clearing the session means that token assertions start from empty, not from an earlier
        // test's login.
        UserSession.user = null
        UserSession.token = ""
        val splash = AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var screen: Activity = AppDriver.follow(splash)!!
        if (email != null) {
            LoginActivity.open(app, email)
            // LoginActivity.open starts from the application context, so its intent is taken from
            // the shadow application's queue.
            screen = AppDriver.launch(shadowOf(app).nextStartedActivity)
        }
        login = screen as LoginActivity
    }

    /**
     * The reified cast throws if the container holds no fragment or a fragment of another type.
     */
    private inline fun <reified T> form(): T = login.supportFragmentManager.findFragmentById(R.id.container) as T

    /** Types into the shown form's fields and taps its button. */
    private fun submit(email: String, password: String) {
        val root = login.findViewById<android.view.View>(R.id.container)!!
        root.findViewById<EditText>(R.id.email_edt)!!.setText(email)
        root.findViewById<EditText>(R.id.password_edt)!!.setText(password)
        (root.findViewById<TextView>(R.id.signup_txt_vw) ?: root.findViewById(R.id.login_sign_up_txt_vw))!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun clickLink(view: TextView, label: String) {
        val text = view.text as Spanned
        // Picks the first clickable span whose covered text equals the label; first throws
        // NoSuchElementException if no span matches.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == label }.onClick(view)
        ShadowLooper.idleMainLooper()
    }

    /** Waits for a dialog showing [message], then taps its button: the form is back, with nothing over it. */
    private fun answerDialog(message: String) {
        var dialog: AlertDialog? = null
        val shown = AppDriver.waitFor {
            // lastOrNull takes the newest dialog with exactly that message, and the isShowing
            // check skips dialogs already dismissed in earlier steps.
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
            }
            dialog != null
        }
        assertTrue("no dialog \"$message\" in ${AppDriver.screenTexts(login)}", shown)
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // If a dialog is still showing, its texts and class name appear in the failure message.
        assertEquals(listOf<String>(), ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap {
            AppDriver.texts(it.window!!.decorView) + it.javaClass.simpleName })
    }

    private fun assertOpensHome() {
        // peek leaves the intent in the queue so the next lines can read it and remove it.
        val opened = AppDriver.waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue("Home not opened: ${AppDriver.screenTexts(login)}", opened)
        assertEquals(Home::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(UserSession.token.isNotEmpty())
    }
}
