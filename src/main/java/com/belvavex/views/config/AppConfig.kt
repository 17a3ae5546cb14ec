package com.belvavex.views.config

/**
 * USER_STATUS_UPDATE_DELAY is 5 × 60 × 1000 = 300000 ms, that is five minutes.
 */
object AppConfig {
    // How long (ms) a cached user profile is used before it is fetched again
    const val USER_STATUS_UPDATE_DELAY = 5 * 60 * 1000L
}
