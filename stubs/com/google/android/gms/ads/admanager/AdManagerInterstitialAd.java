// Stand-in for Google Mobile Ads' AdManagerInterstitialAd: no ad is ever loaded. Every load reports
// "no fill" to its callback on the main thread, so there is never an ad to show.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

import timber.log.Timber;

public abstract class AdManagerInterstitialAd {

    /** The error code Google Mobile Ads uses when the ad server returned no ad. */
    private static final int ERROR_CODE_NO_FILL = 3;

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        Timber.d("AdManagerInterstitialAd: no ad for unit %s, targeting %s",
                adUnitId, request != null ? request.getCustomTargeting() : null);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }

    public abstract void show(Activity activity);
}
