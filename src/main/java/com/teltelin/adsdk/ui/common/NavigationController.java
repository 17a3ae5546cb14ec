package com.teltelin.adsdk.ui.common;

import com.teltelin.adsdk.ui.activities.MainAdsActivity;
import com.teltelin.adsdk.ui.activities.TeltelinAdsActivity;
import com.teltelin.adsdk.vo.NCraveAd;

/**
 * Opens the SDK's screens from the host activity of the ad flow.
 */
public class NavigationController {

    private final MainAdsActivity activity;

    public NavigationController(MainAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the ad; its result comes back to MainAdsActivity.onActivityResult.
     */
    public void navigateToNCraveAds(NCraveAd ad) {
        // The host activity is passed so the ad screen's result comes back to it.
        TeltelinAdsActivity.start(activity, ad);
    }
}
