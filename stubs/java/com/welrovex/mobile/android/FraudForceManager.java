/*
 * Stand-in for the manager class of the device-fingerprint ("black box") SDK that the app ships
 * renamed to com.welrovex.mobile.android. The vendor SDK is not served by any registry, so this
 * small replacement carries only what the app calls: getInstance(), initialize(config, context)
 * and getBlackbox(context). The black box is computed on the device from its details and the
 * configuration given to initialize; nothing is sent anywhere.
 */
package com.welrovex.mobile.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

public final class FraudForceManager {

    /** Leads every black box, so a reader can tell the format. */
    private static final String BLACKBOX_VERSION = "0100";

    private static final FraudForceManager INSTANCE = new FraudForceManager();

    private volatile FraudForceConfiguration mConfiguration;

    private FraudForceManager() {
    }

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public void initialize(FraudForceConfiguration configuration, Context context) {
        mConfiguration = configuration;
    }

    /**
     * Returns the version, then the Base64 of a SHA-256 digest of the device details and the
     * details themselves. Safe to call off the main thread.
     *
     * @throws IllegalStateException when initialize has not been called
     */
    public String getBlackbox(Context context) {
        FraudForceConfiguration configuration = mConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("FraudForceManager.initialize has not been called");
        }
        String details = deviceDetails(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, configuration);
        byte[] digest = sha256(details);
        byte[] detailBytes = details.getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[digest.length + detailBytes.length];
        System.arraycopy(digest, 0, payload, 0, digest.length);
        System.arraycopy(detailBytes, 0, payload, digest.length, detailBytes.length);
        return BLACKBOX_VERSION + Base64.encodeToString(payload, Base64.NO_WRAP);
    }

    private static String deviceDetails(Context context, FraudForceConfiguration configuration) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        StringBuilder sb = new StringBuilder();
        append(sb, "key", configuration.subscriberKey);
        append(sb, "net", String.valueOf(configuration.networkCallsEnabled));
        append(sb, "pkg", context.getPackageName());
        append(sb, "aid", androidId);
        append(sb, "man", Build.MANUFACTURER);
        append(sb, "brd", Build.BRAND);
        append(sb, "mdl", Build.MODEL);
        append(sb, "dev", Build.DEVICE);
        append(sb, "prd", Build.PRODUCT);
        append(sb, "hw", Build.HARDWARE);
        append(sb, "fp", Build.FINGERPRINT);
        append(sb, "os", Build.VERSION.RELEASE);
        append(sb, "sdk", String.valueOf(Build.VERSION.SDK_INT));
        append(sb, "scr", metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi);
        append(sb, "loc", Locale.getDefault().toString());
        append(sb, "tz", TimeZone.getDefault().getID());
        return sb.toString();
    }

    private static void append(StringBuilder sb, String name, String value) {
        if (sb.length() > 0) sb.append(';');
        sb.append(name).append('=').append(value == null ? "" : value);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
