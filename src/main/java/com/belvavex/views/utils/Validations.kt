/*
 * Checks an email address against a regex plus a trimmed-emptiness test, and checks a password
 * against a minimum length.
 */
package com.belvavex.views.utils

import java.util.regex.Pattern

object Validations {

    const val EMAIL_PATTERNS = ("^[\\w!#$%&'*+/=?`{|}~^'\"-]+(?:\\.[\\w!#$%&'*+/=?`{|}~^'\"-]+)*" +
            "@(?:[a-zA-Z0-9-]+\\.)+[a-z" + "A-Z]{2,6}$")
    const val EMAIL_MAX_LENGTH = 40
    const val PASSWORD_MIN_LENGTH = 6

    fun isEmailValid(email: String): Boolean {
        if (Pattern.compile(EMAIL_PATTERNS, Pattern.CASE_INSENSITIVE).matcher(email).matches()) {
            var st = 0
            var en = email.length - 1

            var startFlag = true
            // Moves st forward past leading characters at or below a space, then moves en backward
            // past trailing ones, as String.trim does. The method returns true when anything
            // remains between them.
            while (st <= en) {
                val chSt = email[if (startFlag) st else en]
                val chStVal = chSt <= ' '
                if (startFlag) {
                    if (!chStVal) startFlag = false
                    else st++
                } else {
                    if (!chStVal) break
                    en--
                }
            }
            return email.subSequence(st, en + 1).toString().isNotEmpty()
        }
        return false
    }

    fun isPasswordValid(password: String?): Boolean {
        // Null passwords fail, and so do passwords shorter than 6 characters; "abcdef" passes.
        return password != null && password.length >= PASSWORD_MIN_LENGTH
    }

}
