/*
 * Starts an asynchronous Ad Manager load in the constructor and keeps the ad only when the load
 * callback delivers one. Until then, and after a failed load, the field stays null, so loadAd
 * returns false and getPublisherView returns null. Any exception while the request is built is
 * logged, and the view is left without an ad; a banner with no ads parameters is one example.
 */
package com.telrozo.core.ui.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;

import timber.log.Timber;

/**
 * Google Ad Manager interstitial of the banner's ad unit, requested when it is built.
 */
class DfpInterstitialView implements BaseInterstitialView {

    /**
     * Written only by onAdLoaded; stays null until a load succeeds.
     */
    private AdManagerInterstitialAd interstitialAd;

    DfpInterstitialView(Activity activity, SettingsResponse.Banner banner) {
        try {
            // The banner's target and placement become a single custom targeting key-value pair.
            // The advertising id is sent as the publisher-provided id.
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                    .addCustomTargeting(banner.getAdsParams().getTarget(), banner.getAdsParams().getPlacement())
                    .setPublisherProvidedId(SMApplicationCore.getInstance().getAdvertisingId())
                    .build();
            AdManagerInterstitialAd.load(activity, banner.getAdsParams().getAdUnitId(), adRequest,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd ad) {
                            interstitialAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Timber.d("Interstitial not loaded: %s", loadAdError);
                        }
                    });
        } catch (Exception e) {
            Timber.e(e, "Can't load interstitial");
        }
    }

    @Override
    public Object getPublisherView() {
        return interstitialAd;
    }

    @Override
    public Object getFBInterstitialView() {
        return null;
    }

    @Override
    public boolean loadAd(Activity activity) {
        // A caller that leaves the screen before the load has finished gets false, and no ad is
        // shown.
        if (interstitialAd == null) {
            return false;
        }
        interstitialAd.show(activity);
        return true;
    }
}
