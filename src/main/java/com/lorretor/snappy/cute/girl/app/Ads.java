/*
 * Creates an interstitial and starts loading it in the constructor. showInterstitial then either
 * shows the loaded ad and starts the intent from onAdClosed, or starts the intent at once when
 * nothing has loaded. A caller that constructs Ads and calls showInterstitial straight away, as
 * BaseActivity does, gets the ad only if loading has already finished.
 */
package com.lorretor.snappy.cute.girl.app;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Opens a screen behind an interstitial: a loaded ad is shown first and the screen opens when it
 * closes; with none loaded the screen opens at once.
 */
public class Ads {
    private Context context;
    private InterstitialAd mInterstitialAd;

    public Ads(Context context) {
        this.context = context;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds an explicit intent for the target class from the stored context.
     */
    public void showInterstitial(Class target) {
        showInterstitial(new Intent(context, target));
    }

    public void showInterstitial(final Intent intent) {
        if (mInterstitialAd.isLoaded()) {
            // The listener is replaced on every call, so only the intent from the latest call
            // opens when the ad closes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    context.startActivity(intent);
                }
            });
            // The intent starts only from onAdClosed, so the next screen waits until the user
            // closes the ad.
            mInterstitialAd.show();
        } else {
            context.startActivity(intent);
        }
    }
}
