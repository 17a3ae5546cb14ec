/*
 * Runs a chain of ads from the shared TeltelinAdManager. On create it reads the location when
 * permission is held, stores it, and asks the manager for the next ad. For a TeltelinAd it fetches
 * a token and then an ad through MainAdsViewModel's LiveData, and caches the token, member id and
 * the response's data string in AdPreferences. A returned ad is opened through
 * NavigationController, and the result that comes back ends the chain; any other ad type, a
 * missing ad or an empty response also ends it through endAds. Each step reports a numeric status
 * to the manager with notifyStatus.
 */
package com.teltelin.adsdk.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.teltelin.adsdk.TeltelinAdManager;
import com.teltelin.adsdk.R;
import com.teltelin.adsdk.ad.AdSource;
import com.teltelin.adsdk.ad.BaseAd;
import com.teltelin.adsdk.ad.TeltelinAdConfig;
import com.teltelin.adsdk.ad.ncrave.TeltelinAd;
import com.teltelin.adsdk.databinding.ActivityMainScreenBinding;
import com.teltelin.adsdk.repository.ncrave.NCraveAdRequest;
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse;
import com.teltelin.adsdk.repository.ncrave.NCraveTokenRequest;
import com.teltelin.adsdk.storage.AdPreferences;
import com.teltelin.adsdk.ui.common.NavigationController;
import com.teltelin.adsdk.utils.DeviceInfo;
import com.teltelin.adsdk.utils.LocationFinder;
import com.teltelin.adsdk.utils.MSupport;
import com.teltelin.adsdk.vo.Resource;
import com.teltelin.adsdk.vo.Status;
import com.wang.avi.AVLoadingIndicatorView;

