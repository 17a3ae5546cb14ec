/*
 * Static entry points for host apps: init creates the ad manager from a configuration, setUserId
 * updates the device uid in that configuration, and launch registers a listener and a loader
 * colour before it opens MainAdsActivity. The later calls depend on init having run first.
 */
package com.teltelin.adsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltelin.adsdk.ad.TeltelinAdConfig;
import com.teltelin.adsdk.ui.activities.MainAdsActivity;

public class TeltelinAdUtils {

    private static final String TAG = TeltelinAdUtils.class.getCanonicalName();


    public static void init(Application app, TeltelinAdConfig configuration) {

        // A null configuration fails at once here; calling init again with a valid one replaces
        // the existing manager.
        if (configuration == null) {
            throw new RuntimeException("TeltelinAdSDk must be initialized with TeltelinAdConfig Configuration in the application class");
        }

        initSdk(app, configuration);
    }

    public static boolean isInitialized() {
        return TeltelinAdManager.getInstance() != null;
    }

    private static void initSdk(Application app, TeltelinAdConfig configuration) {
        TeltelinAdManager.create(app, configuration);
    }

    public static void setUserId(String userId) {
        TeltelinAdManager manager = TeltelinAdManager.getInstance();
        if (manager != null) {
            TeltelinAdConfig config = manager.getmConfig();
            config.setDeviceUid(userId);
        } else {
            // Before init the id is only logged and is not stored anywhere.
            Log.e(TAG, "TeltelinAdSDK must be initialized before calling any of its method.");
        }
    }

    public static void launch(final Context context, TeltelinAdManager.AdListener listener,  String code) {
        // Both the exception thrown when the manager is missing and any failure from startActivity
        // are caught below, so the call returns without signalling failure.
        try {
            if (TeltelinAdManager.getInstance() != null) {
                TeltelinAdManager.getInstance().addAdListener(listener);
                TeltelinAdManager.getInstance().setLoaderColor(code);
                Intent intent = new Intent(context, MainAdsActivity.class);
                context.startActivity(intent);
            } else
                throw new RuntimeException("Teltelin Ad SDK must be initialized with a TeltelinAdConfig configuration");
        } catch (Exception ignored) {

        }


    }

}
