package com.belvavex.views.model

import com.belvavex.views.model.response.User

/**
 * Held in memory only, so user and token reset whenever the process restarts.
 */
object UserSession {
    // Global user across the app
    var user: User? = null

    // Global token across the app
    var token: String = ""
}
