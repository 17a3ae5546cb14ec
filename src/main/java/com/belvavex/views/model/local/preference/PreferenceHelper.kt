/*
 * Wraps one injected SharedPreferences with protected typed save and read helpers for subclasses,
 * and keeps the shared key names in the companion. Every write goes through apply, so the
 * in-memory value changes at once and the disk write happens in the background. Reads fall back to
 * null, 0 or false when a key is missing. Encrypted strings go through EncryptionUtils on the way
 * in and out.
 */
package com.belvavex.views.model.local.preference

import android.content.SharedPreferences
import com.belvavex.views.security.EncryptionUtils
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Typed access to the app's SharedPreferences; values saved with saveEncryptData are stored
 * AES-encrypted and read back with stringDecrypted.
 */
open class PreferenceHelper : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a SharedPreferences definition must be
     * registered by then.
     */
    private val preferences: SharedPreferences by inject()

    /**
     * Each save opens its own editor and applies it. Several saves in a row are separate writes,
     * unlike the single edit in clearOnLogout.
     */
    protected fun save(key: String, value: String) = preferences.edit().putString(key, value).apply()

    protected fun save(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    protected fun save(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    protected fun save(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    protected fun string(key: String): String? = preferences.getString(key, null)

    /**
     * A missing key and a stored 0 read the same. The same is true for intValue.
     */
    protected fun longValue(key: String): Long = preferences.getLong(key, 0L)

    /**
     * This is the only getter that lets the caller choose the default.
     */
    protected fun bool(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    protected fun intValue(key: String): Int = preferences.getInt(key, 0)

    /**
     * The stored string is the encrypted form, so reading the key with string() returns
     * ciphertext. stringDecrypted reverses it.
     */
    protected fun saveEncryptData(key: String, value: String) = save(key, EncryptionUtils.encrypt(value))

    /** The decrypted value, or "" when the key is absent or its value cannot be decrypted. */
    protected fun stringDecrypted(key: String): String {
        val stored = string(key)
        // Null and empty both return early, so an empty stored value never reaches decrypt.
        if (stored.isNullOrEmpty()) return ""
        return try {
            EncryptionUtils.decrypt(stored)
        } catch (e: Exception) {
            ""
        }
    }

    /** Removes the signed-in session: token, member, cached user, cookies and per-user flags. */
    fun clearOnLogout() {
        // All removals share one editor, so a single apply writes them together. Keys outside this
        // list, such as EMAIL, GLOBAL_DATA and ADVERTISER_ID, keep their values.
        preferences.edit().apply {
            listOf(
                TOKEN, MEMBER_ID, USER_DATA, COOKIES, LAST_USER_STATUS_UPDATE_TIMESTAMP,
                ACTIVATE, IS_WINNER, IS_GDPR_DONE
            ).forEach { remove(it) }
        }.apply()
    }

    /**
     * These are the names under which values are stored. Changing a value leaves data saved under
     * the old name unread.
     */
    companion object {
        const val TOKEN = "token"
        const val BASE_CHANNEL = "base_channel"
        const val LAST_GLOBAL_UPDATE_TIMESTAMP = "last_global_update_timestamp"
        const val RATE_APP = "rate_app"
        const val RATE_APP_DATE = "rate_app_date"
        const val RATE_APP_SB_COUNT = "rate_app_sb_count"
        const val MEMBER_ID = "member_id"
        const val EMAIL = "email"
        const val TRAFFIC_URL = "traffic_url"
        const val NEED_TO_CALL_FAKE_API = "need_to_call_fake_api"
        const val TRAFFIC_S = "traffic_s"
        const val LAST_TRAFFIC_UPDATE_TIMESTAMP = "last_traffic_update_timestamp"
        const val LAST_USER_STATUS_UPDATE_TIMESTAMP = "last_user_status_update_timestamp"
        const val USER_DATA = "user_data"
        const val GLOBAL_DATA = "global_data"
        const val USER_AGENT = "user_agent"
        const val COOKIES = "cookies"
        const val ACTIVATE = "activate"
        const val IS_WINNER = "is_winner"
        const val APP_INTERACT_TIME = "app_intract_time"
        const val AIDL_USER = "aidl_user"
        const val IS_GDPR_DONE = "is_gdpr_done"
        const val ADVERTISER_ID = "advertiser_id"
        const val IS_FIRST_TIME_LAUNCHED = "is_first_time_launched"
        const val CELLULAR_DATA = "cellular_data"
        const val IS_MIGRATION_INIT = "is_migration_init"
        const val UA_FIRST_RUN_KEY = "ua_first_run"
        const val ADS_DATA = "ads_data"
        const val ADS_DATA_NEW = "ads_data_new"
        const val SCORING_REQUIRED = "scoring_required"
        const val VIEWS_PER_REWARD = "views_per_reward"
    }
}
