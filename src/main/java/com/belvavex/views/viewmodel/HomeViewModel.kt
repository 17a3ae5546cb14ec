/*
 * Backs the home screen with daily goal meter and app list data. Both repositories come in through
 * the constructor, and each execute method hands one of them the holder that the matching getter
 * returns. The remaining methods read or store the saved activate and winner flags or the cellular
 * data preference.
 */
package com.belvavex.views.viewmodel

import androidx.lifecycle.MutableLiveData
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.repo.DailyMeterRepository
import com.belvavex.views.model.repo.SwagbucksAppRepository
import com.belvavex.views.model.response.DailyGoalMeter
import com.belvavex.views.model.response.SwagbucksAppsList

class HomeViewModel(
    var dailyMeterRepository: DailyMeterRepository,
    var swagbucksAppRepository: SwagbucksAppRepository
) : BaseViewModel() {

    private val dailyGoalMeter = MutableLiveData<ApiResponse<DailyGoalMeter>>()
    private val swagbucksApps = MutableLiveData<ApiResponse<SwagbucksAppsList>>()

    /**
     * The active flag is forwarded unchanged alongside the holder.
     */
    fun executeDailyMeterData(active: Boolean) {
        dailyMeterRepository.getDailyGoalMeter(active, dailyGoalMeter)
    }

    fun executeSwagbucksApps() {
        swagbucksAppRepository.getSwagbucksApps(swagbucksApps)
    }

    fun getDailyMeterData(): MutableLiveData<ApiResponse<DailyGoalMeter>> {
        return dailyGoalMeter
    }

    fun getSwagBuckApps(): MutableLiveData<ApiResponse<SwagbucksAppsList>> {
        return swagbucksApps
    }

    fun getCellularDataEnable(): Boolean {
        // Unlike the other flags in this class, this one comes from the shared preference store
        // rather than from a repository.
        return preferences.prefIsCellularData()
    }

    fun getIsWinner(): Boolean {
        return dailyMeterRepository.getIsWinner()
    }

    fun getSavedActivate(): Boolean {
        return dailyMeterRepository.getActivate()
    }

    fun saveActivate(activate: Boolean) {
        dailyMeterRepository.saveActivate(activate)
    }

}
