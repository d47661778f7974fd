package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (the Google Mobile Ads SDK is not served here): the callbacks the
 * app overrides, each doing nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
