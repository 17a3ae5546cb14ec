/*
 * Serves the account screen: it starts profile and advertiser ID requests through the inherited
 * user repository and exposes their holders. It also re-exposes the base class's logout holder, so
 * the screen can watch the result of executeLogOut.
 */
package com.belvavex.views.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.response.AdvertiserID
import com.belvavex.views.model.response.GeneralResponse
import com.belvavex.views.model.response.User

class MyAccountViewModel : BaseViewModel() {

    // For logged in user memberId
    val userProfile = MutableLiveData<ApiResponse<User>>()
    private val advertiserID = MutableLiveData<ApiResponse<AdvertiserID>>()

    fun executeUserProfileRequest() {
        userRepository.getUserProfile(userProfile)
    }

    fun executeAdvertiserID() {
        userRepository.getAdvertiser(advertiserID)
    }

    /**
     * The LiveData that the inherited executeLogOut posts to.
     */
    fun getUserLogOut(): MutableLiveData<ApiResponse<GeneralResponse>> {
        return logOutResponse
    }

    fun getAdvertiser(): MutableLiveData<ApiResponse<AdvertiserID>> {
        return advertiserID
    }

    fun setUserUpdateTimeToEmpty(){
        // The value 0L is what gets stored to mark the update time as empty.
        userRepository.saveUserUpdateTime(0L)
    }
}
