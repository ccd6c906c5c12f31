/*
 * Wraps a Google Ad Manager banner. When region restrictions allow, the constructor creates an
 * AdManagerAdView sized as a medium rectangle for "300x250" and as a standard banner otherwise.
 * loadAd builds a request with the banner's key/value targeting, the app's advertising id as the
 * publisher-provided id and an optional team pair. It then logs an ad-request event, attaches a
 * listener that logs a visible event when the ad loads, and starts the load. adView and banner
 * stay null when the banner is null or its region is not allowed, and later calls check for that.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import timber.log.Timber;

public class DfpBannerView implements BaseBannerView {

    private AdManagerAdView adView;
    private SettingsResponse.Banner banner;

    public DfpBannerView(Context context, SettingsResponse.Banner banner) {
        if (banner == null) {
            return;
        }
        try {
            SettingsResponse.Restrictions restrictions = banner.getRestrictions();
            boolean isRegionAllowed = Utils.checkIsRegionAllowed(restrictions.getType(), restrictions.getRegions(), restrictions.isDisplayIfRegionUnknown());

            if (!isRegionAllowed) {
                return;
            }

            // From here on adView can be non-null even if a later line throws and leaves banner
            // null, which is why loadAd checks both.
            adView = new AdManagerAdView(context);
            adView.setAdUnitId(banner.getAdsParams().getAdUnitId());
            // Only the exact string "300x250" selects MEDIUM_RECTANGLE. For example, "320x50" gets
            // AdSize.BANNER. A null size throws here and is caught below.
            boolean isMrecSize = banner.getSize().equals("300x250");
            adView.setAdSizes(isMrecSize ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);

            //Keep the ad view from taking focus
            adView.setFocusable(false);
            adView.setFocusableInTouchMode(false);

            this.banner = banner;

        } catch (Exception e) {
            Timber.e(e, "Can't load banner data");
        }
    }

    @Override
    public String getSize() {
        return banner != null ? banner.getSize() : null;
    }

    @Override
    public String getStyle() {
        return banner != null ? banner.getStyle() : null;
    }

    @Override
    public void resume() {
        // Lifecycle calls are forwarded to the AdManagerAdView. They are skipped when the
        // constructor did not get past the region check.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void loadAd() {
        // adView is needed to load into, and banner supplies the targeting values and the ad-unit
        // id the listener logs.
        if (adView == null || banner == null) {
            return;
        }

        try {
            AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
            // The banner's target and placement form a single custom key/value pair.
            adRequestBuilder.addCustomTargeting(banner.getAdsParams().getTarget(), banner.getAdsParams().getPlacement());
            adRequestBuilder.setPublisherProvidedId(SMApplicationCore.getInstance().getAdvertisingId());
            // The team pair is added only when a team name is set. A null or empty name skips it.
            if (!TextUtils.isEmpty(SMApplicationCore.getMyTeamName())) {
                // The key is the sport-name string in lower case plus "-team". The value is the
                // team name with spaces turned into hyphens and lower-cased, so "New Town FC"
                // becomes "new-town-fc".
                adRequestBuilder.addCustomTargeting(SMApplicationCore.getInstance().getResources().getString(R.string.dfp_targeting_sport_name).toLowerCase() + "-team", SMApplicationCore.getMyTeamName().replaceAll(" ", "-").toLowerCase());
            }
            AdManagerAdRequest adRequest = adRequestBuilder.build();

            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsBuilder.smParam_ad_unit, banner.getAdsParams().getAdUnitId());
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_ad_request, bundle);

            // The listener is set before adView.loadAd so the callback for this request is seen.
            // Each call replaces the listener set before.
            attachAdNetworkNamePresenter();

            adView.loadAd(adRequest);
        } catch (Exception e) {
            // Failures are only logged. If one happens before adView.loadAd, no load starts.
            Timber.e(e);
        }
    }

    private void attachAdNetworkNamePresenter() {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsBuilder.smParam_ad_unit, banner.getAdsParams().getAdUnitId());
                // Uses the same ad-unit parameter as the request event in loadAd, so the two
                // events pair up per unit.
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_ad_visible, bundle);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Maps error codes 0 to 3 to readable text. Any other code falls through to a generic message
     * with the number, so 9 gives "No ads returned: 9".
     */
    private String getErrorTextFromCode(int code) {
        switch (code) {
            case 1:
                return "the ad unit ID was incorrect.";
            case 2:
                return "unsuccessful due to network connectivity";
            case 0:
                return "an invalid response was received from the ad server.";
            case 3:
                return "ad wasn't returned due to lack of ad inventory";
            default:
                return "No ads returned: " + code;
        }
    }

    private void setupDebugText(boolean isFailed, int errorCode) {
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public int getPlaceholderResource() {
        // Uses the same "300x250" test as the constructor to choose the MREC placeholder. With
        // banner null, the standard placeholder is returned.
        boolean isMrecSize = banner != null && banner.getSize().equals("300x250");
        return isMrecSize ? R.drawable.ads_placeholder_mrec_background : R.drawable.ad_placeholder;
    }
}
