package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's InterstitialAd (its ads come from servers these machines can't
 * reach). Loads report later on the main looper: they fill, unless a test's call to failLoadsWith
 * makes them fail with its error code. show() reports the ad displayed.
 */
public class InterstitialAd implements Ad {

    private static int loadErrorCode;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * For tests only: loads started after this call fail with the given code; 0 lets them fill.
     */
    public static void failLoadsWith(int errorCode) {
        loadErrorCode = errorCode;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final int errorCode = loadErrorCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorCode != 0) {
                adListener.onError(this, new AdError(errorCode));
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdInvalidated() {
        // Always false here; the SDK reports expired ads as invalidated.
        return false;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onInterstitialDisplayed(this));
    }
}
