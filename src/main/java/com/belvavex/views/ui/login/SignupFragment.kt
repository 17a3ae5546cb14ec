/*
 * Runs the sign-up screen: it binds the layout, makes the login, terms and privacy phrases
 * tappable, and validates email and password when the sign-up text is tapped or the keyboard GO
 * action fires. After validation, validate() calls signUp() directly, or first runs captcha() when
 * the global setting RECATCHASUPPORT is "1". A verified captcha token goes to the view model, and
 * the reply is checked in handleCaptchaTokenVerificationResponse before signUp() runs. signUp()
 * shows progress, waits for a BlackBox value and sends email, password and that value as one
 * registration request.
 */
package com.belvavex.views.ui.login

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
import com.belvavex.views.databinding.FragmentSignUpBinding
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.request.Registration
import com.belvavex.views.security.BlackBox
import com.belvavex.views.security.captcha.Captcha
import com.belvavex.views.security.captcha.TokenResponse
import com.belvavex.views.ui.account.inappweb.InAppWebView
import com.belvavex.views.ui.common.LinkableTextViewWrapper
import org.koin.core.KoinComponent
import org.koin.core.inject

class SignupFragment : AuthFragment(), KoinComponent, View.OnClickListener {
    /**
     * Assigned in onViewsInitialized, and every later access uses !!, so validate() or signUp()
     * would throw if they ran before the views were initialized.
     */
    var mBinding: FragmentSignUpBinding? = null
    val mValidator: LogInValidator by inject()
    val TAG = SignupFragment::class.java.name


