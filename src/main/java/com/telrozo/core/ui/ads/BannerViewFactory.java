package com.telrozo.core.ui.ads;

import android.content.Context;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import java.util.List;

/**
 * Builds the ad view of a banner from the settings feed: the service picks the view ("dfp" a Google
 * Ad Manager banner, "facebook" an Audience Network banner, or its native ad for type "native",
 * "appstrip" the app's own strip). Null when there is nothing to show: no banner, another service,
 * or a view that could not be set up (region not allowed, bad parameters).
 */
public class BannerViewFactory {

    public static final String SERVICE_DFP = "dfp";
    public static final String SERVICE_FACEBOOK = "facebook";
    public static final String SERVICE_APP_STRIP = "appstrip";
    public static final String TYPE_NATIVE = "native";

    /**
     * The banner the settings feed places on the screen with this view identifier.
     */
    public static BaseBannerView create(Context context, String viewIdentifier) {
        return create(context, SMApplicationCore.getInstance().getBanner(viewIdentifier));
    }

    /**
     * The first of a news row's banners that can be shown. A row whose banners give nothing gets a
     * blank view, so a reused row shows no earlier ad.
     */
    public static BaseBannerView create(Context context, List<NewsItem.BannerItem> banners) {
        if (Utils.isEmpty(banners)) {
            return null;
        }
        for (NewsItem.BannerItem banner : banners) {
            BaseBannerView view = create(context, banner);
            if (view != null) {
                return view;
            }
        }
        return new EmptyBannerView(context);
    }

    private static BaseBannerView create(Context context, SettingsResponse.Banner banner) {
        if (banner == null || banner.getService() == null) {
            return null;
        }
        BaseBannerView view;
        switch (banner.getService()) {
            case SERVICE_DFP:
                view = new DfpBannerView(context, banner);
                break;
            case SERVICE_FACEBOOK:
                view = TYPE_NATIVE.equalsIgnoreCase(banner.getType())
                        ? new FacebookNativeView(context, banner)
                        : new FacebookBannerView(context, banner);
                break;
            case SERVICE_APP_STRIP:
                view = new AppStripBannerView(context, banner);
                break;
            default:
                return null;
        }
        return view.getView() != null ? view : null;
    }
}
