/*
 * Email and password pair, open so other request types can extend it.
 */
package com.belvavex.views.model.request

open class Authentication(val email: String, val password: String)
