package com.belvavex.views.model.remote.interceptor

import android.content.Context
import com.belvavex.views.utils.ConnectionUtils
import com.belvavex.views.utils.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

/** Fails the call with NoInternetException before it is sent when the device is offline. */
class NetworkConnectionInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The check runs on every call at send time, so a call made after reconnecting goes
        // through without rebuilding the client.
        if (!ConnectionUtils.isNetWorkAvailable(context)) throw NoInternetException("No internet connection")
        return chain.proceed(chain.request())
    }
}
