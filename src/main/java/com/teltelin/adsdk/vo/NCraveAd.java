package com.teltelin.adsdk.vo;

import java.io.Serializable;

/**
 * One ad of the feed's "Ads" array. Gson fills it by field name, so the field names are the JSON
 * keys. It is Serializable only (not Parcelable) so the ad screen's Intent extra is unambiguous.
 */
public class NCraveAd implements Serializable {

    /**
     * Absent string keys leave their fields null.
     */
    private String url;
    private String ac;
    private int time;
    private String js;
    private String userAgent;
    private int pageLoadTime;
    private String callback;
    /**
     * Absent boolean and int keys leave false and 0.
     */
    private boolean enableThirdPartyCookies;
    private boolean enablePauseButton;
    private String adTitleText;

    public String getUrl() {
        return url;
    }

    public String getAc() {
        return ac;
    }

    public int getTime() {
        return time;
    }

    public String getJs() {
        return js;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getPageLoadTime() {
        return pageLoadTime;
    }

    /**
     * Setters let callers change these values after Gson filled the ad.
     */
    public void setPageLoadTime(int pageLoadTime) {
        this.pageLoadTime = pageLoadTime;
    }

    public String getCallback() {
        return callback;
    }

    public boolean isEnableThirdPartyCookies() {
        return enableThirdPartyCookies;
    }

    public boolean isEnablePauseButton() {
        return enablePauseButton;
    }

    public void setEnablePauseButton(boolean enablePauseButton) {
        this.enablePauseButton = enablePauseButton;
    }

    public String getAdTitleText() {
        return adTitleText;
    }

    public void setAdTitleText(String adTitleText) {
        this.adTitleText = adTitleText;
    }
}
