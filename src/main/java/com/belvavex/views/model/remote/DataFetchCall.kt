package com.belvavex.views.model.remote

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * One remote call posted into a LiveData: LOADING first, then SUCCESS with the body (after
 * saveResult) or ERROR with the failure. An HTTP error fails with "<code>: <reason>"; a body the
 * converter cannot read (empty, malformed) fails with the parser's exception, and an offline device
 * with the interceptor's NoInternetException.
 */
abstract class DataFetchCall<T>(private val liveData: MutableLiveData<ApiResponse<T>>) {

    /**
     * A null return is posted as ERROR with "No response". Anything thrown here is posted as ERROR
     * too.
     */
    abstract suspend fun createCallAsync(): Response<T>?

    open suspend fun saveResult(data: T) {}

    /** True to fetch from the network; false to try loadFromDB first. */
    open fun shouldFetchFromDB(): Boolean = true

    /**
     * This is only consulted when shouldFetchFromDB returns false. A null result falls through to
     * the network call.
     */
    open suspend fun loadFromDB(): T? = null

    fun execute() {
        // setValue must run on the main thread. Immediate dispatch sets LOADING at once when
        // execute is already called from it.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            liveData.value = ApiResponse(ApiResponse.Status.LOADING, null, null)
            liveData.value = try {
                val cached = if (shouldFetchFromDB()) null else loadFromDB()
                if (cached != null) ApiResponse(ApiResponse.Status.SUCCESS, cached, null) else fetch()
            } catch (e: Exception) {
                ApiResponse(ApiResponse.Status.ERROR, null, e)
            }
        }
    }

    private suspend fun fetch(): ApiResponse<T> {
        val response = createCallAsync() ?: throw IllegalStateException("No response")
        // A non-2xx response fails with its code and reason, e.g. "404: Not Found".
        if (!response.isSuccessful) throw Exception("${response.code()}: ${response.message()}")
        val body = response.body() ?: throw IllegalStateException("${response.code()}: empty body")
        // saveResult runs before SUCCESS is posted. If it throws, ERROR is posted and the body is
        // not delivered.
        saveResult(body)
        return ApiResponse(ApiResponse.Status.SUCCESS, body, null)
    }
}
