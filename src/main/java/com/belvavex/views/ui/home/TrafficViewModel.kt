package com.belvavex.views.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.DataFetchCall
import com.belvavex.views.model.remote.TrafficApiServices
import com.belvavex.views.model.response.TrafficValidateResponse
import java.util.UUID
import retrofit2.Response

/**
 * Traffic check before an ad: the traffic request, which may hand out a traffic page URL, and the
 * score validation after that page was shown. Both calls send the saved user agent, the member id
 * as "u" and a name-based UUID of the member id as "h".
 */
class TrafficViewModel(
    private val trafficApiServices: TrafficApiServices,
    private val apiPreference: ApiPreference
) : ViewModel() {

    private val mTrafficResponse = MutableLiveData<ApiResponse<TrafficValidateResponse>>()
    private val mValidateResponse = MutableLiveData<ApiResponse<TrafficValidateResponse>>()

    val trafficResponse: LiveData<ApiResponse<TrafficValidateResponse>>
        get() = mTrafficResponse

    val validateResponse: LiveData<ApiResponse<TrafficValidateResponse>>
        get() = mValidateResponse

    /**
     * The traffic page URL saved from the last successful traffic request; empty when it
     * returned none.
     */
    val trafficRequestUrl: String?
        get() = apiPreference.prefGetTrafficUrl()

    /**
     * Value written by saveTrafficS, so it reflects the traffic request that was current when
     * saveTrafficS last ran.
     */
    val trafficSValue: Boolean
        get() = apiPreference.prefGetTrafficS()

    /**
     * Saves the "S" flag from the last traffic request: an "s" of 0 means the traffic service
     * refuses this traffic, so no video may play; any other value, or no answer at all, lets the
     * video play.
     */
    fun saveTrafficS() {
        apiPreference.prefSaveTrafficS(mTrafficResponse.value?.data?.s != 0)
    }

    fun executeTrafficRequest() {
        object : DataFetchCall<TrafficValidateResponse>(mTrafficResponse) {
            override suspend fun createCallAsync(): Response<TrafficValidateResponse>? {
                // Read inside the call, so each request uses the member id saved at that moment.
                val memberId = apiPreference.prefGetMemberId()
                return trafficApiServices.trafficRequest(
                    apiPreference.prefGetUserAgent(), hash(memberId), memberId
                )
            }

            override suspend fun saveResult(data: TrafficValidateResponse) {
                // A null url is saved as empty, so a URL from an earlier request never outlives a
                // request that returns none.
                apiPreference.prefSaveTrafficUrl(data.url ?: "")
            }
        }.execute()
    }

    fun executeValidateRequest() {
        // This call overrides no saveResult, so validation writes no preference; its outcome
        // reaches only validateResponse observers.
        object : DataFetchCall<TrafficValidateResponse>(mValidateResponse) {
            override suspend fun createCallAsync(): Response<TrafficValidateResponse>? {
                val memberId = apiPreference.prefGetMemberId()
                return trafficApiServices.verifyTrafficRequest(
                    apiPreference.prefGetUserAgent(), hash(memberId), memberId
                )
            }
        }.execute()
    }

    /**
     * nameUUIDFromBytes gives a name-based (MD5) UUID, so the same member id always yields the
     * same "h"; Kotlin's toByteArray encodes as UTF-8.
     */
    private fun hash(memberId: String): String =
        UUID.nameUUIDFromBytes(memberId.toByteArray()).toString()
}
