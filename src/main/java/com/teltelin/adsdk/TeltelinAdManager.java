/*
 * Holds the process-wide ad state: the configuration, a working queue of ads, the loader colour
 * and one listener. Callers create the single instance first, then call prioritize to copy the
 * configuration's sorted ads into the queue, and then call getNextAd to take them one at a time
 * from the front. Status codes from the ad flow arrive through notifyStatus and are turned into
 * the matching AdListener callback.
 */
package com.teltelin.adsdk;

import android.app.Application;

import com.teltelin.adsdk.ad.AdSource;
import com.teltelin.adsdk.ad.BaseAd;
import com.teltelin.adsdk.ad.TeltelinAdConfig;
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse;

import java.util.LinkedList;

public class TeltelinAdManager {

    private static final String TAG = TeltelinAdManager.class.getCanonicalName();
    /**
     * Null until create runs; each call to create replaces it with a new manager.
     */
    private static TeltelinAdManager sInstance;

    private String colorCode = null;

    private AdListener mAdListener;
    private Application mApp;
    private LinkedList<BaseAd> mAdList;
    public TeltelinAdConfig mConfig;

    private TeltelinAdManager(Application app, TeltelinAdConfig configuration) {
        mConfig = configuration;
        mApp = app;
    }

    public static TeltelinAdManager getInstance() {
        return sInstance;

    }

    public static void create(Application app, TeltelinAdConfig configuration) {
        sInstance = new TeltelinAdManager(app, configuration);

    }

    /**
     * Only one listener is kept, so a new one replaces the previous one.
     */
    public void addAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public String getLoaderColor() {
        return colorCode;
    }

    public void setLoaderColor(String code) {
        colorCode = code;
    }

    public void removeAdListener() {
        this.mAdListener = null;
    }

    public TeltelinAdConfig getmConfig() {
        return mConfig;
    }

    public void prioritize() {
        // The sorted list is cloned so that popping ads here leaves the configuration's own list
        // intact; the clone is shallow, so the ad objects are shared. This must run before
        // getNextAd, which otherwise returns null.
        mAdList = (LinkedList<BaseAd>) mConfig.prioritize().clone();
    }

    public BaseAd getNextAd() {
        if (mAdList == null || mAdList.isEmpty()) {
            return null;
        }

        // pop takes the head, which after prioritize is the smallest priority value; for
        // priorities 2, 1, 3 the first call returns the ad with 1.
        return mAdList.pop();
    }


    public void notifyStatus(AdSource source, int status) {
        // No response is passed, so status 2 or 3 sent this way reaches the listener with a null
        // response.
        notifyStatus(source, status, null);
    }

    public void notifyStatus(AdSource source, int status, NCraveAdResponse ncravead) {

        // Without a listener the status is dropped, not stored; codes outside 0 to 7 are ignored
        // below.
        if (mAdListener == null) {
            return;
        }

        switch (status) {

            case 0:
                mAdListener.onAdFlowStart();
                break;

            case 1:
                mAdListener.onAdRequested(source);
                break;

            case 2:
                mAdListener.onAdStarted(source, ncravead);
                break;

            case 3:
                mAdListener.onAdNotFound(source, "Ad not found", ncravead);
                break;

            case 4:
                // Code 4 always reports a null response, even when one was passed in.
                mAdListener.onAdNotFound(source, "No valid ad token found. Please check your publisher ID and API key", null);
                break;

            case 5:
                // Codes 5 and 6 differ only in the rewarded flag: 5 gives false, 6 gives true.
                mAdListener.onAdFinished(source, false);
                break;

            case 6:
                mAdListener.onAdFinished(source, true);
                break;

            case 7:
                mAdListener.onAdFlowFinished();
                break;
        }

    }

    public interface AdListener {

        void onAdFlowStart();

        void onAdRequested(AdSource source);

        void onAdStarted(AdSource source, NCraveAdResponse ncravead);

        void onAdFinished(AdSource source, boolean isRewarded);

        void onAdNotFound(AdSource source, String reason, NCraveAdResponse ncravead);

        void onAdFlowFinished();

    }
}
