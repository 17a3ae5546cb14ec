package com.teltelin.adsdk.utils;

import android.os.Build;

/**
 * Device details sent with the token request.
 */
public class DeviceInfo {

    /**
     * Read once when the class loads and fixed for the process.
     */
    public static final String OS_VERSION = Build.VERSION.RELEASE;
    public static final String DEVICE_MODEL = Build.MODEL;
}
