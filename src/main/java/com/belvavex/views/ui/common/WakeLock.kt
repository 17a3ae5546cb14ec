/*
 * Keeps the device awake through a PowerManager wake lock that is created and acquired as soon as
 * an instance is constructed, then released or reacquired through stayAwake. Without the WAKE_LOCK
 * permission no lock exists, and every stayAwake call does nothing.
 */
package com.belvavex.views.ui.common

import android.Manifest.permission.WAKE_LOCK
import android.content.Context
import android.content.Context.POWER_SERVICE
import android.content.pm.PackageManager
import android.os.PowerManager

import com.belvavex.views.utils.Lg

class WakeLock(private val context: Context, private val mode: Int) {
    private var wakeLock: PowerManager.WakeLock? = null

    init {
        setWakeMode(this.context, this.mode)
    }

    /**
     * Any lock already held is released and dropped first, so calling this again replaces the lock
     * instead of leaving the old one held. ON_AFTER_RELEASE is always OR'ed into the caller's
     * mode.
     */
    private fun setWakeMode(context: Context, mode: Int) {
        if (wakeLock != null) {
            if (wakeLock!!.isHeld) {
                wakeLock!!.release()
            }
            wakeLock = null
        }
        val hasWakeLockPermission =
            (context.packageManager.checkPermission(WAKE_LOCK, context.packageName)
                    == PackageManager.PERMISSION_GRANTED)
        if (hasWakeLockPermission) {
            val pm = context.getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(
                PowerManager.ON_AFTER_RELEASE or mode,
                WakeLock::class.java.name
            )
            // Because the lock is not reference counted, any number of acquires is undone by a
            // single release.
            wakeLock!!.setReferenceCounted(false)
        } else {
            Lg.w(TAG, "Unable to acquire WAKE_LOCK due to missing manifest permission")
        }
        stayAwake(true)
    }

    fun stayAwake(awake: Boolean) {
        if (wakeLock == null) {
            return
        }
        if (awake && !wakeLock!!.isHeld) {
            wakeLock!!.acquire()
        } else if (!awake && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }

    companion object {
        private const val TAG = "WakeLock"
    }
}
