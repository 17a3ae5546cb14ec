/*
 * Runs the login screen. It pre-fills the email and password fields, routes the keyboard Go action
 * and the sign-up text click through validate(), and then either logs in directly or runs a
 * captcha check first. The captcha listener can log in at once, show a failure dialog, or ask
 * mAuthViewModel to verify the token. That verification result comes back through captchaObserver
 * into handleCaptchaTokenVerificationResponse, which finishes the flow. mBinding is assigned in
 * onViewsInitialized, and every later step dereferences it with !!, so that method must run first.
 */
package com.belvavex.views.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.databinding.FragmentLoginBinding
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.ApiResponse.Status.ERROR
import com.belvavex.views.model.remote.ApiResponse.Status.SUCCESS
import com.belvavex.views.model.request.Authentication
import com.belvavex.views.security.captcha.Captcha
import com.belvavex.views.security.captcha.TokenResponse
import com.belvavex.views.ui.account.inappweb.InAppWebView
import com.belvavex.views.ui.common.LinkableTextViewWrapper
import org.koin.android.ext.android.inject

class LoginFragment : AuthFragment(), View.OnClickListener {

    var mBinding: FragmentLoginBinding? = null
    val mValidator: LogInValidator by inject()

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removing captchaObserver before observing keeps this fragment from attaching the same
        // observer twice when onActivityCreated runs again.
        if (mAuthViewModel.getCaptchaTokenVerification().hasActiveObservers()) {
            mAuthViewModel.getCaptchaTokenVerification().removeObserver(captchaObserver)
        }
        mAuthViewModel.getCaptchaTokenVerification().observe(this, captchaObserver)
    }

    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        // The cast throws if the layout's binding is not a FragmentLoginBinding.
        mBinding = binding as FragmentLoginBinding
        val bundle = arguments
        if (bundle != null) {
            // create() always stores both keys, so these are empty strings unless the caller
            // passed values, and the fields are then left blank.
            val userName = bundle.getString("email")
            val password = bundle.getString("password")
            mBinding!!.emailEdt.setText(userName)
            mBinding!!.passwordEdt.setText(password)

        }
        // The email is taken from the intent extra when the arguments give none (create() always
        // sets them, with an empty email by default).
        if (!TextUtils.isEmpty(activity!!.intent.getStringExtra(activity!!.getString(R.string.key_swagbucks))) && bundle?.getString("email").isNullOrEmpty()) {
            mBinding!!.emailEdt.setText(activity!!.intent.getStringExtra(activity!!.getString(R.string.key_swagbucks)))
            //Set cursor at end of string
            mBinding!!.emailEdt.setSelection(activity!!.intent.getStringExtra(activity!!.getString(R.string.key_swagbucks)).length)
        }
        //Limit the field width to 40 ems
        mBinding!!.emailEdt.setMaxEms(40)
        // Both listeners go to onClick, which sends the sign-up text view to validate() and the
        // forgot-password view to the web page.
        mBinding!!.loginSignUpTxtVw.setOnClickListener(this)
        mBinding!!.loginSignForgotpassTv.setOnClickListener(this)
        // Only a clicked substring equal to lbl_signup swaps in SignupFragment.
        // commitAllowingStateLoss lets the swap happen even after state is saved, but the change
        // can be lost on restore.
        val linkableTextViewWrapper = object : LinkableTextViewWrapper() {
            override fun onLinkClicked(substring: String) {
                if (substring == getString(R.string.lbl_signup)) {
                    fragmentManager!!.beginTransaction().replace(R.id.container, SignupFragment.create()).commitAllowingStateLoss()
                }
            }
        }
        linkableTextViewWrapper.setColor(
                ContextCompat.getColor(
                        activity!!,
                        R.color.yellow
                )
        )
        linkableTextViewWrapper.addKeywordsToMatch(getString(R.string.lbl_signup))
        linkableTextViewWrapper.wrap(mBinding!!.loginTermsTv)

        //Handle PassWord Enter Click
        mBinding!!.passwordEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only IME_ACTION_GO triggers validation. Returning false leaves the action
                // unconsumed, so the system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    validate()
                }
                return false
            }
        })
    }

    /**
     * The progress indicator shown here is hidden on failure and timeout. When a server check is
     * needed, it is hidden only after handleCaptchaTokenVerificationResponse reports an
     * unsuccessful result.
     */
    private fun captcha() {
        (context as BaseActivity).showProgress()
        mCaptcha.setListener(object : Captcha.CaptchaVerificationListener {
            override fun onVerified(verifyToken: Boolean, response: String?) {
                Log.d(TAG, "onVerified - verifyToken - $verifyToken")
                if (verifyToken) {
                    // The captcha response goes to the view model, and its outcome returns
                    // asynchronously through captchaObserver.
                    mAuthViewModel.executeCaptchaTokenVerificationRequest(response)
                } else {
                    Log.d(TAG, "onVerified - Token verification not required. Logging in")
                    (context as? BaseActivity)?.apply {
                        hideProgress()
                        logIn()
                    }
                }
            }

            override fun onVerificationFailed(statusCode: Boolean, statusMsg: String?) {
                Log.d(TAG, "onVerificationFailed")
                (context as? BaseActivity)?.apply {
                    hideProgress()
                    showSimpleDialog(context!!.getString(R.string.captcha_fail_message))
                }
            }

            override fun onTimeout() {
                Log.d(TAG, "onTimeout()")
                (context as? BaseActivity)?.apply {
                    hideProgress()
                    showSimpleDialog()
                }
            }

        })
        mCaptcha.verify()
    }


    /**
     * Lazy creation gives one Observer instance, so removeObserver and observe in
     * onActivityCreated refer to the same object.
     */
    private val captchaObserver: Observer<ApiResponse<TokenResponse>> by lazy {
        Observer<ApiResponse<TokenResponse>> { captchaResponse -> handleCaptchaTokenVerificationResponse(captchaResponse) }
    }

    /**
     * Only SUCCESS with data.success == true logs in. SUCCESS with null or false data shows the
     * captcha failure message, and ERROR shows the default dialog. A null response or any other
     * status does nothing, leaving the progress indicator visible.
     */
    internal fun handleCaptchaTokenVerificationResponse(captchaResponse: ApiResponse<TokenResponse>?) {
        when (captchaResponse?.status) {
            SUCCESS -> {
                Log.d(TAG, "onVerified - Token verification Success")
                if (captchaResponse?.data?.success == true) {
                    Log.d(TAG, "onVerified - Token verification data is successful")
                    logIn()
                } else {
                    Log.d(TAG, "onVerified - Token verification data is either null or not successful")
                    (context as BaseActivity).hideProgress()
                    (context as BaseActivity).showSimpleDialog(context!!.getString(R.string.captcha_fail_message))
                }
            }

            ERROR -> {
                (context as BaseActivity).hideProgress()
                (context as BaseActivity).showSimpleDialog()
                //TODO - show appropriate error message
            }
            else -> {

            }
        }
    }

    /**
     * Both fields are trimmed, so leading or trailing spaces in the password are dropped as well.
     */
    private fun logIn() {
        val authUserModel = Authentication(
                mBinding!!.emailEdt.text.toString().trim(),
                mBinding!!.passwordEdt.text.toString().trim()
        )
        mAuthViewModel.executeLogin(authUserModel)
    }

    /**
     * If the validator returns false, nothing is sent. The captcha runs only when the setting
     * equals "1" exactly. A null mGlobalSettings or any other value, such as "0", goes straight to
     * logIn().
     */
    private fun validate() {
        if (mValidator.validateLogIn(requireContext(), mBinding!!.emailEdt, mBinding!!.passwordEdt)) {
            if (mGlobalSettings?.RECATCHASUPPORT == "1")
                captcha()
            else
                logIn()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.login_sign_up_txt_vw -> validate()
            R.id.login_sign_forgotpass_tv -> {
                // Opens the forgot-password URL in the app's web view, titled with
                // title_forgot_password.
                InAppWebView.start(
                        context!!,
                        false,
                        ApmConstants.FORGOT_PASSWORD_URL,
                        getString(R.string.title_forgot_password)
                )
            }

        }
    }

    companion object {

        fun create(email: String = "", password: String = ""): LoginFragment {
            val fragment = LoginFragment()
            val bundle = Bundle()
            bundle.putString("email", email)
            bundle.putString("password", password)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The fully qualified class name serves as the log tag for every Log.d call here.
         */
        val TAG: String = LoginFragment::class.java.name

    }

}
