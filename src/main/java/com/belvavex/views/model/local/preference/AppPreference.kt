/*
 * Saves and reads app-level flags, the advertiser id, two ad data strings and the
 * video-ads-per-reward count through PreferenceHelper's plain save and typed getters, with no
 * encryption. It reads the TOKEN key that ApiPreference.prefSaveToken writes. It writes the
 * APP_INTERACT_TIME key that ApiPreference also reads and writes.
 */
package com.belvavex.views.model.local.preference

class AppPreference : PreferenceHelper() {

    /**
     * A missing token comes back as an empty string, never null.
     */
    fun prefGetToken(): String {
        return string(TOKEN) ?: ""
    }


    fun prefSaveAdvertiserId(advertiserId: String) {
        save(ADVERTISER_ID, advertiserId)
    }

    fun prefSaveFirstTimeLaunched(boolean: Boolean) {
        save(IS_FIRST_TIME_LAUNCHED, boolean)
    }

    fun prefSaveCellularData(cellularData: Boolean) {
        save(CELLULAR_DATA, cellularData)
    }

    fun prefGetAdvertiserId(): String {
        return string(ADVERTISER_ID) ?: ""
    }

    fun prefIsCellularData(): Boolean {
        return bool(CELLULAR_DATA)
    }

    fun prefIsFirstTimeLaunched(): Boolean {
        return bool(IS_FIRST_TIME_LAUNCHED)
    }

    fun prefIsMigrationInit(): Boolean {
        return bool(IS_MIGRATION_INIT)
    }

    fun prefSaveMigrationInit(boolean: Boolean) {
        save(IS_MIGRATION_INIT, boolean)
    }

    fun saveAppInteractTime(currentTimeMillis: Long) {
        save(APP_INTERACT_TIME, currentTimeMillis)
    }


    /**
     * Nothing in this class reads UA_FIRST_RUN_KEY back.
     */
    fun saveUAFirstRun(isFirstRun: Boolean) {
        save(UA_FIRST_RUN_KEY, isFirstRun)
    }

    fun saveNcraveData(data: String) {
        // ADS_DATA and ADS_DATA_NEW are separate keys, and both getters return null when unset.
        save(ADS_DATA, data)
    }

    fun getNcraveData(): String? {
        return string(ADS_DATA)
    }

    fun saveNCraveModel(data: String) {
        save(ADS_DATA_NEW, data)
    }

    fun getNcraveModel(): String? {
        return string(ADS_DATA_NEW)
    }


    fun getNcraveScoringRequired(): Boolean {
        return bool(SCORING_REQUIRED)
    }

    fun prefSaveNcraveScoringRequired(b: Boolean) {
        save(SCORING_REQUIRED, b)
    }


    fun prefSaveVideoAdsToEarn(viewRemainingAds: Int) {
        save(VIEWS_PER_REWARD, viewRemainingAds)
    }

    fun getVideoAdsToEarn(): Int {
        // Returns the count last stored by prefSaveVideoAdsToEarn under VIEWS_PER_REWARD.
        return intValue(VIEWS_PER_REWARD)
    }

}
