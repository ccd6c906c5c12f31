package com.telrozo.core.ui.ads;

import android.view.View;

import com.telrozo.core.ui.FeedItemDisplayFragment;

/**
 * An ad placed on a screen, built by {@link BannerViewFactory}: the screen adds its view, loads the
 * ad and passes its resume, pause and destroy on (as a {@link FeedItemDisplayFragment.KeptAdView},
 * so screens can also keep it there).
 */
public interface BaseBannerView extends FeedItemDisplayFragment.KeptAdView {

    void loadAd();

    View getView();

    /**
     * The background shown behind the ad while it loads.
     */
    int getPlaceholderResource();

    String getSize();

    String getStyle();
}
