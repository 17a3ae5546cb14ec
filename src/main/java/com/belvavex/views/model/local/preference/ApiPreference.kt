/*
 * Saves and reads back app settings and account data through the key-value helpers inherited from
 * PreferenceHelper, with each save method paired with a getter on the same key. The member id,
 * email, password, AIDL user and serialized user are written with saveEncryptData and read with
 * stringDecrypted. The other values go through plain save and typed getters. User and Global
 * objects are converted to JSON and back by the injected ReflectionUtil, so only those two pairs
 * need Koin to supply it. Most string getters turn a missing value into an empty string.
 */
package com.belvavex.views.model.local.preference

import com.belvavex.views.model.remote.ReflectionUtil
import com.belvavex.views.model.response.Global
import com.belvavex.views.model.response.User
import org.koin.core.inject

open class ApiPreference : PreferenceHelper() {
    /**
     * Koin resolves this lazily on first access, so only the user-data and global-setting methods
     * depend on ReflectionUtil being registered.
     */
    private val reflectionUtil: ReflectionUtil by inject()


    /**
     * There is no getter here: AppPreference.prefGetToken reads the same TOKEN key.
     */
    fun prefSaveToken(token: String) {
        save(TOKEN, token)
    }

    fun prefSaveBaseChannel(baseChannel: String) {
        save(BASE_CHANNEL, baseChannel)
    }

    fun prefGetBaseChannel(): String {
        return string(BASE_CHANNEL) ?: ""
    }

    /**
     * Timestamps are kept as epoch-style millisecond Longs and read back with longValue.
     */
    fun prefSaveLastGlobalUpdateTimestamp(currTimeInMillis: Long) {
        save(LAST_GLOBAL_UPDATE_TIMESTAMP, currTimeInMillis)
    }

    fun prefGetLastGlobalUpdateTimeStamp(): Long {
        return longValue(LAST_GLOBAL_UPDATE_TIMESTAMP)
    }

    fun prefSaveRateApp(rateApp: Boolean) {
        save(RATE_APP, rateApp)
    }

    fun prefGetRateApp(): Boolean {
        return bool(RATE_APP)
    }

    fun prefSaveRateAppDate(rateAppDate: String) {
        save(RATE_APP_DATE, rateAppDate)
    }

    fun prefGetRateAppDate(): String {
        return string(RATE_APP_DATE) ?: ""
    }

    fun prefSaveRateAppSBCount(rateAppSb: Int) {
        save(RATE_APP_SB_COUNT, rateAppSb)
    }

    fun prefGetRateAppSBCount(): Int {
        return intValue(RATE_APP_SB_COUNT)
    }

    fun prefSaveMemberId(memId: String) {
        saveEncryptData(MEMBER_ID, memId)
    }

    fun prefGetMemberId(): String {
        return stringDecrypted(MEMBER_ID)
    }

    fun prefSaveEmail(email: String) {
        saveEncryptData(EMAIL, email)
    }

    fun prefGetEmail(): String {
        return stringDecrypted(EMAIL)
    }

    fun prefSavePassword(pass: String) {
        // This uses the literal key "password" instead of a named constant, so prefGetPassword
        // must repeat the exact same string.
        saveEncryptData("password", pass)
    }

    fun prefGetPassword(): String {
        return stringDecrypted("password")
    }

    fun prefSaveTrafficUrl(url: String) {
        save(TRAFFIC_URL, url)
    }

    fun prefGetTrafficUrl(): String {
        return string(TRAFFIC_URL) ?: ""
    }

    fun prefSaveNeedToCallFakeApi(ivtCheck: Boolean) {
        save(NEED_TO_CALL_FAKE_API, ivtCheck)
    }

    fun prefGetNeedToCallFakeApi(): Boolean {
        return bool(NEED_TO_CALL_FAKE_API)
    }

    fun prefSaveTrafficS(traffics: Boolean) {
        save(TRAFFIC_S, traffics)
    }

    fun prefGetTrafficS(): Boolean {
        // Unlike the other boolean getters here, this passes true as a second argument to bool.
        return bool(TRAFFIC_S, true)
    }

    fun prefSaveLastTrafficUpdateTimestamp(currTimeInMillis: Long) {
        save(LAST_TRAFFIC_UPDATE_TIMESTAMP, currTimeInMillis)
    }

    fun prefGetLastTrafficUpdateTimestamp(): Long {
        return longValue(LAST_TRAFFIC_UPDATE_TIMESTAMP)
    }


    fun prefSaveLastUserStatusUpdateTimestamp(timeInMillis: Long) {
        save(LAST_USER_STATUS_UPDATE_TIMESTAMP, timeInMillis)
    }

    fun prefGetLastUserStatusUpdateTimeStamp(): Long {
        return longValue(LAST_USER_STATUS_UPDATE_TIMESTAMP)
    }

    /**
     * A null user is stored as an encrypted empty string rather than removed, so prefGetUserData
     * later passes that empty string to gsonToClass.
     */
    fun prefSaveUserData(user: User?) {
        user?.let {
            saveEncryptData(USER_DATA, reflectionUtil.gsonFromClass(user))
        } ?: saveEncryptData(USER_DATA, "")
    }

    fun prefGetUserData(): User {
        // Decrypts the stored JSON and parses it into a User, so the result for a cleared or
        // never-saved entry depends on stringDecrypted and gsonToClass.
        return reflectionUtil.gsonToClass(stringDecrypted(USER_DATA), User::class.java)
    }

    fun prefSaveGlobalSetting(setting: Global) {
        // Global settings are stored as plain JSON without encryption, unlike the user data.
        save(GLOBAL_DATA, reflectionUtil.gsonFromClass(setting))
    }

    fun prefGetGlobalSetting(): Global {
        // A missing entry becomes an empty string before parsing.
        return reflectionUtil.gsonToClass(string(GLOBAL_DATA) ?: "", Global::class.java)
    }

    fun prefGetUserAgent(): String? {
        // This returns null when nothing is stored rather than an empty string, and prefGetCookies
        // does the same.
        return string(USER_AGENT)
    }

    fun prefSaveUserAgent(userAgent: String) {
        save(USER_AGENT, userAgent)
    }

    fun prefGetCookies(): String? {
        return string(COOKIES)
    }

    fun prefSaveCookies(s: String) {
        save(COOKIES, s)
    }

    fun prefGetActivate(): Boolean {
        return bool(ACTIVATE)
    }

    fun prefSaveActivate(s: Boolean) {
        save(ACTIVATE, s)
    }

    fun prefGetIsWinner(): Boolean {
        return bool(IS_WINNER)
    }

    fun saveIsWinner(isWinner: Boolean) {
        save(IS_WINNER, isWinner)
    }

    fun prefGetLastAppInteractTime(): Long {
        return longValue(APP_INTERACT_TIME)
    }

    fun prefSaveLastAppInteractTime(time: Long) {
        // Writes the same APP_INTERACT_TIME key as AppPreference.saveAppInteractTime, so whichever
        // call runs last sets the value.
        save(APP_INTERACT_TIME, time)
    }


    fun getAidlUser(): String {
        // Reads the value that prefSaveAidlUser encrypts, the same way as the member id and email.
        return stringDecrypted(AIDL_USER)
    }

    fun prefSaveAidlUser(aidlUser: String) {
        saveEncryptData(AIDL_USER, aidlUser)
    }

    fun prefGetGdprDone(): Boolean {
        return bool(IS_GDPR_DONE)
    }

    fun prefSaveGdprDone(b: Boolean) {
        save(IS_GDPR_DONE, b)
    }
}
