/*
 * Reads the active network from the platform ConnectivityManager to tell whether any connection is
 * up and whether it is cellular.
 */
package com.belvavex.views.utils

import android.content.Context
import android.net.ConnectivityManager

object ConnectionUtils {

    /**
     * With no active network the null-safe comparison with true gives false.
     */
    fun isNetWorkAvailable(context: Context): Boolean =
        connectivity(context).activeNetworkInfo?.isConnected == true

    /** True when the active connection is cellular data. */
    fun isConnectedMobile(context: Context): Boolean {
        val info = connectivity(context).activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }

    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
