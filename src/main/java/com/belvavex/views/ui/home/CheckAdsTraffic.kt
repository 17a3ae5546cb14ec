/*
 * Decides, before an ad video plays, whether a traffic check must run, and routes the outcome
 * either to a web screen or to the play callback. checkTrafficRequest starts the flow. Its
 * response handler may open TrafficWebFragment, retry once, or move on to callTrafficValidateApi.
 * That call's handler logs a Firebase event and then reaches needToPlayVideo, the common end
 * point, which either shows a warning and returns to InitialFragment or notifies
 * onAdsPlayListener. retryCount is shared by both handlers, so a retry taken in one path counts
 * against the other.
 */
package com.belvavex.views.ui.home

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import com.belvavex.views.R
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.response.TrafficValidateResponse
import com.belvavex.views.ui.GeneralActivity
import com.belvavex.views.ui.traffic.TrafficWebFragment
import com.belvavex.views.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent

class CheckAdsTraffic(private val activity: Home) : KoinComponent {

    companion object {
        val TAG = CheckAdsTraffic::class.java.name
    }
    private val trafficViewModel: TrafficViewModel by activity.viewModel()
    var onAdsPlayListener: OnAdsPlayListener? = null
    private val baseViewModel: BaseViewModel by activity.viewModel()
    /**
     * Allows one retry per 500 error: it goes from 0 to 1 on the first failure and is reset to 0
     * on the second, so the next flow starts fresh.
     */
    var retryCount = 0

    /**
     * Only forwarded to the listener as fallbackOnNoNetwork, so it must be set through
     * setNoNetwork before the flow reaches needToPlayVideo.
     */
    private var noNetwork = false

    /**
     * Lazy, so every observe call passes the same instance; LiveData ignores a repeat observe with
     * the same observer and owner, so retries do not stack duplicate callbacks.
     */
    private val trafficRequestResponseObserver: Observer<ApiResponse<TrafficValidateResponse>? > by lazy {
        Observer { handleTrafficResponse(it) }
    }

    private val trafficValidateResponseObserver: Observer<ApiResponse<TrafficValidateResponse>? > by lazy {
        Observer { handleTrafficValidationResponse(it) }
    }

    fun setNoNetwork(value: Boolean) {
        noNetwork = value
    }

    internal fun handleTrafficResponse(
        trafficRequestResponse: ApiResponse<TrafficValidateResponse>?
    ) {
        // A null response or any status other than SUCCESS or ERROR, such as loading, is ignored.
        when (trafficRequestResponse?.status) {
            ApiResponse.Status.SUCCESS -> {
                // open the web view if a traffic URL was returned, otherwise play the video
                val url = trafficViewModel.trafficRequestUrl
                // A URL that is null, empty or equal to "Error" in any letter case counts as no
                // URL; 583 is passed to GeneralActivity.open as the request code.
                if (url != null && !TextUtils.isEmpty(url) && !url.equals("Error", true)) {
                    GeneralActivity.open(activity, TrafficWebFragment.TAG, url, 583)
                } else {
                    trafficViewModel.saveTrafficS()
                    needToPlayVideo()
                }
            }
            ApiResponse.Status.ERROR -> {
                // play video for the rest of the error
                if (trafficRequestResponse.error?.message?.contains("End of input at line") == true) {
                    callTrafficValidateApi()
                } else if (trafficRequestResponse.error?.message?.contains("500: Internal Server Error") == true) {
                    // First 500 error: retryCount goes 0 to 1 and the request repeats; second: the
                    // count resets, the flag is saved and the video path runs.
                    if (retryCount < 1) {
                        retryCount++
                        checkTrafficRequest()
                    } else {
                        retryCount = 0
                        trafficViewModel.saveTrafficS()
                        needToPlayVideo()
                    }
                } else {
                    needToPlayVideo()
                }
            }
            else -> {}
        }
    }

    internal fun handleTrafficValidationResponse(
        trafficValidateResponse: ApiResponse<TrafficValidateResponse>?
    ) {
        when {
            // The video path runs before logging; s of -1 maps to incomplete, 1 to pass and any
            // other value to fail, and null data logs nothing.
            trafficValidateResponse?.status == ApiResponse.Status.SUCCESS -> {
                needToPlayVideo()

                if (trafficValidateResponse.data != null) {
                    when (trafficValidateResponse.data?.s) {
                        -1 -> sendAnalytics("IVT_Incomplete")
                        1 -> sendAnalytics("IVT_Pass")
                        else -> sendAnalytics("IVT_Fail")
                    }
                }
            }
            trafficValidateResponse?.status == ApiResponse.Status.ERROR -> {
                // An error that still carries a body is logged with the same mapping as success,
                // then plays.
                if (trafficValidateResponse.data!=null){
                    when (trafficValidateResponse.data?.s) {
                    -1 -> sendAnalytics("IVT_Incomplete")
                    1 -> sendAnalytics("IVT_Pass")
                    else -> sendAnalytics("IVT_Fail")
                }
                    needToPlayVideo()
                } else if (trafficValidateResponse.error?.message?.contains("500: Internal Server Error") == true) {
                    if (retryCount < 1) {
                        retryCount++
                        callTrafficValidateApi()
                    } else {
                        retryCount = 0
                        trafficViewModel.saveTrafficS()
                        needToPlayVideo()
                    }
                } else {
                    needToPlayVideo()
                }

            }
        }
    }

    fun onAdsPlayListener(listener: OnAdsPlayListener?) {
        onAdsPlayListener = listener
    }

    private fun needToPlayVideo() {
        // When the flag is false, the dialog callback clears activity.isCalled and swaps in
        // InitialFragment; commitAllowingStateLoss lets the swap go through even after the
        // activity state is saved.
        if (!trafficViewModel.trafficSValue) {
            activity.showWarnDialog(activity.getString(R.string.traffic_error)) {
                activity.isCalled = false
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container, InitialFragment.create())
                    .commitAllowingStateLoss()
            }
        } else {
            onAdsPlayListener?.onAdsPlay(fallbackOnNoNetwork = noNetwork)
        }

    }

    private fun sendAnalytics(event: String) {
        // Analytics failures are printed and swallowed so they never stop the ad flow.
        try {
            val params = Bundle()
            params.putString("Category", "IVT")
            params.putString("action", "IVT")
            params.putString("value", "")
            params.putString("label", "IVT")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            firebaseAnalytics.logEvent(event, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkTrafficRequest() {
        // When scoring is not required, no request is made and the flow goes straight to
        // needToPlayVideo.
        if (baseViewModel.getNcraveScoringRequired()) {
            trafficViewModel.executeTrafficRequest()
            trafficViewModel.trafficResponse.observe(activity, trafficRequestResponseObserver)
        } else {
            needToPlayVideo()
        }
    }


    fun callTrafficValidateApi() {
        trafficViewModel.executeValidateRequest()
        trafficViewModel.validateResponse.observe(activity, trafficValidateResponseObserver)
    }
    interface OnAdsPlayListener {
        fun onAdsPlay(fallbackOnNoNetwork: Boolean)
    }
}
