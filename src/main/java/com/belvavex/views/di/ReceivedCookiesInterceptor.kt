/*
 * Saves the server's cookie from each response so later requests can send it back, and records the
 * URL that each response answered.
 */
package com.belvavex.views.di

import com.belvavex.views.model.local.preference.ApiPreference
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ReceivedCookiesInterceptor(val preferences: ApiPreference) : Interceptor {

    private var loginUrl: String? = null

    fun getLoginUrl(): String? {
        return loginUrl
    }

    fun setLoginUrl(loginUrl : String?) {
        this.loginUrl = loginUrl
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse =  chain.proceed(chain.request())
        val headerNames = originalResponse.headers().names().iterator()
        // Overwritten on every response, so it holds the URL of the latest request to return
        // through this interceptor, not only login calls.
        loginUrl = originalResponse.request().url().url().toString()
        try {
            while (headerNames.hasNext()) {
                // Only the first Set-Cookie value is stored: a response with two Set-Cookie
                // headers saves just the first, replacing whatever was stored before; the break
                // stops the scan once that header is found.
                if (headerNames.next().equals("Set-Cookie", ignoreCase = true)) {
                    if (originalResponse.headers().values("Set-Cookie").isNotEmpty()) {
                        preferences.prefSaveCookies(originalResponse.headers().values("Set-Cookie")[0])
                    }
                    break
                }
            }
        } catch (ex: Exception) {

        }
        // The response is returned unchanged whether or not a cookie was saved.
        return originalResponse
    }
}
