/*
 * Builds the form-field maps and the segment body sent to the server, and signs the login,
 * sign-up, segment and advertiser-id requests with an MD5 hash over values joined by colons with
 * SIG_KEY. Each builder makes a fresh HashMap per call, keyed by ApiKeypool names, so the builders
 * share no state and can be called in any order. Device fields are read from DeviceUtils at the
 * moment of each call.
 */
package com.belvavex.views.model.remote

import com.belvavex.views.config.ApiKeypool
import com.belvavex.views.model.response.AdFillData
import com.belvavex.views.model.response.VideoSegment
import com.belvavex.views.security.EncryptionUtils
import com.belvavex.views.utils.DeviceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

object RequestParams {

    // Shared secret mixed into the MD5 request signatures
    private const val SIG_KEY = "YOUR_SIG_KEY"

    /**
     * Signs email:SIG_KEY:password, which lets the server check the hash against the plain email
     * and password in the same map; changing either value or the colon order changes the hash.
     */
    fun getLoginParams(email: String, password: String): Map<String, String> {
        val signature = "$email:$SIG_KEY:$password"
        val params = HashMap<String, String>()
        params[ApiKeypool.EMAIL_ADDRESS] = email
        params[ApiKeypool.PSWD] = password
        params[ApiKeypool.PERSIST] = "on"
        params[ApiKeypool.SHOWMETER] = "1"
        params[ApiKeypool.RETURNUSAMP] = "1"
        params[ApiKeypool.ADVERTISER_ID] = DeviceUtils.ADVERTISER_ID
        params[ApiKeypool.MODEL_NUMBER] = DeviceUtils.DEVICE_MODEL
        params[ApiKeypool.OS_VERSION] = DeviceUtils.DEVICE_OS_VERSION
        params[ApiKeypool.HAS_OFFERS_ID] = ""
        params[ApiKeypool.EXT_INFO] = "true"
        params[ApiKeypool.SIG] = EncryptionUtils.getHashMd5FromString(signature)
        return params
    }

    /**
     * Signs the same email:SIG_KEY:password string as login, but sends the caller's blackBox and
     * fixed CMP and CXID values in place of the device fields.
     */
    fun getSignUpParams(email: String, password: String, blackBox: String): Map<String, String> {
        val signature = "$email:$SIG_KEY:$password"
        val params = HashMap<String, String>()
        params[ApiKeypool.EMAIL_ADDRESS] = email
        params[ApiKeypool.PSWD] = password
        params[ApiKeypool.CMP] = "495"
        params[ApiKeypool.BLACK_BOX] = blackBox
        params[ApiKeypool.HAS_OFFERS_ID] = ""
        params[ApiKeypool.SIG] = EncryptionUtils.getHashMd5FromString(signature)
        params[ApiKeypool.CXID] = "8"
        return params

    }

    fun getUserStatusRequest(token: String): Map<String, String> {
        val map = HashMap<String, String>()
        map[ApiKeypool.TOKEN] = token
        return map
    }

    fun getGlobalSettingsRequest(): Map<String, String> {
        val map = HashMap<String, String>()
        map[ApiKeypool.APPVERSION] = 20.toString()
        map[ApiKeypool.APP_ID] = 14.toString()
        return map
    }

    fun getVideoSegmentRequest(token: String): Map<String, String> {
        val map = HashMap<String, String>()
        map[ApiKeypool.TOKEN] = token
        return map
    }

    fun getSegmentRequest(engagement: Int, memberId:String, list: List<AdFillData>): VideoSegment {
        // The range is inclusive, so r has 2 to 4 digits and the id is the six MMddyy digits
        // followed by r; with r = 457 the string has nine digits, which fits in a Long. A month
        // below 10 starts with 0, and parseLong drops that zero from the number.
        val r = (20..9999).random()
        val sdf = SimpleDateFormat("MMddyy", Locale.ENGLISH)
        val currentAndUniversalTime = Calendar.getInstance()
        // Segment id: current date (MMddyy) followed by a random number
        val videoRandId: Long =
            java.lang.Long.parseLong(sdf.format(currentAndUniversalTime.time) + r)
        val videoSegment = VideoSegment(
            engagement,
            videoRandId,
            Array(list.size) {
                return@Array VideoSegment.AdData(list[it].networkID, list[it].fills, list[it].unfills)
            }
        )
        // Signs memberId together with the generated id and the same 14 and 20 that
        // getGlobalSettingsRequest sends as app id and version.
        val signature =
            "$memberId:$SIG_KEY:$videoRandId:14:20"
        videoSegment.sig = EncryptionUtils.getHashMd5FromString(signature)
        return videoSegment
    }

    fun getDailyMeter(activate: Boolean, token: String): Map<String, String> {
        val map = HashMap<String, String>()
        map[ApiKeypool.ACTIVATE] = activate.toString()
        map[ApiKeypool.TOKEN] = token
        return map
    }

    fun getSwagbucksApp(token: String): Map<String, String> {
        val map = HashMap<String, String>()
        map[ApiKeypool.TOKEN] = token
        return map
    }

    fun getAdvertiserID(): Map<String, String> {
        val map = HashMap<String, String>()
        map[ApiKeypool.ADVERTISER_ID] = DeviceUtils.ADVERTISER_ID
        // Unlike the credential signatures, the key comes last here: 22:advertiserId:SIG_KEY.
        map[ApiKeypool.SIG] = EncryptionUtils.getHashMd5FromString("22:" + DeviceUtils.ADVERTISER_ID+":"+SIG_KEY)
        return map
    }

}
