/*
 * Checks a runtime permission and, if it is not granted, asks the activity to request it. The
 * request code comes from a permission-to-code map. The result arrives later through the
 * activity's permission-result callback with that code.
 */
package com.belvavex.views.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

object RuntimePermissions {
    const val SMS_REQUEST_CODE = 100
    const val LOCATION_REQUEST_CODE = 101

    const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION


    /**
     * Only the location permission is registered by init. Passing a permission with no entry makes
     * the !! lookup throw a NullPointerException when the request is made.
     */
    val PERMISSION_REQUEST_CODE_MAP: MutableMap<String, Int> = HashMap()

    init {
        PERMISSION_REQUEST_CODE_MAP[LOCATION_PERMISSION] = LOCATION_REQUEST_CODE
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    fun hasPermission(activity: Activity, permission: String): Boolean {
        var hasPermission = false

        val permissionCheck = ContextCompat.checkSelfPermission(activity,
                permission)
        hasPermission = permissionCheck == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            if (activity.shouldShowRequestPermissionRationale(permission)) { // first denied or need to clarify why we need this permission
                activity.requestPermissions(arrayOf(permission),
                        PERMISSION_REQUEST_CODE_MAP.get(permission)!!)
            } else activity.requestPermissions(arrayOf(permission),
                    PERMISSION_REQUEST_CODE_MAP.get(permission)!!)
        }

        // When permission is missing, the request is asynchronous, so this returns false at once
        // instead of waiting for the user's answer.
        return hasPermission
    }
}
