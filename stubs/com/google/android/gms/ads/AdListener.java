package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdListener (no registry here serves that SDK): the callbacks an
 * interstitial reports to. With no ad service here, none of them is ever called.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
