/*
 * Sign-up payload that adds blackBox to Authentication; a null email or password throws.
 */
package com.belvavex.views.model.request

class Registration(email: String?, password: String?, val blackBox: String) :
    Authentication(email!!, password!!) {
}
