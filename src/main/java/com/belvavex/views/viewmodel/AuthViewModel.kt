/*
 * Wraps the sign-up, log-in and captcha token calls for the auth screens. Each execute method
 * hands its request and a dedicated MutableLiveData to a repository inherited from BaseViewModel.
 * Screens read that same holder through the matching getter. The holders are created once per view
 * model, so an observer attached before or after a call sees the same object.
 */
package com.belvavex.views.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.request.Authentication
import com.belvavex.views.model.request.Registration
import com.belvavex.views.model.response.Global
import com.belvavex.views.model.response.User
import com.belvavex.views.security.captcha.TokenResponse
import org.koin.core.KoinComponent

class AuthViewModel : BaseViewModel(), KoinComponent {

    private val mRegisteredUser = MutableLiveData<ApiResponse<User>>()
    private val mLoggedInUser = MutableLiveData<ApiResponse<User>>()
    private val mCaptchaTokenVerificationResponse = MutableLiveData<ApiResponse<TokenResponse>>()
    private val mGlobalSettings = MutableLiveData<ApiResponse<Global>>()


    fun executeRegistration(credentials: Registration) {
        userRepository.executeSignUp(credentials, mRegisteredUser)
    }

    fun executeLogin(credentials: Authentication) {
        userRepository.executeLogIn(credentials, mLoggedInUser)
    }

    /**
     * The token may be null, and it is passed to the global repository unchanged.
     */
    fun executeCaptchaTokenVerificationRequest(token: String?) {
        globalRepository.verifyCaptchaToken(token, mCaptchaTokenVerificationResponse)
    }

    fun getRegisteredUser(): MutableLiveData<ApiResponse<User>> {
        return mRegisteredUser
    }

    fun getLoggedInUser(): MutableLiveData<ApiResponse<User>> {
        return mLoggedInUser
    }

    fun getGlobalSettings(): MutableLiveData<ApiResponse<Global>> {
        return mGlobalSettings
    }

    fun getCaptchaTokenVerification(): MutableLiveData<ApiResponse<TokenResponse>> {
        return mCaptchaTokenVerificationResponse
    }
}
