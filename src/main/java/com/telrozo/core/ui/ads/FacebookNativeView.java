/*
 * Shows a Facebook native ad in an inflated layout. After the region check, the constructor
 * chooses the small layout with a NativeBannerAd when the banner size is "small" in any case, and
 * the full layout with a NativeAd otherwise, then builds one listener. loadAd starts the chosen ad
 * with that listener. When the ad reports loaded, the listener checks that it is the current ad
 * and calls callOnAdLoaded, which fills the text, button and icon views, adds the AdChoices view
 * once and registers the title and button for clicks. isSmallNativeAd picks the ad object at each
 * step, and destroy releases it.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.telrozo.core.R;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FacebookNativeView implements BaseBannerView {

    /**
     * Only one of the two ad fields is ever created, matching isSmallNativeAd; the other stays
     * null.
     */
    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;
    /**
     * Built once in the constructor and passed to every loadAd call.
     */
    private NativeAdListener nativeAdListener;

    private ViewGroup adView;
    private SettingsResponse.Banner banner;
    private boolean isSmallNativeAd;
    /**
     * Created on the first bound load and then kept, so later loads never add a second options
     * view to the container.
     */
    private AdOptionsView adOptionsView;

    public FacebookNativeView(final Context context, SettingsResponse.Banner banner) {
        if (banner == null) return;
        try {

            // Assigned before the region check, so getSize, getStyle and getPlaceholderResource
            // can read it even when the check returns early.
            this.banner = banner;
            SettingsResponse.Restrictions restrictions = banner.getRestrictions();
            boolean isRegionAllowed = Utils.checkIsRegionAllowed(restrictions.getType(), restrictions.getRegions(), restrictions.isDisplayIfRegionUnknown());

            if (!isRegionAllowed) {
                return;
            }

            // The test ignores case, so "small" or "SMALL" picks the small layout. A null, empty
            // or any other size picks the full layout.
            isSmallNativeAd = !TextUtils.isEmpty(banner.getSize()) && banner.getSize().equalsIgnoreCase("small");

            if (isSmallNativeAd) {
                adView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sm_facebook_small_native_ad_unit, null);
                nativeBannerAd = new NativeBannerAd(context, banner.getAdsParams().getPlacementId());
            } else {
                adView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sm_facebook_native_ad_unit, null);
                nativeAd = new NativeAd(context, banner.getAdsParams().getPlacementId());
            }

            setupDebugText(adView);

            nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    if (isSmallNativeAd) {
                        if (nativeBannerAd != null) {
                        }

                    } else {
                        if (nativeAd == null || nativeAd != ad) {
                            // Ignore callbacks for an ad other than the current one
                            return;
                        }
                        nativeAd.downloadMedia();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Failures are only logged, and the layout keeps whatever it showed before.
                    Timber.d("@45 fb native ad - error = " + adError.getErrorMessage() + " " + adError.getErrorCode());
                    // Native ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Timber.d("@45 fb native ad - onAdLoaded ");

                    // Native ad is loaded and ready to be displayed
                    if (isSmallNativeAd) {
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            // Ignore callbacks for an ad other than the current one
                            return;
                        }

                    } else {
                        if (nativeAd == null || nativeAd != ad) {
                            // Ignore callbacks for an ad other than the current one
                            return;
                        }
                    }
                    // Passes isSmallNativeAd on, so the flag set in the constructor picks the ad
                    // again inside callOnAdLoaded.
                    callOnAdLoaded(context, ad, isSmallNativeAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

        } catch (Exception e) {
            Timber.e(e, "@45 fb native ad - Can't load banner data");
        }
    }

    @Override
    public void destroy() {
        // The ad the constructor created in an allowed region: NativeBannerAd for "small",
        // NativeAd otherwise.
        NativeAdBase ad = isSmallNativeAd ? nativeBannerAd : nativeAd;
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public void loadAd() {
        // Uses the same selection as destroy. It returns early when the region check stopped
        // construction or setup threw before the ad was created.
        NativeAdBase ad = isSmallNativeAd ? nativeBannerAd : nativeAd;
        if (ad == null) {
            return;
        }
        // Each call builds a new load config that carries the one shared listener.
        ad.loadAd(ad.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public int getPlaceholderResource() {
        // Uses the same case-insensitive "small" test as the constructor. The small format gets
        // the standard placeholder and the full format the MREC-sized one.
        boolean isSmallNative = !TextUtils.isEmpty(banner.getSize()) && banner.getSize().equalsIgnoreCase("small");
        return isSmallNative ? R.drawable.ad_placeholder : R.drawable.ads_placeholder_mrec_background;
    }

    @Override
    public String getSize() {
        return banner != null ? banner.getSize() : null;
    }

    @Override
    public String getStyle() {
        return banner.getStyle();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Binds the loaded ad's metadata into adView. Any ad other than the current ad is
     * ignored.
     */
    public void callOnAdLoaded(Context context, Ad ad, boolean isSmallNative) {
        NativeAdBase currentAd = isSmallNative ? nativeBannerAd : nativeAd;
        if (currentAd == null || ad != currentAd) {
            return;
        }

        // Clears any views registered by an earlier load before they are registered again below.
        currentAd.unregisterView();

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to whichever ad is current on the first bound load. The
        // container is emptied first so this view is the only child, at index 0.
        if (adOptionsView == null) {
            adOptionsView = new AdOptionsView(context, currentAd, null);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_logo);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(currentAd.getAdvertiserName());
        sponsoredLabel.setVisibility(View.VISIBLE);
        // The small format shows the social-context line in the body view, and the full format
        // shows the ad's body text.
        nativeAdBody.setText(isSmallNative ? currentAd.getAdSocialContext() : currentAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(currentAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(currentAd.getAdCallToAction());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Hidden with GONE when the ad has no icon, so the layout closes the gap.
        if (currentAd.getAdIcon() == null) {
            nativeAdIcon.setVisibility(View.GONE);
        }

        // Register the Title and CTA button to listen for clicks.
        if (isSmallNative) {
            // The small ad registers only the icon view, with no media view.
            nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
        } else {
            // The full ad also registers the media view that shows its main image or video.
            nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }
    }

    private void setupDebugText(ViewGroup adView) {
    }
}
