package com.teltelin.adsdk.net;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the RestApi client for the ad feed.
 */
public class RetrofitCreator {

    /**
     * The ad feed base URL (no trailing slash) used instead of the built one when set.
     */
    private static final String BASE_URL_PROPERTY = "teltelin.adfeed.url";

    /**
     * A non-empty user agent is sent as every request's User-Agent header.
     */
    public static RestApi create(boolean secure, boolean isLive, String userAgent, String baseTestUrl) {
        // The same timeout, in milliseconds, applies to connect, read and write.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(RestConstants.API_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(RestConstants.API_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(RestConstants.API_TIME_OUT, TimeUnit.MILLISECONDS);
        if (!TextUtils.isEmpty(userAgent)) {
            // header() replaces any User-Agent already on the request instead of adding a second
            // one.
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("User-Agent", userAgent)
                    .build()));
        }

        // A set system property wins over the URL built from secure, isLive and baseTestUrl.
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = RestConstants.getBaseUrl(secure, isLive, baseTestUrl);
        }

        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(RestApi.class);
    }
}
