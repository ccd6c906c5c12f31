/*
 * Creates an Audience Network interstitial for the banner's placement id and starts loading it as
 * soon as the view is built. loadAd only shows the ad once the SDK reports it loaded.
 */
package com.telrozo.core.ui.ads.interstitial;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.telrozo.core.data.response.SettingsResponse;

import timber.log.Timber;

/**
 * Audience Network interstitial of the banner's placement, requested when it is built.
 */
class FacebookInterstitialView implements BaseInterstitialView {

    /**
     * Stays null when the constructor threw.
     */
    private InterstitialAd interstitialAd;

    FacebookInterstitialView(Activity activity, SettingsResponse.Banner banner) {
        try {
            interstitialAd = new InterstitialAd(activity, banner.getAdsParams().getPlacementId());
            interstitialAd.loadAd();
        } catch (Exception e) {
            Timber.e(e, "Can't load interstitial");
        }
    }

    @Override
    public Object getPublisherView() {
        return null;
    }

    @Override
    public Object getFBInterstitialView() {
        return interstitialAd;
    }

    @Override
    public boolean loadAd(Activity activity) {
        // False in three cases: construction failed, the ad has not loaded yet, or show itself
        // reports failure.
        return interstitialAd != null && interstitialAd.isAdLoaded() && interstitialAd.show();
    }
}
