package com.belvavex.views.model.remote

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

    fun getLoginParams(email: String, password: String): Map<String, String> {
        val signature = "$email:$SIG_KEY:$password"
        val jsonObj = HashMap<String, String>()
        jsonObj["emailAddress"] = email
        jsonObj["pswd"] = password
        jsonObj["persist"] = "on"
        jsonObj["showmeter"] = "1"
        jsonObj["returnusamp"] = "1"
        jsonObj["advertiserID"] = DeviceUtils.ADVERTISER_ID
        jsonObj["modelNumber"] = DeviceUtils.DEVICE_MODEL
        jsonObj["osVersion"] = DeviceUtils.DEVICE_OS_VERSION
        jsonObj["hasOffersId"] = ""
        jsonObj["extInfo"] = "true"
        jsonObj["sig"] = EncryptionUtils.getHashMd5FromString(signature)
        return jsonObj
    }

    fun getSignUpParams(email: String, password: String, blackBox: String): Map<String, String> {
        val signature = "$email:$SIG_KEY:$password"
        val jsonObj = HashMap<String, String>()
        jsonObj["emailAddress"] = email
        jsonObj["pswd"] = password
        jsonObj["cmp"] = "495"
        jsonObj["blackBox"] = blackBox
        jsonObj["hasOffersId"] = ""
        jsonObj["sig"] = EncryptionUtils.getHashMd5FromString(signature)
        jsonObj["cxid"] = "8"
        return jsonObj

    }

    fun getUserStatusRequest(token: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["token"] = token
        return map
    }

    fun getGlobalSettingsRequest(): Map<String, String> {
        val map = HashMap<String, String>()
        map["appversion"] = 20.toString()
        map["appid"] = 14.toString()
        return map
    }

    fun getVideoSegmentRequest(token: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["token"] = token
        return map
    }

    fun getSegmentRequest(engagement: Int, memberId:String, list: List<AdFillData>): VideoSegment {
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
        val signature =
            "$memberId:$SIG_KEY:$videoRandId:14:20"
        videoSegment.sig = EncryptionUtils.getHashMd5FromString(signature)
        return videoSegment
    }

    fun getDailyMeter(activate: Boolean, token: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["activate"] = activate.toString()
        map["token"] = token
        return map
    }

    fun getSwagbucksApp(token: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["token"] = token
        return map
    }

    fun getAdvertiserID(): Map<String, String> {
        val map = HashMap<String, String>()
        map["advertiserID"] = DeviceUtils.ADVERTISER_ID
        map["sig"] = EncryptionUtils.getHashMd5FromString("22:" + DeviceUtils.ADVERTISER_ID+":"+SIG_KEY)
        return map
    }

}
