/*
 * Holds endpoint paths, a timeout and the base URL builder.
 */
package com.teltelin.adsdk.net;

public class RestConstants {

    static final String NCRAVE_TOKEN_URL = "/mobile/token";
    static final String NCRAVE_AD_URL = "/feed/?type=mobileads";
    static final int API_TIME_OUT = 30 * 1000;

    public static String getBaseUrl(boolean isSecure, boolean defaultHost, String customHost) {
        String baseUrl = isSecure ? "https://" : "http://";
        if (defaultHost)
            baseUrl += "syn.adfeed.example";
        else
            baseUrl += customHost;
        return baseUrl;
    }
}
