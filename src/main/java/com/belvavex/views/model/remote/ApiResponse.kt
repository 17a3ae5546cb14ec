package com.belvavex.views.model.remote

/** Outcome of a remote call as posted to the screens: its status, the body and the failure. */
class ApiResponse<out T>(val status: Status, val data: T?, val error: Throwable?) {

    /**
     * DataFetchCall posts LOADING with neither data nor error, and ERROR with only the error.
     */
    enum class Status { SUCCESS, ERROR, LOADING }
}
