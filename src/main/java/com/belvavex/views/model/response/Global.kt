package com.belvavex.views.model.response

import com.google.gson.annotations.SerializedName

/**
 * Global settings; the server keys are the property names as written. The defaults stand when a
 * key is missing: a 3 s feedback timer, no device restriction and every country supported.
 */
class Global {
    @SerializedName("LIKEDISLIKETIMER")
    var LIKEDISLIKETIMER: Int = 3

    @SerializedName("INACTIVITYTIMER")
    var INACTIVITYTIMER: String? = null

    @SerializedName("RECATCHASUPPORT")
    var RECATCHASUPPORT: String? = null

    @SerializedName("xRequestedWith_ENABLED")
    var xRequestedWith_ENABLED: Int = 0

    @SerializedName("nCRAVEADTEXT")
    var nCRAVEADTEXT: String? = null

    var xxappupdate: String? = null

    /**
     * This is a String, not an Int, so it is read and compared as text.
     */
    @SerializedName("XXDEVICELOCALRESTRICTION")
    var XXDEVICELOCALRESTRICTION: String = "0"

    @SerializedName("VIDEOSUPPORTEDCOUNTRYCODES")
    var VIDEOSUPPORTEDCOUNTRYCODES: String = ""
}
