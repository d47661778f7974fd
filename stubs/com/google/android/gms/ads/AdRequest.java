package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (the Google Mobile Ads SDK is not served here): a request with no
 * targeting, made by its Builder.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
