/*
 * Wraps a Facebook banner AdView. When the banner's region restrictions allow, the constructor
 * creates a 50dp-high AdView for the banner's placement id, and loadAd and destroy pass to it only
 * if it exists. Size is always reported as "320x50" with the standard placeholder, and pause and
 * resume do nothing.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.telrozo.core.R;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import timber.log.Timber;

public class FacebookBannerView implements BaseBannerView {

    private AdView adView;
    private SettingsResponse.Banner banner;

    public FacebookBannerView(Context context, SettingsResponse.Banner banner) {
        if (banner == null) return;
        // This runs before the try, so a null ads-params object throws out of the constructor
        // instead of being caught and logged.
        Timber.d("@222@ fb placement id " + banner.getAdsParams().getPlacementId());
        try {
            SettingsResponse.Restrictions restrictions = banner.getRestrictions();
            boolean isRegionAllowed = Utils.checkIsRegionAllowed(restrictions.getType(), restrictions.getRegions(), restrictions.isDisplayIfRegionUnknown());

            if (!isRegionAllowed) {
                return;
            }

            // Instantiate an AdView object.
            adView = new AdView(context, banner.getAdsParams().getPlacementId(), AdSize.BANNER_HEIGHT_50);

            // Stored only on success, so getStyle returns null whenever no ad view was built.
            this.banner = banner;

        } catch (Exception e) {
            Timber.e(e, "Can't load banner data");
        }
    }

    @Override
    public void destroy() {
        if (adView != null) adView.destroy();
    }

    @Override
    public void loadAd() {
        if (adView != null) adView.loadAd();
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public String getStyle() {
        return banner == null ? null : banner.getStyle();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getPlaceholderResource() {
        return R.drawable.ad_placeholder;
    }

    @Override
    public String getSize() {
        return "320x50";
    }
}
