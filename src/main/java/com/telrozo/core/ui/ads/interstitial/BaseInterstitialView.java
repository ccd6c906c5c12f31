package com.telrozo.core.ui.ads.interstitial;

import android.app.Activity;

/**
 * A full-screen ad shown when the user leaves a screen, built by {@link InterstitialViewFactory}
 * when the screen opens: it loads then, and loadAd shows it if it has loaded by the time the user
 * leaves.
 */
public interface BaseInterstitialView {

    /**
     * The loaded Google Ad Manager interstitial; null for another service or while none has loaded.
     */
    Object getPublisherView();

    /**
     * The Audience Network interstitial; null for another service.
     */
    Object getFBInterstitialView();

    /**
     * Shows the ad over the activity if it has loaded; true when it is shown.
     */
    boolean loadAd(Activity activity);
}
