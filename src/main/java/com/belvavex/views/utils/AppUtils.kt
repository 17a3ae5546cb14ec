/*
 * Small app-wide helpers: a static flag marking whether an ad screen is showing, the local hour at
 * which the next Pacific-time day begins, an installed-package check, and opening a URL in
 * whichever app handles it.
 */
package com.belvavex.views.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.util.Calendar
import java.util.TimeZone

object AppUtils {

    // True while an ad screen is showing
    @JvmField
    var adstarted = false

    fun setAdstarted(started: Boolean) {
        adstarted = started
    }

    /** Local hour of the day (0-23) at which the next Pacific-time day starts. */
    fun getMidnightHourPST(): Int {
        // Example: at 15:00 Pacific on a device set to Eastern time, the next Pacific midnight is
        // 03:00 Eastern, so 3 is returned.
        val midnight = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles")).apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Reads the same instant back in the device's default time zone to get the local hour.
        return Calendar.getInstance().apply { timeInMillis = midnight.timeInMillis }.get(Calendar.HOUR_OF_DAY)
    }

    fun isPackageInstalled(packageName: String?, context: Context): Boolean {
        // Null or empty names count as not installed without a lookup.
        if (packageName.isNullOrEmpty()) return false
        return try {
            // An unknown package makes getPackageInfo throw NameNotFoundException, which is the
            // not-installed answer.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
