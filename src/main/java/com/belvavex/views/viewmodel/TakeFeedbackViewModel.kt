/*
 * Supports the feedback screen by requesting the user status and by reading the last
 * app-interaction time and the member ID from the ad repository.
 */
package com.belvavex.views.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.response.User
import com.belvavex.views.model.response.VideoSegmentResponse

class TakeFeedbackViewModel : BaseViewModel() {
    val videoSegmentResponse: LiveData<ApiResponse<VideoSegmentResponse>> = MutableLiveData()
    private val userStatusResponse: MutableLiveData<ApiResponse<User>> = MutableLiveData()

    fun executeUserStatus() {
        userRepository.getUserStatus(userStatusResponse)
    }

    fun getUserStatusResponse(): LiveData<ApiResponse<User>> = userStatusResponse

    fun getLastAppInteractTime() = adRepository.getAppInteractTime()

    /**
     * Reads the member ID from adRepository, not through the base class's getMemberId, which asks
     * userRepository.
     */
    fun getUserMemberId() = adRepository.getMemberId()
}