public class MainAdsActivity extends BaseActivity {
    public final static String TAG = MainAdsActivity.class.getName();
    public NavigationController mNavigationController;
    ActivityMainScreenBinding mBinding;
    MainAdsViewModel mMainAdsViewModel;
    TeltelinAdManager mAdManager;
    LocationFinder mLocationFinder;
    /**
     * The listener removes itself before it hands the location on, so the ad chain starts from the
     * first location it reports.
     */
    private LocationFinder.LocationFinderListener mLocationListener = location -> {
        mLocationFinder.removeListener();
        onLocationFetched(location);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_screen);
        // The loader starts hidden; initNCrave shows it, and the ad observer hides it again once a
        // result arrives.
        busy(false);
        mNavigationController = new NavigationController(this);
        mMainAdsViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainAdsViewModel.class);
        mAdManager = TeltelinAdManager.getInstance();
        // Without the manager nothing can be fetched or reported, so the activity closes at once.
        if (mAdManager != null) {
            mAdManager.prioritize();
            mAdManager.notifyStatus(AdSource.TeltelinAd, 0);
            getLocation();
        } else {
            Log.e(TAG, "TeltelinAdManager instance is null");
            finish();
        }

        // The loader color is an optional string from the manager; Color.parseColor throws on a
        // value it can't parse, and that is logged and leaves the default color.
        if (mAdManager != null && mAdManager.getLoaderColor() != null) {
            try {
                ((AVLoadingIndicatorView) findViewById(R.id.loader)).getIndicator().setColor(Color.parseColor(mAdManager.getLoaderColor()));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Color Code Invalid");
            }
        }
    }

    private void getLocation() {
        // Without location permission the chain still starts, with the location stored as "0,0".
        if (MSupport.hasPermissions(this, MSupport.LOCATION_PERMISSION)) {
            mLocationFinder = new LocationFinder(this, mLocationListener);
            mLocationFinder.find();
        } else {
            onLocationFetched(null);
        }
    }

    private void onLocationFetched(Location location) {
        // The location is stored as "lat,lng", so 12.5 and 77.25 give "12.5,77.25"; with no fix,
        // or with location off in the config, "0,0" is stored instead. getTokenRequest reads this
        // value back.
        if (location != null && mAdManager.mConfig.isLocation()) {
            AdPreferences.create(getApplication()).save(AdPreferences.CURRENT_LOC, location.getLatitude() + "," + location.getLongitude());
        } else {
            AdPreferences.create(getApplication()).save(AdPreferences.CURRENT_LOC, "0,0");
        }
        nextAd(false);
    }

    /**
     * wasLastAdShown is true only when coming from onActivityResult, so the chain ends after one
     * ad screen returns, even though getNextAd is still called. Otherwise only a TeltelinAd
     * continues, and anything else, null included, ends the chain.
     */
    private void nextAd(boolean wasLastAdShown) {
        Log.v(TAG, "nextAd() - wasLastAdShown = " + wasLastAdShown);
        BaseAd ad = mAdManager.getNextAd();
        if (!wasLastAdShown) {
            if (ad != null) {
                if (ad instanceof TeltelinAd) {
                    initNCrave((TeltelinAd) ad);
                } else {
                    endAds();
                }
            } else {
                endAds();
            }
        } else {
            endAds();
        }
    }

    private void initNCrave(TeltelinAd ncraveAd) {
        busy(true);
        // The repository's network settings come from this ad and are applied before any request
        // is made.
        mMainAdsViewModel.updateRetrofit(ncraveAd.isSSLEnabled(), ncraveAd.isLiveUrl(), ncraveAd.getUserAgent(), ncraveAd.getTestUrl());
        try {
            if (mAdManager != null) {
                String stored_member_id = AdPreferences.create(getApplication()).get(AdPreferences.USER_MEMBER_ID);
                // A different member id clears the cached token, so a token is never reused across
                // members; the comparison ignores case, and a missing member id counts as another.
                if (TextUtils.isEmpty(stored_member_id) || !stored_member_id.equalsIgnoreCase(mAdManager.getmConfig().getMemberId())) {
                    AdPreferences.create(getApplication()).save(AdPreferences.NCRAVE_TOKEN, "");
                    AdPreferences.create(getApplication()).save(AdPreferences.USER_MEMBER_ID, mAdManager.getmConfig().getMemberId());
                }
            }
        } catch (Exception e) {

        }
        // A new token is requested when none is cached or when IS_UPDATED is not yet set. The flag
        // is set right away, so a later ad that has a cached token goes straight to the ad
        // request.
        if (AdPreferences.create(getApplication()).get(AdPreferences.NCRAVE_TOKEN).isEmpty() ||
                !AdPreferences.create(getApplication()).getBoolean(AdPreferences.IS_UPDATED)) {

            AdPreferences.create(getApplication()).save(AdPreferences.IS_UPDATED, true);
            mAdManager.notifyStatus(AdSource.TeltelinAd, 1);
            mMainAdsViewModel.setTokenRequest(getTokenRequest(ncraveAd));
            // One observer at a time: the one added for an earlier ad would handle this ad's token
            // too.
            mMainAdsViewModel.getToken().removeObservers(this);
            mMainAdsViewModel.getToken().observe(this, resource -> {
                // LOADING emissions are skipped; the observer acts only on a finished result.
                if (resource == null || resource.status == Status.LOADING) {
                    return;
                }

                // With no token, status 4 is reported and the next ad is tried, which may end the
                // chain.
                if (resource.data == null) {
                    mAdManager.notifyStatus(AdSource.TeltelinAd, 4);
                    nextAd(false);
                    return;
                }

                // The token is cached before the ad request so that the branch below can reuse it
                // for later ads; the request also carries the ADS_DATA stored from the last
                // response.
                AdPreferences.create(getApplication()).save(AdPreferences.NCRAVE_TOKEN, resource.data);
                mMainAdsViewModel.setAdRequest(getAdRequest(resource.data, mAdManager.getmConfig().isWinner(),
                        AdPreferences.create(getApplication()).get(AdPreferences.ADS_DATA)));
            });
        } else {
            // This is the cached-token path: the same ad request is built directly, with no token
            // call.
            mAdManager.notifyStatus(AdSource.TeltelinAd, 1);
            mMainAdsViewModel.setAdRequest(getAdRequest(AdPreferences.create(getApplication()).get(AdPreferences.NCRAVE_TOKEN),
                    mAdManager.getmConfig().isWinner(), AdPreferences.create(getApplication()).get(AdPreferences.ADS_DATA)));
        }

            // Observed on every initNCrave call, in place of the earlier call's observer; it fires
            // for whichever ad request was set last.
            mMainAdsViewModel.getAd().removeObservers(this);
            mMainAdsViewModel.getAd().observe(this, resource -> {
                if (resource == null || resource.status == Status.LOADING) {
                    return;
                }
                busy(false);
                NCraveAdResponse response = resource.data;
                // An empty or missing ad list reports status 3 and tries the next ad; status 2 is
                // reported before it when the response flags the daily limit or scoring.
                if (response == null || response.getAds() == null || response.getAds().length <= 0) {
                    if (response != null && (response.isHitDailyLimit() || response.isScoringRequired())) {
                        mAdManager.notifyStatus(AdSource.TeltelinAd, 2, response);
                    }
                    if (response != null) {
                        saveAdsData(response.getData());
                    }
                    mAdManager.notifyStatus(AdSource.TeltelinAd, 3, response);
                    nextAd(false);
                } else {
                    // Only the first ad in the array is used; before it is shown it gets the page
                    // load timeout, title text and pause-button setting from the config.
                    response.getAds()[0].setPageLoadTime(mAdManager.getmConfig().getPageLoadTimeout());
                    response.getAds()[0].setAdTitleText(mAdManager.getmConfig().getAdTitleText());
                    response.getAds()[0].setEnablePauseButton(mAdManager.getmConfig().isEnablePauseButton());
                    saveAdsData(response.getData());
                    mAdManager.notifyStatus(AdSource.TeltelinAd, 2, response);
                    // When the daily limit is hit, status 3 is reported instead of opening the ad.
                    if (response.isHitDailyLimit()) {
                        mAdManager.notifyStatus(AdSource.TeltelinAd, 3, response);
                    } else {
                        mNavigationController.navigateToNCraveAds(response.getAds()[0]);
                    }
                }

        });
    }

    /**
     * An empty new data string never overwrites a stored non-empty one: stored "x" with new ""
     * keeps "x". Any non-empty value is saved, and so is empty over empty.
     */
    private void saveAdsData(String data) {
        String store_ads_data = AdPreferences.create(getApplication()).get(AdPreferences.ADS_DATA);
        if (TextUtils.isEmpty(data) && !TextUtils.isEmpty(store_ads_data)) {
            return;
        }
        AdPreferences.create(getApplication()).save(AdPreferences.ADS_DATA, data);
    }

    /**
     * Returns null when the config is missing; the view model then switches the token output to
     * AbsentLiveData. In test mode a fixed sample package name replaces the app's own, and the
     * location saved by onLocationFetched is sent.
     */
    private NCraveTokenRequest getTokenRequest(TeltelinAd ncraveAd) {
        TeltelinAdConfig base = mAdManager.getmConfig();

        if (base != null) {
            return new NCraveTokenRequest(ncraveAd.getPublisherId(), base.getMemberId(), ncraveAd.getApiKey(), base.getDeviceUid(),
                    base.isTestModeEnabled() ? "com.example.sampleapp" : getPackageName(), "Android", DeviceInfo.OS_VERSION, DeviceInfo.DEVICE_MODEL, AdPreferences.create(getApplication()).get(AdPreferences.CURRENT_LOC), true, base.isTestModeEnabled(),
                    base.getEnablingReward());
        }

        return null;
    }

    private NCraveAdRequest getAdRequest(String token, boolean isWinner, String lastData) {
        return new NCraveAdRequest(token, isWinner, lastData);
    }

    public void busy(boolean visible) {
        if (visible) {
            mBinding.loader.setVisibility(View.VISIBLE);
        } else {
            mBinding.loader.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ad screen's result picks status 5 for RESULT_OK and 6 otherwise; nextAd(true) then
        // ends the chain.
        if (requestCode == TeltelinAdsActivity.INTENT_REQUEST_CODE) {
            if (mAdManager != null)
                mAdManager.notifyStatus(AdSource.TeltelinAd, resultCode == Activity.RESULT_OK ? 5 : 6);
            nextAd(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 12 is handled: a grant retries getLocation, and a denial ends the ads.
        if (requestCode == 12) {

            if (MSupport.wasPermissionGranted(grantResults)) {

                getLocation();
            } else {
                endAds();
            }
        }
    }

    /**
     * Status 7 is reported before finishing, and the zero transition removes the exit animation.
     */
    private void endAds() {
        mAdManager.notifyStatus(AdSource.TeltelinAd, 7);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause both cancel transitions, so screens switch without animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Back is ignored; this activity calls finish only in endAds and when the manager is missing.
     */
    @Override
    public void onBackPressed() {
    }
}
