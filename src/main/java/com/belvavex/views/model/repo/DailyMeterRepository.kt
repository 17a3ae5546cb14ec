/*
 * Fetches today's goal meter into a caller's LiveData through DataFetchCall, and reads or writes
 * the activate and winner flags kept in the API preference store; nothing fetched is saved
 * locally.
 */
package com.belvavex.views.model.repo

import androidx.lifecycle.MutableLiveData
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.DataFetchCall
import com.belvavex.views.model.remote.RequestParams
import com.belvavex.views.model.remote.RestApi
import com.belvavex.views.model.response.DailyGoalMeter
import retrofit2.Response

class DailyMeterRepository(private val apiServices: RestApi) : BaseRepository() {

    /**
     * The result reaches liveData as LOADING, then SUCCESS or ERROR; the token is read inside the
     * launched coroutine, so it is the one stored when the call actually starts.
     */
    fun getDailyGoalMeter(activate: Boolean, liveData: MutableLiveData<ApiResponse<DailyGoalMeter>>) {
        object : DataFetchCall<DailyGoalMeter>(liveData) {
            override suspend fun createCallAsync(): Response<DailyGoalMeter>? {
                return apiServices.dailyGoalMeter(
                    14, 20,
                    RequestParams.getDailyMeter(activate, mAppPref.prefGetToken())
                )
            }
        }.execute()
    }

    fun getIsWinner(): Boolean = mApiPref.prefGetIsWinner()

    fun getActivate(): Boolean = mApiPref.prefGetActivate()

    /**
     * Only stores the flag; getDailyGoalMeter still takes activate from its caller.
     */
    fun saveActivate(activate: Boolean) {
        mApiPref.prefSaveActivate(activate)
    }
}
