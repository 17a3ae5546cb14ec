/*
 * Base reply: a status, where only 200 counts as success in Errors.hasError, and a message.
 */
package com.belvavex.views.model.response

open class GeneralResponse {
    var status: Int = 0
    var message: String? = null
}
