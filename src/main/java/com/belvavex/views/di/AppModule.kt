/*
 * Builds the app's Koin dependency graph: one Gson, one OkHttpClient and two Retrofit API
 * interfaces that share that client and Gson, plus shared preferences and Firebase Analytics.
 * Requests pass through the client's interceptors in the order they are added. Cookies that
 * ReceivedCookiesInterceptor saves from responses are read back by the header interceptor on later
 * calls. Each entry is a single, so every get returns the same instance.
 */
package com.belvavex.views.di

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.remote.ReflectionUtil
import com.belvavex.views.model.remote.RequestParams
import com.belvavex.views.model.remote.RestApi
import com.belvavex.views.model.remote.RestConstants
import com.belvavex.views.model.remote.TrafficApiServices
import com.belvavex.views.model.remote.interceptor.NetworkConnectionInterceptor
import com.belvavex.views.ui.account.inappweb.InAppWebConstants
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module {
    // Field names map to snake case, e.g. a field userId reads and writes user_id; lenient mode
    // lets the parser accept JSON that strict parsing rejects.
    single<Gson> {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setLenient()
            .create()
    }

    single<OkHttpClient> {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)
        OkHttpClient.Builder().apply {
            addInterceptor(NetworkConnectionInterceptor(androidApplication()))
            // The same ApiPreference instance feeds both the cookie saver and the header
            // interceptor, which links a Set-Cookie on one response to the Cookie header of the
            // next request.
            val preferences = get<ApiPreference>()
            addInterceptor(ReceivedCookiesInterceptor(preferences))
            connectTimeout(RestConstants.API_TIME_OUT.toLong(), TimeUnit.MILLISECONDS)
            // Adds the user agent, app id and stored cookies to every request
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val requestBuilder = chain.request().newBuilder()
                        .header("User-Agent", ApmConstants.USER_AGENT_VALUE)
                        .header(InAppWebConstants.HEADER_APP_ID, 14.toString())
                    // With nothing stored, the header is still set, to an empty string.
                    val cookie = preferences.prefGetCookies() ?: ""
                    requestBuilder.header("Cookie", cookie)
                    return chain.proceed(requestBuilder.build())
                }
            })

            // Added last, so it sees each request after the headers above are applied; with level
            // NONE it records nothing.
            addInterceptor(logging)

        }.build()
    }

    single<Retrofit> {
        Retrofit.Builder()
            .baseUrl(RestConstants.BASE_URL)
            .addCallAdapterFactory(CoroutineCallAdapterFactory.invoke())
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }

    single<RestApi> {
        get<Retrofit>().create(RestApi::class.java)
    }

    single<TrafficApiServices> {
        // The base URL comes from the apm.traffic.url system property when it is set, else the
        // built-in default; the client and Gson are the singletons above, so these calls carry the
        // same headers and cookies.
        Retrofit.Builder()
            .baseUrl(System.getProperty("apm.traffic.url", "https://traffic-api.example/ncrave/ms/"))
            .addCallAdapterFactory(CoroutineCallAdapterFactory.invoke())
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
            .create(TrafficApiServices::class.java)
    }

    single<RequestParams> {
        RequestParams
    }

    single<ReflectionUtil> {
        ReflectionUtil(get())
    }

    single<SharedPreferences> {
        // MODE_PRIVATE keeps the file readable only by this app.
        androidApplication().getSharedPreferences(
            "belvavex-shared-pref",
            Context.MODE_PRIVATE
        )
    }

    single<FirebaseAnalytics> {
        FirebaseAnalytics.getInstance(androidApplication())
    }


}
