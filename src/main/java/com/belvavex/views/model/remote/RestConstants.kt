/*
 * Holds the server base URL, a timeout and the relative paths the Retrofit interfaces use; the
 * paths are const because annotation arguments must be compile-time constants.
 */
package com.belvavex.views.model.remote

import com.belvavex.views.config.ApmConstants

object RestConstants {
    private const val BASE_PARAMS = "?cmd=apm-"
    const val API_TIME_OUT = 30 * 1000
    val BASE_URL: String = ApmConstants.BASE_URL_API
    /**
     * Expands to '?cmd=apm-1'; the other paths differ only in the trailing number.
     */
    const val LOGIN_API = "${BASE_PARAMS}1"
    const val LOGOUT_API = "${BASE_PARAMS}2"
    const val USER_STATUS_API = "${BASE_PARAMS}3"
    const val REGISTER_API = "${BASE_PARAMS}4"
    const val GLOBAL_SETTINGS_API = "${BASE_PARAMS}15"
    const val DAILY_GOAL_METER = "${BASE_PARAMS}28"
    const val SWAGBUCKS_APPS = "${BASE_PARAMS}53"
    const val CHECK_ADVERTISER_ID = "${BASE_PARAMS}72"
    const val GET_TRAFFIC_REQ = "getReqSc?"
    const val VERIFY_TRAFFIC_REQ = "getScores?"
}
