/*
 * Collects device, OS, screen and app-version details into shared mutable fields, and also
 * converts dp to pixels and URL-encodes strings. updateDeviceDetails fills most fields
 * synchronously, but fetches the advertising ID on a background thread, so ADVERTISER_ID is set
 * only after that thread finishes. Errors are reported through Lg, which stays silent unless
 * logging is enabled.
 */
package com.belvavex.views.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.TypedValue

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object DeviceUtils {

    private val TAG: String = "DeviceUtils"

    /**
     * These fields hold empty strings until updateDeviceDetails runs. They are plain vars with no
     * synchronization between threads.
     */
    var DEVICE_OS_VERSION: String = ""
    private var DEVICE_MANUFACTURER: String = ""
    var DEVICE_MODEL: String = ""
    var DEVICE_ID: String = ""
    private var DEVICE_HEIGHT_RES: String = ""
    private var DEVICE_WIDTH_RES: String = ""
    var APP_VERSION: String = ""
    var ADVERTISER_ID: String = ""


    /*
    * Converting dp to pixel
    */
    fun getPixelsFromDp(dp: Int, context: Context): Int {
        // applyDimension multiplies dp by the display density, so with density 2.0, 16 dp gives
        // 32.0. toInt then truncates any fraction toward zero.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    fun updateDeviceDetails(context: Context) {
        DEVICE_OS_VERSION = Build.VERSION.RELEASE
        DEVICE_MANUFACTURER = Build.MANUFACTURER
        DEVICE_ID = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        DEVICE_MODEL = Build.MODEL
        DEVICE_WIDTH_RES = context.resources.displayMetrics.widthPixels.toString()
        DEVICE_HEIGHT_RES = context.resources.displayMetrics.heightPixels.toString()
        // If the package cannot be resolved, APP_VERSION keeps its previous value and the error is
        // only logged.
        try {
            APP_VERSION = context.packageManager.getPackageInfo(context.packageName, 0)
                .versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Lg.e(TAG, "AppVersion not found - " + e.message)
        }
        // getAdvertisingIdInfo blocks while it connects to Play services, so it runs on a new
        // thread. Code that reads ADVERTISER_ID right after this method returns may still see the
        // empty or previous value.
        Thread(Runnable {
            var adInfo: AdvertisingIdClient.Info? = null
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: IOException) {
                // Unrecoverable error connecting to Google Play services.
                Lg.e(TAG, "Advertiser ID - IOException " + e.message)
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services is not available entirely.
                Lg.e(
                    TAG,
                    "Advertiser ID - GooglePlayServicesNotAvailableException " + e.message
                )
            } catch (e: GooglePlayServicesRepairableException) {
                Lg.e(
                    TAG,
                    "Advertiser ID - GooglePlayServicesRepairableException " + e.message
                )
            }
            // After any caught exception adInfo stays null and ADVERTISER_ID is left unchanged.
            if (adInfo != null) {
                ADVERTISER_ID = adInfo.id
                Lg.i(TAG, "Advertiser ID - $ADVERTISER_ID")
            }
        }).start()
    }


    /**
     * Encodes with form-URL rules, so a space becomes "+" and "&" becomes "%26". It returns null
     * only if the UTF-8 charset is rejected.
     */
    fun encodedString(str: String): String? {
        var sEnc: String? = null
        try {
            sEnc = URLEncoder.encode(str, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return sEnc
    }
}
