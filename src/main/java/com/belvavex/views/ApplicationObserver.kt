/*
 * Tracks whether the process is in the foreground: start and stop events flip a shared companion
 * flag, which reads true until the first start event.
 */
package com.belvavex.views

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

@Suppress("unused")
class ApplicationObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        isBackground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        isBackground = true
    }

    companion object {
        var isBackground: Boolean = true
    }
}
