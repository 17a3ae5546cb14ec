/*
 * Declares two GET calls that send a caller-chosen User-Agent header with h and u query values and
 * parse the same TrafficValidateResponse; they differ only in their path.
 */
package com.belvavex.views.model.remote

import com.belvavex.views.model.response.TrafficValidateResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface TrafficApiServices {
    /**
     * A null argument leaves that header or query parameter out of the request.
     */
    @GET(RestConstants.GET_TRAFFIC_REQ)
    suspend fun trafficRequest(
        @Header("User-Agent") userAgent: String?,
        @Query("h") h: String?,
        @Query("u") u: String?
    ): Response<TrafficValidateResponse>

    @GET(RestConstants.VERIFY_TRAFFIC_REQ)
    suspend fun verifyTrafficRequest(
        @Header("User-Agent") userAgent: String?,
        @Query("h") h: String?,
        @Query("u") u: String?
    ): Response<TrafficValidateResponse>
}
