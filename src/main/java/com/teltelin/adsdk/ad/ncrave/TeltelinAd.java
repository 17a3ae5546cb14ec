/*
 * Describes an ad target built from a publisher id and an API key, plus options for a user agent,
 * an SSL flag, a live-URL flag and a test URL string. Defaults are an empty user agent with both
 * flags true and a null test URL. Instances travel as an Android Parcel, and the Parcel
 * constructor reads back, in the same order, exactly what writeToParcel writes after the base
 * fields.
 */
package com.teltelin.adsdk.ad.ncrave;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltelin.adsdk.ad.AdSource;
import com.teltelin.adsdk.ad.BaseAd;

/**
 * Ad descriptor for the TeltelinAd source, holding the publisher credentials and request options.
 */
public class TeltelinAd extends BaseAd implements Parcelable {

    private String apiKey;
    private String publisherId;
    private String userAgent = "";
    private boolean isSslEnabled = true;
    private boolean isLiveUrl = true;
    private String testUrl;

    /**
     * The booleans come back from ints, where any nonzero value means true, matching the 1 or 0
     * that writeToParcel stores.
     */
    protected TeltelinAd(Parcel in) {
        super(in);

        apiKey = in.readString();
        publisherId = in.readString();
        userAgent = in.readString();
        isSslEnabled = in.readInt() != 0;
        isLiveUrl = in.readInt() != 0;
        testUrl = in.readString();
    }

    /**
     * Note the argument order, publisher id then API key; swapping them still compiles because
     * both are strings.
     */
    public TeltelinAd(String publisherId, String apiKey) {
        this.setSource(AdSource.TeltelinAd);
        this.apiKey = apiKey;
        this.publisherId = publisherId;
    }

    public void enableSSL(boolean flag) {
        isSslEnabled = flag;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void enableLiveUrl(boolean flag) {
        isLiveUrl = flag;
    }

    public boolean isLiveUrl() {
        return isLiveUrl;
    }

    public boolean isSSLEnabled() {
        return isSslEnabled;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPublisherId() {
        return publisherId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(apiKey);
        dest.writeString(publisherId);
        dest.writeString(userAgent);
        // Each flag is stored as an int, 1 for true and 0 for false, which the Parcel constructor
        // decodes in this same position.
        dest.writeInt(isSslEnabled ? 1 : 0);
        dest.writeInt(isLiveUrl ? 1 : 0);
        dest.writeString(testUrl);
    }

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeltelinAd> CREATOR = new Creator<TeltelinAd>() {
        @Override
        public TeltelinAd createFromParcel(Parcel in) {
            return new TeltelinAd(in);
        }

        @Override
        public TeltelinAd[] newArray(int size) {
            return new TeltelinAd[size];
        }
    };
}
