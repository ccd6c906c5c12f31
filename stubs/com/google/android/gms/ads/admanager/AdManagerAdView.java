// Stand-in for Google Mobile Ads' AdManagerAdView: an empty FrameLayout that never shows an ad.
// Every loadAd reports "no fill" to the AdListener on the main thread.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import java.util.Arrays;

import timber.log.Timber;

public class AdManagerAdView extends FrameLayout {

    /** The error code Google Mobile Ads uses when the ad server returned no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final String NO_FILL_MESSAGE = "No fill.";
    private static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes != null ? adSizes.clone() : new AdSize[0];
    }

    /** The first of the requested sizes, or null when none was set. */
    public AdSize getAdSize() {
        return adSizes.length > 0 ? adSizes[0] : null;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Requests no ad: posts onAdFailedToLoad(no fill) to the listener set at delivery time. Does
     * nothing after destroy().
     */
    public void loadAd(AdManagerAdRequest request) {
        if (destroyed) {
            Timber.w("AdManagerAdView: loadAd after destroy ignored (unit %s)", adUnitId);
            return;
        }
        Timber.d("AdManagerAdView: no ad for unit %s, sizes %s, targeting %s",
                adUnitId, Arrays.toString(adSizes), request != null ? request.getCustomTargeting() : null);
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, NO_FILL_MESSAGE, ERROR_DOMAIN));
            }
        });
    }

    /** There is no ad and no refresh to pause. */
    public void pause() {
    }

    /** There is no ad and no refresh to resume. */
    public void resume() {
    }

    /** Drops the listener and any result not yet delivered; later loadAd calls do nothing. */
    public void destroy() {
        destroyed = true;
        adListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
