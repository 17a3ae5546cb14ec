/*
 * Drives the sign-up and sign-in screens: subclasses set email and password, and this class reacts
 * to the registration and login results published by AuthViewModel. A successful registration that
 * passes the Errors check leads straight to a login with the same stored credentials. A successful
 * login that passes the check is then validated against the saved global settings by country code,
 * and either opens Home or shows an unsupported-country dialog. Progress and error dialogs go
 * through the host activity, which must be a BaseActivity.
 */
package com.belvavex.views.ui.login

import android.os.Bundle
import androidx.lifecycle.Observer
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.Errors
import com.belvavex.views.model.request.Authentication
import com.belvavex.views.model.response.Global
import com.belvavex.views.model.response.User
import com.belvavex.views.security.CountrySupport
import com.belvavex.views.security.captcha.Captcha
import com.belvavex.views.ui.home.Home
import com.belvavex.views.viewmodel.AuthViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class AuthFragment : BaseFragment() {

    /**
     * Read once in onCreate; checkCountry relies on it being set before any login succeeds.
     */
    protected var mGlobalSettings: Global? = null
    private var mLoggedInUser: User? = null
    /**
     * Resolved lazily, so the host must be a LoginActivity by the time the captcha is first read.
     */
    val mCaptcha: Captcha by inject { parametersOf(context as LoginActivity) }
    val mAuthViewModel: AuthViewModel by viewModel()
    /**
     * Kept here so a successful registration can log in with the same credentials, so subclasses
     * must set both before the registration result arrives.
     */
    var email = " "
    var password = " "

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers are lazy and are created on first use here, bound to the fragment's
        // lifecycle.
        mAuthViewModel.getLoggedInUser().observe(this, loggedInObserver)
        mAuthViewModel.getRegisteredUser().observe(this, registrationObserver)

        mGlobalSettings = mAuthViewModel.getSavedGlobalSettings()

    }

    private val registrationObserver by lazy {
        Observer<ApiResponse<User>> { registerResponse ->
            handleSignUpResponse(registerResponse)
        }
    }

    /**
     * Chains sign-up to login: only a true result from processSignUpResponse triggers
     * executeLogin.
     */
    internal fun handleSignUpResponse(userResource: ApiResponse<User>) {
        val success = processSignUpResponse(userResource)
        if (success) {
            mAuthViewModel.executeLogin(Authentication(email, password))
        }
    }

    // Returns true when the sign-up succeeded without errors and the user should be logged in.
    private fun processSignUpResponse(userResource: ApiResponse<User>): Boolean {
        // Unlike login, LOADING shows no progress here and just waits.
        if (userResource.status == ApiResponse.Status.LOADING) {
            return false
        } else if (userResource.status == ApiResponse.Status.ERROR) {
            (context as BaseActivity).hideProgress()
            (context as BaseActivity).showSimpleDialog()
            return false
        } else {
            // Any status other than LOADING or ERROR lands here; a missing user is handled like an
            // error.
            if (userResource.data == null) {
                (context as BaseActivity).hideProgress()
                (context as BaseActivity).showSimpleDialog()
                return false
            }
            val user = userResource.data
            // Progress is hidden in both outcomes, and only a clean result lets the login start.
            return if (Errors.hasError(activity!!, user!!, mListener, email, password)) {
                (context as BaseActivity).hideProgress()
                false
            } else {
                (context as BaseActivity).hideProgress()
                true
            }
        }
    }

    private val loggedInObserver by lazy {
        Observer<ApiResponse<User>> { loginResponse ->
            handleLoginResponse(loginResponse)
        }
    }

    internal fun handleLoginResponse(userResource: ApiResponse<User>) {
        when (userResource?.status) {
            // Each status hides or shows progress, so a LOADING, SUCCESS sequence leaves no
            // spinner.
            ApiResponse.Status.LOADING -> (context as BaseActivity).showProgress(getString(R.string.progress_signing_in))
            ApiResponse.Status.ERROR -> {
                (context as BaseActivity).hideProgress()
                (context as BaseActivity).showSimpleDialog()
            }
            ApiResponse.Status.SUCCESS -> {
                (context as BaseActivity).hideProgress()
                mLoggedInUser = userResource.data
                // The country check only runs when Errors reports nothing.
                if (!(Errors.hasError(activity!!, mLoggedInUser!!, mListener))) {
                    checkCountry()
                }
            }
            else -> {}
        }
    }

    private fun checkCountry() {
        // Home opens only when CountrySupport accepts the user's country code against the saved
        // settings.
        if (CountrySupport.check(mGlobalSettings!!, mLoggedInUser!!.countryCode)) {
            Home.open(activity!!)
        } else {
            (context as BaseActivity).showSimpleDialog(context!!.getString(R.string.msg_unsupported_country))
        }
    }
}
