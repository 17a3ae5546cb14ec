package com.belvavex.views.security.captcha

import android.os.Handler
import com.belvavex.views.ui.login.LoginActivity
import recaptcha.RecaptchaClient

/**
 * Runs a reCAPTCHA for the login and sign-up forms: asks the reCAPTCHA client for a token and
 * reports to the listener on the main thread. A token still has to pass the backend's check, so it
 * is reported as onVerified(true, token).
 */
class Captcha(private val activity: LoginActivity) {

    /**
     * This must be set before verify; without it, verify does nothing.
     */
    private var mListener: CaptchaVerificationListener? = null

    fun setListener(listener: CaptchaVerificationListener) {
        mListener = listener
    }

    /**
     * Exactly one callback follows: onVerified, onVerificationFailed, or onTimeout when the client
     * has not answered within TIMEOUT_MS (a later answer is then dropped).
     */
    fun verify() {
        val listener = mListener ?: return
        val handler = Handler(activity.mainLooper)
        var answered = false
        val timeout = Runnable {
            if (!answered) {
                answered = true
                listener.onTimeout()
            }
        }
        // The timeout is armed before the request, so a client that never calls back still ends in
        // onTimeout.
        handler.postDelayed(timeout, TIMEOUT_MS)
        RecaptchaClient.requestToken(RECAPTCHA_SITE_KEY, object : RecaptchaClient.Callback {
            override fun onToken(token: String) {
                if (answered) return
                answered = true
                // Removing the pending timeout keeps a second callback from following this one.
                handler.removeCallbacks(timeout)
                listener.onVerified(true, token)
            }

            override fun onError(message: String?) {
                if (answered) return
                answered = true
                handler.removeCallbacks(timeout)
                // Reports false with the client's message, which may be null.
                listener.onVerificationFailed(false, message)
            }
        })
    }

    interface CaptchaVerificationListener {
        fun onVerified(verifyToken: Boolean, token: String?)
        fun onVerificationFailed(success: Boolean, message: String?)
        fun onTimeout()
    }

    companion object {
        // The app's reCAPTCHA site key, sent with every token request
        const val RECAPTCHA_SITE_KEY = "app-recaptcha-site-key"

        /**
         * 30 seconds.
         */
        private const val TIMEOUT_MS = 30000L
    }
}
