/*
 * App list entry that data binding can observe.
 */
package com.belvavex.views.model.response

import androidx.databinding.BaseObservable

class SwagbucksApps : BaseObservable() {
    var appid: Int = 0
    var name: String = ""
    var bundleid: String? = null
    var text_one: String = ""
    var text_two: String? = null
    var isFeatured: Boolean = false

    /**
     * Gives the Java getter the name isInstalled() for binding expressions and Java callers.
     */
    @get:JvmName("isInstalled")
    var installed: Boolean = false
}
