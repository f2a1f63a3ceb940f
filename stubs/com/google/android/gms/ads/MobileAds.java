package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's MobileAds: there is no ad service here to initialise.
 */
public class MobileAds {
    /**
     * Does nothing here, unlike the SDK, which starts its ad service.
     */
    public static void initialize(Context context, String appId) {
    }
}
