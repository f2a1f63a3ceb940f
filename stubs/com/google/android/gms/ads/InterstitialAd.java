package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's InterstitialAd. There is no ad service here: no ad ever
 * loads, so the listener is never called and show() has nothing to show.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false, unlike the SDK after a load, so Ads opens its intent at once.
        return false;
    }

    public void show() {
    }
}
