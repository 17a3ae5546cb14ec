/*
 * Wrapper whose message carries the Global settings; null means nothing is cached.
 */
package com.belvavex.views.model.response

class GlobalSettingsResponse {
    var message: Global? = null
}
