/*
 * Response holding one email address, null when the key is absent.
 */
package com.belvavex.views.model.response

class AdvertiserID {
    var emailaddress: String? = null
}
