/*
 * Captcha verify reply; success stays null when the key is absent.
 */
package com.belvavex.views.security.captcha

class TokenResponse {
    var success: Boolean? = null
}
