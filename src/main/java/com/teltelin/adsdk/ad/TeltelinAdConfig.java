/*
 * Carries the settings for an ad session and the list of ads to show. A Builder collects values
 * through chained setters, and build copies them into a new configuration in one step; after that
 * only the device uid, the pause button flag, the X-Requested-With flag and the enabling reward
 * can still change. The manager keeps one configuration and reads its ad list through prioritize,
 * which reorders the list in place.
 */
package com.teltelin.adsdk.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltelin.adsdk.ad.hyprmediate.MyHyprMX;
import com.teltelin.adsdk.ad.ncrave.TeltelinAd;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class TeltelinAdConfig implements Parcelable {

    public static final Creator<TeltelinAdConfig> CREATOR = new Creator<TeltelinAdConfig>() {
        @Override
        public TeltelinAdConfig createFromParcel(Parcel in) {
            return new TeltelinAdConfig(in);
        }

        @Override
        public TeltelinAdConfig[] newArray(int size) {
            return new TeltelinAdConfig[size];
        }
    };

    /**
     * Shared with the builder: build passes the builder's list by reference, so this field holds
     * that list, not a copy.
     */
    private LinkedList<BaseAd> adLinkedList;
    /**
     * Set by Builder.setDeviceIDFA and replaceable later through setDeviceUid.
     */
    private String deviceUid;

    private boolean isTestMode = false;
    private boolean isLocation = false;
    private boolean isWinner = false;
    private String enablingReward;

    private String adTitleText = "";
    /**
     * Zero unless the builder sets it; no unit or range is checked here.
     */
    private int pageLoadTimeout = 0;
    private String memberId;


    private boolean xRequestedWithEnable;
    private String xRequestedWithText = "";
    private boolean enablePauseButton;


    public boolean isEnablePauseButton() {
        return enablePauseButton;
    }

    public void setEnablePauseButton(boolean enablePauseButton) {
        this.enablePauseButton = enablePauseButton;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    private TeltelinAdConfig(Parcel in) {

    }

    private String data;

    private TeltelinAdConfig(LinkedList<BaseAd> ads) {
        this.adLinkedList = ads;

    }

    public boolean isTestModeEnabled() {
        return isTestMode;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public boolean isWinner() {
        return isWinner;
    }



    public String getData() {
        return data;
    }

    public LinkedList<BaseAd> prioritize() {

        // Collections.sort is stable, so ads with equal priority keep their insertion order;
        // priorities 3, 1, 1, 2 become 1, 1, 2, 3, with the two 1s in their old order. A null
        // list, as after setAdsQueue(null), makes this throw NullPointerException.
        Collections.sort(adLinkedList, new Comparator<BaseAd>() {
            @Override
            public int compare(BaseAd ads, BaseAd t1) {
                // Compares the values instead of subtracting them, so extremes such as
                // Integer.MIN_VALUE against a positive priority still sort correctly and do not
                // overflow.
                return ads.getPriority() < t1.getPriority() ? -1 : ads.getPriority() == t1.getPriority() ? 0 : 1;
            }
        });

        // The same list object is returned, so a caller that removes entries must copy it first,
        // as the manager does.
        return adLinkedList;
    }

    public String getAdTitleText() {
        return adTitleText;
    }

    public int getPageLoadTimeout() {
        return pageLoadTimeout;
    }

    public String getMemberId() {
        return memberId;
    }

    public boolean isXRequestedWithEnable() {
        return xRequestedWithEnable;
    }

    public void setXRequestedWithEnable(boolean xRequestedWithEnable) {
        this.xRequestedWithEnable = xRequestedWithEnable;
    }

    /**
     * Returns the text even when the X-Requested-With flag is false, because the two values are
     * stored separately.
     */
    public String xRequestedWithText() {
        return xRequestedWithText;
    }

    public String getEnablingReward() {
        return enablingReward;
    }

    public void setEnablingReward(String enablingReward) {
        this.enablingReward = enablingReward;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Starts with an empty ad queue, every flag false and empty title and header text; any value
     * that is not set keeps its default through build.
     */
    public static class Builder {
        private LinkedList<BaseAd> adLinkedList = new LinkedList<>();
        private boolean isTestMode = false;
        private boolean isLocation = false;
        private boolean isWinner = false;
        private String deviceUid;
        private String adTitleText = "";
        private int pageLoadTimeout = 0;
        private String memberId;

        private MyHyprMX hyprMediateAd;
        private TeltelinAd ad;

        private boolean xRequestedWithEnable;
        private String xRequestedWithText = "";
        private boolean enablePauseButton;
        private String data;
        private String enablingReward;

        public boolean isEnablePauseButton() {
            return enablePauseButton;
        }

        public Builder setEnablePauseButton(boolean enablePauseButton) {
            this.enablePauseButton = enablePauseButton;
            return this;
        }

        public boolean isxRequestedWithEnable() {
            return xRequestedWithEnable;
        }

        public Builder setxRequestedWithEnable(boolean xRequestedWithEnable) {
            this.xRequestedWithEnable = xRequestedWithEnable;
            return this;
        }

        public Builder setEnablingReward(String enablingReward) {
            this.enablingReward = enablingReward;
            return this;
        }

        public Builder setxRequestedWithText(String xRequestedWithText) {
            this.xRequestedWithText = xRequestedWithText;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        /**
         * Stored as the device uid, the same field that TeltelinAdUtils.setUserId overwrites later.
         */
        public Builder setDeviceIDFA(String deviceUid) {
            this.deviceUid = deviceUid;
            return this;
        }

        public Builder enableTestMode(boolean isTestMode) {

            this.isTestMode = isTestMode;
            return this;
        }

        public Builder enableLocation(boolean isLocation) {
            this.isLocation = isLocation;
            return this;
        }

        /**
         * Replaces the queue outright; without this call the queue stays empty, and the manager's
         * getNextAd returns null after prioritize.
         */
        public Builder setAdsQueue( LinkedList<BaseAd> adLinkedList) {
            this.adLinkedList = adLinkedList;
            return this;
        }

        public Builder setAdTitleText(String adTitleText) {
            this.adTitleText = adTitleText;
            return this;
        }

        public Builder setPageLoadTimeout(int pageLoadTimeout) {
            this.pageLoadTimeout = pageLoadTimeout;
            return this;
        }

        /**
         * Each call creates a new configuration, but all of them share this builder's ad list, so
         * sorting one reorders the others.
         */
        public TeltelinAdConfig build() {

            TeltelinAdConfig configuration = new TeltelinAdConfig(adLinkedList);
            configuration.isTestMode = this.isTestMode;
            configuration.isWinner = this.isWinner;
            configuration.isLocation = this.isLocation;
            configuration.deviceUid = this.deviceUid;
            configuration.memberId = this.memberId;
            configuration.adTitleText = this.adTitleText;
            configuration.pageLoadTimeout = this.pageLoadTimeout;
            configuration.enablePauseButton = this.enablePauseButton;
            configuration.data = this.data;
            configuration.xRequestedWithEnable = this.xRequestedWithEnable;
            configuration.xRequestedWithText = this.xRequestedWithText;
            configuration.enablingReward = this.enablingReward;
            return configuration;
        }

        public Builder setWinner(boolean isWinner) {
            this.isWinner = isWinner;
            return this;
        }

        public Builder setMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

    }
}
