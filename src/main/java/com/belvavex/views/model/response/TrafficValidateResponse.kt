/*
 * Reply with two nullable fields, s and url, null when absent.
 */
package com.belvavex.views.model.response

class TrafficValidateResponse {
    var s: Int? = null
    var url: String? = null
}
