/*
 * Callbacks through which a web wrapper reports page progress, title changes and errors.
 */
package com.belvavex.views.ui.account.inappweb

interface InAppWebInteractor {
    fun onProgressChanged(complete: Boolean, progress: Int)
    fun onTitleUpdate(title: String)
    fun onError(message: String)
}
