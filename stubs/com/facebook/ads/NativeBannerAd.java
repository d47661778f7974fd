package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Audience Network's NativeBannerAd (its ads come from servers these machines can't
 * reach). Loads report later on the main looper: they fill with fixed stand-in texts, unless a
 * test's call to failLoadsWith makes them fail with its error code. Clicks and impressions are not
 * tracked.
 */
public class NativeBannerAd implements Ad {

    private static int loadErrorCode;
    private NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
    }

    /**
     * For tests only: loads started after this call fail with the given code; 0 lets them fill.
     */
    public static void failLoadsWith(int errorCode) {
        loadErrorCode = errorCode;
    }

    public void setAdListener(NativeAdListener adListener) {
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

    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdSocialContext() {
        return "Stand-in social context";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
