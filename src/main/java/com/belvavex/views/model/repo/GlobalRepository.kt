/*
 * Fetches global settings and verifies captcha tokens through DataFetchCall into caller-owned
 * LiveData. Fetched settings are cached in the API preference store with their fetch time, and
 * getSavedGlobalSettings reads that cache back without any network call.
 */
package com.belvavex.views.model.repo

import androidx.lifecycle.MutableLiveData
import com.belvavex.views.config.ApiKeypool
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.DataFetchCall
import com.belvavex.views.model.remote.RequestParams
import com.belvavex.views.model.remote.RestApi
import com.belvavex.views.model.response.Global
import com.belvavex.views.model.response.GlobalSettingsResponse
import com.belvavex.views.security.captcha.TokenResponse
import retrofit2.Response

class GlobalRepository(private val apiServices: RestApi) : BaseRepository() {

    /**
     * Reads the copy that saveResult below stored; the timestamp saved with it is not checked
     * here.
     */
    fun getSavedGlobalSettings(): Global = mApiPref.prefGetGlobalSetting()

    fun getGlobalSettings(liveData: MutableLiveData<ApiResponse<GlobalSettingsResponse>>) {
        object : DataFetchCall<GlobalSettingsResponse>(liveData) {
            override suspend fun createCallAsync(): Response<GlobalSettingsResponse>? {
                return apiServices.globalSettings(14, 20, RequestParams.getGlobalSettingsRequest())
            }

            /**
             * DataFetchCall runs this before posting SUCCESS, so observers that read the saved
             * settings see the new ones; a reply without a message leaves both the settings and
             * the timestamp as they were.
             */
            override suspend fun saveResult(data: GlobalSettingsResponse) {
                data.message?.let {
                    mApiPref.prefSaveGlobalSetting(it)
                    // Epoch milliseconds, taken after the settings are written.
                    mApiPref.prefSaveLastGlobalUpdateTimestamp(System.currentTimeMillis())
                }
            }
        }.execute()
    }

    fun verifyCaptchaToken(token: String?, liveData: MutableLiveData<ApiResponse<TokenResponse>>) {
        object : DataFetchCall<TokenResponse>(liveData) {
            override suspend fun createCallAsync(): Response<TokenResponse>? {
                // Goes to the fixed verify URL rather than the usual API paths; a null token is
                // sent as an empty string instead of skipping the call.
                return apiServices.verifyCaptchaToken(
                    ApmConstants.CAPTCHA_VERIFY_URL,
                    mapOf(ApiKeypool.TOKEN to (token ?: ""))
                )
            }
        }.execute()
    }
}
