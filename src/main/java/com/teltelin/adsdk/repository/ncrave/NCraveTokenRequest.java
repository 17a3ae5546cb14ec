/*
 * Builds the JSON body for the token call from publisher, member and device details. The
 * constructor fixes the SDK version field and turns the rewarding option from text into a boolean.
 * Two setters let TestMode and DeviceIDFA change after construction.
 */
package com.teltelin.adsdk.repository.ncrave;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NCraveTokenRequest {
    @SerializedName("PublisherID")
    private String publisherId;
    @SerializedName("memberID")
    private String memberId;
    @SerializedName("Key")
    private String key;
    @SerializedName("BundleID")
    private String bundleId;
    @SerializedName("OS")
    private String os;
    @SerializedName("OSVersion")
    private String osVersion;
    @SerializedName("DeviceModel")
    private String deviceModel;
    @SerializedName("DeviceIDFA")
    private String deviceIDFA;
    @SerializedName("LatLong")
    private String latLong;
    @SerializedName("AutoCloseOnly")
    private boolean autoCloseOnly;
    @SerializedName("TestMode")
    private boolean testMode;
    @SerializedName("SDKVer")
    private String sdkVer;
    @SerializedName("enableRewarding")
    private boolean enableRewarding;

    /**
     * The argument order differs from the field order, with deviceIDFA fourth before bundleId, so
     * callers must follow this signature.
     */
    public NCraveTokenRequest(String publisherId, String memberId, String key, String deviceIDFA, String bundleId, String os,
                              String osVersion, String deviceModel, String latLong, boolean autoCloseOnly, boolean testMode,
                              String enableRewarding) {
        this.publisherId = publisherId;
        this.memberId = memberId;
        this.key = key;
        this.deviceIDFA = deviceIDFA;
        this.bundleId = bundleId;
        this.os = os;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.latLong = latLong;
        this.autoCloseOnly = autoCloseOnly;
        this.testMode = testMode;
        // SDKVer is set to "5" for every instance, and no argument or setter changes it.
        this.sdkVer = "5";
        // Null or empty text counts as enabled, so rewarding is off only for other text; for
        // example null, "" and "TRUE" give true, and "no" gives false.
        this.enableRewarding = TextUtils.isEmpty(enableRewarding) || enableRewarding.equalsIgnoreCase("true");
    }

    /**
     * Lets a caller switch test mode after building the request, before it is sent.
     */
    public void setTestMode(boolean isTest) {
        this.testMode = isTest;
    }

    public void setDeviceIDFA(String deviceIDFA) {
        this.deviceIDFA = deviceIDFA;
    }
}
