// Stand-in for Google Mobile Ads' AdListener: the callbacks an ad view reports its load result to.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
