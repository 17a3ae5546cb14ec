/*
 * Wraps android.util.Log behind one global switch, and drops null messages. printLong splits long
 * text into chunks so that each piece fits in a single log entry.
 */
package com.belvavex.views.utils

import android.util.Log

object Lg {
    /**
     * Logging is off by default. Every method reads this flag on each call, so changing it takes
     * effect immediately.
     */
    var LOGGING_ENABLED = false

    /**
     * Helper method for logging with the TAG, log level, and message.
     */
    fun i(tag: String?, msg: String?) {
        if (LOGGING_ENABLED && msg != null) {
            Log.i(tag, msg)
        }
    }

    fun e(tag: String?, msg: String?) {
        if (LOGGING_ENABLED && msg != null) {
            Log.e(tag, msg)
        }
    }

    fun w(tag: String?, msg: String?) {
        if (LOGGING_ENABLED && msg != null) {
            Log.w(tag, msg)
        }
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (LOGGING_ENABLED && msg != null) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        if (LOGGING_ENABLED && msg != null) {
            Log.v(tag, msg)
        }
    }

    fun printLong(tag: String?, message: String?) {
        if (LOGGING_ENABLED && message != null) {
            val maxLogSize = 1000
            // For a message of 2500 characters, i runs from 0 to 2 and logs the ranges 0–1000,
            // 1000–2000 and 2000–2500. The clamp stops the last chunk at the message length.
            for (i in 0..message.length / maxLogSize) {
                val start = i * maxLogSize
                var end = (i + 1) * maxLogSize
                end = if (end > message.length) message.length else end
                Log.i(tag, message.substring(start, end))
            }
        }
    }
}
