/*
 * Fetches the app list for the member's token into a caller's LiveData via DataFetchCall; the list
 * is not cached.
 */
package com.belvavex.views.model.repo

import androidx.lifecycle.MutableLiveData
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.DataFetchCall
import com.belvavex.views.model.remote.RequestParams
import com.belvavex.views.model.remote.RestApi
import com.belvavex.views.model.response.SwagbucksAppsList
import retrofit2.Response

class SwagbucksAppRepository(private val apiServices: RestApi) : BaseRepository() {

    /**
     * A 200 HTTP reply posts SUCCESS even when the body's own status is not 200, so observers must
     * check it, for example with Errors.hasError.
     */
    fun getSwagbucksApps(liveData: MutableLiveData<ApiResponse<SwagbucksAppsList>>) {
        object : DataFetchCall<SwagbucksAppsList>(liveData) {
            override suspend fun createCallAsync(): Response<SwagbucksAppsList>? {
                return apiServices.swagbucksApp(14, 20, RequestParams.getSwagbucksApp(mAppPref.prefGetToken()))
            }
        }.execute()
    }
}
