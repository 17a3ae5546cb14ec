/*
 * Declares the Retrofit endpoints as suspend functions, so each call runs inside a coroutine and
 * returns a Response whose status and body the caller must check, because Retrofit does not throw
 * on an error status. Every endpoint except verifyCaptchaToken is a form-encoded POST to a
 * relative '?cmd=apm-N' path from RestConstants. Each of these calls adds appid and appversion as
 * query parameters and takes its body fields whole from a caller-built map, such as the ones from
 * RequestParams.
 */
package com.belvavex.views.model.remote

import com.belvavex.views.model.remote.RestConstants.CHECK_ADVERTISER_ID
import com.belvavex.views.model.remote.RestConstants.DAILY_GOAL_METER
import com.belvavex.views.model.remote.RestConstants.GLOBAL_SETTINGS_API
import com.belvavex.views.model.remote.RestConstants.LOGIN_API
import com.belvavex.views.model.remote.RestConstants.LOGOUT_API
import com.belvavex.views.model.remote.RestConstants.REGISTER_API
import com.belvavex.views.model.remote.RestConstants.SWAGBUCKS_APPS
import com.belvavex.views.model.remote.RestConstants.USER_STATUS_API
import com.belvavex.views.model.response.AdvertiserID
import com.belvavex.views.model.response.DailyGoalMeter
import com.belvavex.views.model.response.GeneralResponse
import com.belvavex.views.model.response.GlobalSettingsResponse
import com.belvavex.views.model.response.SwagbucksAppsList
import com.belvavex.views.model.response.User
import com.belvavex.views.security.captcha.TokenResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Api service interface annotated with retrofit annotations.
 */
interface RestApi {

    /**
     * The path already holds a query string, so Retrofit appends appid and appversion after it
     * with '&'.
     */
    @FormUrlEncoded
    @POST(LOGIN_API)
    suspend fun logIn(
        @Query("appid") appId: Int,
        @Query("appversion") appVersion: Int,
        @FieldMap params: Map<String, String>
    ): Response<User>

    @FormUrlEncoded
    @POST(LOGOUT_API)
    suspend fun logout(
        @Query("appid") appId: Int,
        @Query("appversion") appVersion: Int,
        @FieldMap params: Map<String, String>
    ): Response<GeneralResponse>

    @FormUrlEncoded
    @POST(REGISTER_API)
    suspend fun signUp(
        @Query("appid") appId: Int,
        @Query("appversion") appVersion: Int,
        @FieldMap params: Map<String, String>
    ): Response<User>

    @FormUrlEncoded
    @POST(USER_STATUS_API)
    suspend fun userStatus(
        @Query("appid") appId: Int,
        @Query("appversion") appVersion: Int,
        @FieldMap params: Map<String, String>
    ): Response<User>

    @FormUrlEncoded
    @POST(GLOBAL_SETTINGS_API)
    suspend fun globalSettings(
        @Query("appid") appId: Int,
        @Query("appversion") appVersion: Int,
        @FieldMap params: Map<String, String>
    ): Response<GlobalSettingsResponse>

    /**
     * This field map has a different parameter name from the others, but FieldMap sends its keys
     * as given, so only the contents of the map matter.
     */
    @FormUrlEncoded
    @POST(DAILY_GOAL_METER)
    suspend fun dailyGoalMeter(
        @Query("appid") appId: Int,
        @Query("appversion") appVersion: Int,
        @FieldMap dailyMeter: Map<String, String>
    ): Response<DailyGoalMeter>



    @FormUrlEncoded
    @POST(SWAGBUCKS_APPS)
    suspend fun swagbucksApp(
        @Query("appid") appId: Int,
        @Query("appversion") appVersion: Int,
        @FieldMap swagbucksApp: Map<String, String>
    ): Response<SwagbucksAppsList>


    @FormUrlEncoded
    @POST(CHECK_ADVERTISER_ID)
    suspend fun checkAdvertiserId(
        @Query("appid") appId: Int,
        @Query("appversion") appVersion: Int,
        @FieldMap params: Map<String, String>
    ): Response<AdvertiserID>

    @FormUrlEncoded
    @POST()
    suspend fun  verifyCaptchaToken(@Url postUrl: String, @FieldMap params: Map<String, String>): Response<TokenResponse>
}
