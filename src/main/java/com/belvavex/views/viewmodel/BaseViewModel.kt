/*
 * Shared base for the app's view models: it resolves repositories and the preference store from
 * Koin's root scope and offers pass-through helpers for the session token, member data, GDPR and
 * ad-reward settings. Subclasses add their own LiveData holders and call these repositories
 * directly. logOutResponse is the one holder defined here, and executeLogOut passes it to the user
 * repository.
 */
package com.belvavex.views.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse
import com.belvavex.views.model.UserSession
import com.belvavex.views.model.local.preference.AppPreference
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.repo.AdRepository
import com.belvavex.views.model.repo.GlobalRepository
import com.belvavex.views.model.repo.UserRepository
import com.belvavex.views.model.response.GeneralResponse
import com.belvavex.views.model.response.Global
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

open class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Read when the view model is constructed, so Koin must already be started by then; the lazy
     * properties below resolve from this scope only on first access.
     */
    private val rootScope: Scope = getKoin().rootScope

    val userRepository: UserRepository by lazy { rootScope.get<UserRepository>() }
    val adRepository: AdRepository by lazy { rootScope.get<AdRepository>() }
    val globalRepository: GlobalRepository by lazy { rootScope.get<GlobalRepository>() }
    val preferences: AppPreference by lazy { rootScope.get<AppPreference>() }
    val logOutResponse = MutableLiveData<ApiResponse<GeneralResponse>>()

    fun executeLogOut() {
        userRepository.repoExecuteLogout(logOutResponse)
    }

    fun getSavedGlobalSettings(): Global {
        return globalRepository.getSavedGlobalSettings()
    }

    fun getToken() = preferences.prefGetToken()

    fun isTokenAvailable(): Boolean {
        // Caches the stored token in UserSession before testing it, so every call also refreshes
        // the session's copy; getToken reads the same preference without touching UserSession.
        UserSession.token = preferences.prefGetToken()
        return UserSession.token.isNotEmpty()
    }

    fun getAidlUser(): String {
        return userRepository.getAidlUser()
    }

    fun getMemberId(): String? {
        return userRepository.getMemberId()
    }

    fun saveIsGdprDone() {
        userRepository.saveGdprDone()
    }

    fun getUserAgent(): String? {
        return userRepository.getUserAgent()
    }

    fun saveNcraveData(data: String) {
        preferences.saveNcraveData(data)
    }

    fun getSavedNcraveData(): String? {
        return preferences.getNcraveData()
    }

    fun saveNCraveModel(data: NCraveAdResponse) {
        // Either step may yield null. A null or 0 views-per-reward leaves the saved count
        // untouched, while a value of 5 would store 5.
        val userRewardData = data.getRewardInfo()?.getViewsPerReward()
        userRewardData?.let {
            if (it != 0) preferences.prefSaveVideoAdsToEarn(it)
        }

        // The full response is serialized and saved even when the reward count was skipped above.
        val json = Gson().toJson(data)
        preferences.saveNCraveModel(json)
    }

    fun getVideosAdsToEarn(): Int {
        return preferences.getVideoAdsToEarn()
    }

    fun getNCraveModel(): NCraveAdResponse? {
        // A missing or blank stored string returns null without reaching Gson; otherwise the
        // preference is read a second time and decoded into NCraveAdResponse.
        return if (preferences.getNcraveModel().isNullOrBlank()) null
        else
            Gson().fromJson(preferences.getNcraveModel(), NCraveAdResponse::class.java)
    }

    fun getNcraveScoringRequired(): Boolean {
        return preferences.getNcraveScoringRequired()
    }

    fun saveFakeCall() {
        userRepository.saveFakeCallData()
    }

    fun saveNcraveScoringRequired(scoringRequired: Boolean) {
        preferences.prefSaveNcraveScoringRequired(scoringRequired)
    }
}
