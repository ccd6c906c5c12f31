package com.telrozo.core.ui.ads.interstitial;

import android.app.Activity;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.ads.BannerViewFactory;

/**
 * Builds the interstitial that the settings feed places on a screen (by the screen's key), by its
 * service as for banners: "dfp" a Google Ad Manager interstitial, "facebook" an Audience Network
 * one. Null when the screen has none.
 */
public class InterstitialViewFactory {

    public static BaseInterstitialView create(Activity activity, String key) {
        SettingsResponse.Banner banner = SMApplicationCore.getInstance().getInterstitialBanners(key);
        if (banner == null || banner.getService() == null) {
            return null;
        }
        switch (banner.getService()) {
            case BannerViewFactory.SERVICE_DFP:
                return new DfpInterstitialView(activity, banner);
            case BannerViewFactory.SERVICE_FACEBOOK:
                return new FacebookInterstitialView(activity, banner);
            default:
                return null;
        }
    }
}
