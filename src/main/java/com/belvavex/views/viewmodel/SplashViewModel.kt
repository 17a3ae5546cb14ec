/*
 * Drives the splash screen's startup requests for global settings, user profile, user status and
 * advertiser ID, each with its own holder so their results can be observed separately. The class
 * imposes no order between the requests. The getters return the holders typed as read-only
 * LiveData, so screens can observe them but cannot post to them.
 */
package com.belvavex.views.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.response.AdvertiserID
import com.belvavex.views.model.response.GlobalSettingsResponse
import com.belvavex.views.model.response.User

class SplashViewModel : BaseViewModel() {

    private val mUserProfile = MutableLiveData<ApiResponse<User>>()
    private val mUserStatus = MutableLiveData<ApiResponse<User>>()
    private val mGlobalSettingsResponse = MutableLiveData<ApiResponse<GlobalSettingsResponse>>()
    private val mAdvertiserResponse = MutableLiveData<ApiResponse<AdvertiserID>>()

    fun executeGlobalSettingsRequest() {
        globalRepository.getGlobalSettings(mGlobalSettingsResponse)
    }

    /**
     * Profile and status both carry a User but go to separate holders, so one result never
     * overwrites the other.
     */
    fun executeUserProfileRequest() {
        userRepository.getUserProfile(mUserProfile)
    }

    /**
     * Sends the user status request; the result arrives in mUserStatus.
     */
    fun executeUserStatusRequest() {
        userRepository.getUserStatus(mUserStatus)
    }

    fun executeAdvertiserRequest() {
        userRepository.getAdvertiser(mAdvertiserResponse)
    }

    fun getGlobalSettings(): LiveData<ApiResponse<GlobalSettingsResponse>> {
        return mGlobalSettingsResponse
    }

    fun getUserProfile(): LiveData<ApiResponse<User>> {
        return mUserProfile
    }

    fun getAdvertiser(): LiveData<ApiResponse<AdvertiserID>> {
        return mAdvertiserResponse
    }

    fun getUserStatus(): LiveData<ApiResponse<User>> {
        return mUserStatus
    }

}
