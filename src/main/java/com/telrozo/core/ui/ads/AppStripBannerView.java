/*
 * Builds a tappable promotional strip from a settings banner. If the banner's region restrictions
 * allow it, the constructor inflates a layout, tints its container with the banner colour, loads a
 * logo with Picasso and makes a tap open the banner's click URL through an ACTION_VIEW intent. The
 * banner is stored only after all of that succeeds, so loadAd, which records an impression, does
 * nothing when construction returned early or threw. Lifecycle calls do nothing, and size, style
 * and placeholder carry no values.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrozo.core.R;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

public class AppStripBannerView implements BaseBannerView {

    /**
     * Inflated root. It stays null when the banner is null, the region is not allowed, or setup
     * throws before inflation finishes.
     */
    private ViewGroup appStripAdView;
    private SettingsResponse.Banner banner;

    public AppStripBannerView(Context context, SettingsResponse.Banner banner) {
        if (banner == null) {
            return;
        }
        try {
            SettingsResponse.Restrictions restrictions = banner.getRestrictions();
            boolean isRegionAllowed = Utils.checkIsRegionAllowed(restrictions.getType(), restrictions.getRegions(), restrictions.isDisplayIfRegionUnknown());
            if (!isRegionAllowed) {
                return;
            }

            // Inflated with no parent, so the caller must attach it. The cast expects a
            // ConstraintLayout root, and any mismatch is caught below.
            appStripAdView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.app_strip_item, null);
            ImageView adImage = appStripAdView.findViewById(R.id.app_strip_image);

            FrameLayout appStripContainer = appStripAdView.findViewById(R.id.app_strip_container);
            // Color.parseColor throws on a colour string it cannot parse. That goes to the catch,
            // leaving appStripAdView set but banner null, so loadAd records nothing.
            appStripContainer.setBackgroundColor(Color.parseColor(banner.getAdsParams().getColor()));
            // Alpha runs from 0 to 255, so 230 leaves the background about 90% opaque (230/255).
            appStripContainer.getBackground().setAlpha(230);

            // The click URL is read from the banner when the strip is tapped, not when the view is
            // built.
            appStripAdView.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getAdsParams().getClickURL()));
                context.startActivity(intent);
            });

            // Asks for the logo in the given size variant. If loading fails, Picasso shows the spn
            // drawable instead.
            String imageUrl = ImageUtils.createVersionedImageUrl(context, banner.getAdsParams().getLogoURL(), "900x108");
            Picasso.get().load(imageUrl).error(R.drawable.spn).into(adImage);

            // Assigned last, so a non-null banner means the whole view was built, and it gates
            // loadAd.
            this.banner = banner;

        } catch (Exception e) {
            Timber.e(e, "Can't load App Strip view");
        }
    }

    @Override
    public void loadAd() {
        if (banner != null) {
            // Records one impression per loadAd call, keyed by the banner's analytics identifier.
            AnalyticsBuilder.trackAppStripImpression(banner.getAdsParams().getAnalyticsIdentifier());
        }
    }

    @Override
    public View getView() {
        return appStripAdView;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int getPlaceholderResource() {
        // No placeholder drawable is offered, so callers get -1, and size and style below are
        // null.
        return -1;
    }

    @Override
    public String getSize() {
        return null;
    }

    @Override
    public String getStyle() {
        return null;
    }
}
