package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdRequest: a request for an ad, built by its Builder.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
