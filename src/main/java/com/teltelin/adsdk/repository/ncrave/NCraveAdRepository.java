/*
 * Gives one shared access point for the token and ad calls. A lazily built singleton holds an
 * executor set, stored preferences and a replaceable REST client. refreshToken reuses a stored
 * token and calls the server only when none is stored, saving the new one. getAd hands its call to
 * PureNetworkBoundResource without storing the response.
 */
package com.teltelin.adsdk.repository.ncrave;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.teltelin.adsdk.AppExecutors;
import com.teltelin.adsdk.net.ApiResponse;
import com.teltelin.adsdk.net.RestApi;
import com.teltelin.adsdk.net.RetrofitCreator;
import com.teltelin.adsdk.repository.ApiUtils;
import com.teltelin.adsdk.repository.NetworkBoundResource;
import com.teltelin.adsdk.repository.PureNetworkBoundResource;
import com.teltelin.adsdk.storage.AdPreferences;
import com.teltelin.adsdk.vo.Resource;

public class NCraveAdRepository {
    private static NCraveAdRepository sInstance;

    private final AdPreferences preferences;
    private final AppExecutors appExecutors;
    /**
     * Not final because updateRetrofit swaps it; createCall reads it when it runs, so a swap
     * affects only calls made afterwards.
     */
    private RestApi api;

    private NCraveAdRepository(AppExecutors appExecutors, RestApi api, AdPreferences preferences) {
        this.appExecutors = appExecutors;
        this.api = api;
        this.preferences = preferences;
    }

    /**
     * The first call builds the instance; later calls return it and ignore their application
     * argument.
     */
    public static NCraveAdRepository create(Application application) {
        if (sInstance == null) {
            // The initial client uses HTTPS, live mode, no user agent and no test host;
            // updateRetrofit replaces it.
            sInstance = new NCraveAdRepository(
                    new AppExecutors(),
                    RetrofitCreator.create(true, true, "",""),
                    AdPreferences.create(application)
            );
        }
        return sInstance;
    }

    /**
     * Rebuilds the client from the scheme, live mode, user agent and test base URL; LiveData
     * already returned keeps the old call.
     */
    public void updateRetrofit(boolean secure, boolean isLive, String userAgent, String baseTestUrl) {
        api = RetrofitCreator.create(secure, isLive,userAgent, baseTestUrl);
    }

    public LiveData<Resource<String>> refreshToken(NCraveTokenRequest request) {
        return new NetworkBoundResource<String, NCraveTokenResponse>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull NCraveTokenResponse response) {
                preferences.save(AdPreferences.NCRAVE_TOKEN, response.getToken());
            }

            @Override
            protected boolean shouldFetch(@Nullable String token) {
                // Example: a stored "abc" gives success("abc") with no request, while an empty
                // store reaches here as null, so the token is fetched, saved, re-read and emitted
                // as success.
                return token == null || token.equals("");
            }

            @NonNull
            @Override
            protected LiveData<String> loadFromDb() {
                // This is a one-shot LiveData, so later saves to preferences do not re-emit
                // through it. No stored token reads as null, so a failed fetch carries no token.
                String token = preferences.get(AdPreferences.NCRAVE_TOKEN);
                return ApiUtils.successCall(token.isEmpty() ? null : token);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<NCraveTokenResponse>> createCall() {
                // The request captured from refreshToken's argument is sent as the JSON body.
                return api.getToken(request);
            }
        }.asLiveData();
    }

    public LiveData<Resource<NCraveAdResponse>> getAd(NCraveAdRequest request) {
        return new PureNetworkBoundResource<NCraveAdResponse, NCraveAdResponse>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull NCraveAdResponse response) {
                // do not save anything
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<NCraveAdResponse>> createCall() {
                // The request captured from getAd's argument is sent as the body on each new
                // resource.
                return api.getAd(request);
            }
        }.asLiveData();
    }
}
