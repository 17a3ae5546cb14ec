/*
 * Stores strings and booleans in one private SharedPreferences file through a lazily created
 * singleton. Writes use apply, so they are queued asynchronously rather than committed before the
 * method returns. Reads fall back to an empty string or false when a key is absent.
 */
package com.teltelin.adsdk.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {


    private static final String SHARED_PREF = "teltelin-ad-shared-pref";

    public static final String ADS_DATA = "ads_data";

    public static final String NCRAVE_TOKEN = "ncrave_token";
    public static final String CURRENT_LOC = "current_loc";
    public static final String USER_MEMBER_ID = "memberId";
    public static final String IS_UPDATED = "isUpdated";


    private static AdPreferences sInstance;
    private final Context mContext;

    private AdPreferences(Context context) {
        mContext = context;
    }

    /**
     * Returns the first instance created, and later calls ignore their argument. It holds the
     * Application context, which lives as long as the process, so no Activity is kept alive.
     */
    public static AdPreferences create(Application application) {
        if (sInstance == null) {
            sInstance = new AdPreferences(application);
        }
        return sInstance;
    }

    public void save(String key, String data) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, data);
        editor.apply();
    }

    public void save(String key, boolean data) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    public String get(String key) {
        return getPreferences().getString(key, "");
    }

    public Boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    private SharedPreferences getPreferences() {
        // Looks the file up on each call instead of caching it. MODE_PRIVATE limits access to the
        // calling app.
        return mContext.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }
}
