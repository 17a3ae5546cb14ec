/*
 * Member reply built on GeneralResponse; keys missing from it keep their empty or false defaults.
 */
package com.belvavex.views.model.response

class User : GeneralResponse() {
    var memberId: String = ""
    var swagbucks: Int = 0
    var isGdprMember: Boolean = false
    /**
     * GDPRActivity clears this after consent and saves the cached user again.
     */
    var needsGdprConsent: Boolean = false
    var userName: String? = null
    var profile: String? = null
    var token: String? = null
    var countryCode: String = ""
    var loggedIn: Boolean = false
}
