package com.belvavex.views.security

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.welrovex.mobile.android.FraudForceManager

/**
 * Gets the device fingerprint ("black box") from the fraud SDK, which Sbtv2App has initialised.
 * The SDK call runs on a background thread; onComplete runs on the main thread.
 */
abstract class BlackBox(private val activity: Activity) {

    protected abstract fun onComplete(blackBox: String)

    fun doIt() {
        val context = activity.applicationContext
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val blackBox = FraudForceManager.getInstance().getBlackbox(context)
            // The result is posted back so onComplete can touch views. Each doIt starts its own
            // thread and ends in exactly one onComplete.
            mainHandler.post { onComplete(blackBox) }
        }.start()
    }
}
