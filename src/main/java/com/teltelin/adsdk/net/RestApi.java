/*
 * Declares the Retrofit token and ad POST calls, each sending its request object as the body and
 * returning LiveData, which needs a LiveData call adapter registered on the client.
 */
package com.teltelin.adsdk.net;

import androidx.lifecycle.LiveData;

import com.teltelin.adsdk.repository.ncrave.NCraveAdRequest;
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse;
import com.teltelin.adsdk.repository.ncrave.NCraveTokenRequest;
import com.teltelin.adsdk.repository.ncrave.NCraveTokenResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestApi {

    @POST(RestConstants.NCRAVE_TOKEN_URL)
    LiveData<ApiResponse<NCraveTokenResponse>> getToken(@Body NCraveTokenRequest request);

    @POST(RestConstants.NCRAVE_AD_URL)
    LiveData<ApiResponse<NCraveAdResponse>> getAd(@Body NCraveAdRequest request);

}