    override
    fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        mBinding = binding as FragmentSignUpBinding?
        mBinding!!.emailEdt.maxEms = 40
        mBinding!!.signupTxtVw.setOnClickListener(this)
        // Clicks are routed by comparing the tapped text with the localized label strings, so both
        // the "privacy" and the "policy" labels open the same privacy page.
        val wrapper: LinkableTextViewWrapper = object : LinkableTextViewWrapper() {
            override fun onLinkClicked(linkedText: String) {
                if (linkedText == (getString(R.string.lbl_login))) {
                    fragmentManager!!.beginTransaction()
                        .replace(R.id.container, LoginFragment.create())
                        .commitAllowingStateLoss()
                } else if (linkedText == (getString(R.string.lbl_terms))) {
                    InAppWebView.start(
                        context!!,
                        true,
                        "file:///android_asset/terms.html",
                        getString(R.string.lbl_terms)
                    )
                } else if (linkedText == (getString(R.string.lbl_privacy)) || linkedText == (getString(
                        R.string.lbl_policy
                    ))
                ) {
                    InAppWebView.start(
                        context!!,
                        true,
                        "file:///android_asset/privacy.html",
                        getString(R.string.lbl_privacy_policy)
                    )
                }
            }
        }
        // These four labels are the ones registered, and each has a matching branch in
        // onLinkClicked above. A new label needs both a keyword here and a branch there.
        wrapper.addKeywordsToMatch(
            getString(R.string.lbl_login),
            getString(R.string.lbl_terms),
            getString(R.string.lbl_privacy), getString(R.string.lbl_policy)
        )
        wrapper.setColor(
            ContextCompat.getColor(
                activity!!, R.color.yellow
            )
        )
        wrapper.wrap(mBinding!!.signupLoginTv)
        wrapper.wrap(mBinding!!.signupTermsTv)
        mBinding!!.passwordEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    validate()
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after validate().
                return false
            }

        })
    }

    private fun captcha() {
        mCaptcha.setListener(object : Captcha.CaptchaVerificationListener {
            override fun onVerified(verifyToken: Boolean, token: String?) {
                // A true flag sends the token for server-side checking. The lazy observer is a
                // single instance, and LiveData ignores re-adding the same observer for the same
                // owner, so repeated captcha runs do not stack handlers.
                if (verifyToken) {
                    mAuthViewModel.getCaptchaTokenVerification()
                        .observe(this@SignupFragment, handleCaptchaTokenVerificationObserver)
                    mAuthViewModel.executeCaptchaTokenVerificationRequest(token)
                } else {
                    // Without token verification, progress is hidden and registration starts at
                    // once. If the context is not a BaseActivity, nothing happens and sign-up is
                    // skipped.
                    val baseActivity: BaseActivity? = context as? BaseActivity
                    baseActivity?.let {
                        it.hideProgress()
                        signUp()
                    }
                }

            }

            // A failed verification shows the captcha failure message, while a timeout shows the
            // activity's default dialog.
            override fun onVerificationFailed(success: Boolean, message: String?) {
                val baseActivity: BaseActivity? = context as? BaseActivity
                baseActivity?.let {
                    baseActivity.hideProgress()
                    baseActivity.showSimpleDialog(context!!.getString(R.string.captcha_fail_message))
                }
            }

            override fun onTimeout() {
                val baseActivity: BaseActivity? = context as? BaseActivity
                baseActivity?.let {
                    baseActivity.hideProgress()
                    baseActivity.showSimpleDialog()
                }

            }

        })
        mCaptcha.verify()
    }

    private val handleCaptchaTokenVerificationObserver: Observer<ApiResponse<TokenResponse>> by lazy {
        Observer<ApiResponse<TokenResponse>> { this.handleCaptchaTokenVerificationResponse(it) }
    }

    private fun handleCaptchaTokenVerificationResponse(
        tokenResponse: ApiResponse<TokenResponse>
    ) {
        // LOADING is ignored, so progress stays visible. Every other status, including a null one,
        // hides progress before the result is judged.
        when (tokenResponse?.status) {

            ApiResponse.Status.LOADING -> {

            }
            else -> {
                (context as BaseActivity).hideProgress()
                if (tokenResponse.status == ApiResponse.Status.SUCCESS) {
                    Log.d(TAG, "onVerified - Token verification Success")
                    // A token counts as valid only when data is present and success is not false.
                    // A null success field therefore still leads to signUp().
                    if (tokenResponse.data == null || tokenResponse.data?.success == false) {
                        Log.d(
                            TAG,
                            "onVerified - Token verification data is either null or not successful"
                        )
                        (context as BaseActivity).showSimpleDialog(getString(R.string.captcha_fail_message))
                    } else {
                        Log.d(TAG, "onVerified - Token verification data is successful")
                        signUp()
                    }

                } else {
                    // Any status other than SUCCESS, such as an error, ends here with the generic
                    // dialog and no registration.
                    Log.d(TAG, "onVerified - Token verification Failed")
                    (context as BaseActivity).showSimpleDialog()
                }

            }
        }

    }

    companion object {
        val TAG: String = SignupFragment::class.java.name

        fun create(): SignupFragment {
            return SignupFragment()
        }
    }

    private fun signUp() {
        (context as BaseActivity).showProgress(getString(R.string.progress_signing_up))
        // The email and password fields are read inside onComplete, so the request uses the
        // trimmed text as it stands when the BlackBox value arrives, not when the button was
        // tapped.
        object : BlackBox(activity!!) {
            public override fun onComplete(blackBox: String) {
                email = mBinding!!.emailEdt.text.toString().trim()
                password = mBinding!!.passwordEdt.text.toString().trim()
                mAuthViewModel.executeRegistration(Registration(email, password, blackBox))
            }
        }.doIt()
    }


    private fun validate() {
        if (mValidator.validateSignUp(
                requireContext(),
                mBinding!!.emailEdt,
                mBinding!!.passwordEdt
            )
        ) {
            // For example, RECATCHASUPPORT "1" runs the captcha. "0", any other value, a null flag
            // or null settings all go straight to signUp().
            if (mGlobalSettings != null) {
                if (mGlobalSettings!!.RECATCHASUPPORT != null) {
                    if (mGlobalSettings!!.RECATCHASUPPORT == "1") {
                        captcha()
                    } else {
                        signUp()
                    }
                } else {
                    // Send email and password to backend for sign up
                    signUp()
                }
            } else {
                // Send email and password to backend for sign up
                signUp()
            }
        }
    }

    override
    fun getLayoutId(): Int {
        return R.layout.fragment_sign_up
    }

    /**
     * Only signup_txt_vw is given this listener in onViewsInitialized, so the other branch is
     * never reached by the views set up here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.signup_txt_vw -> {
                validate()
            }
            else -> {}
        }
    }
}
