package com.facebook.ads;

/**
 * Stand-in for Audience Network's NativeAdListener (its ads come from servers these machines can't
 * reach).
 */
public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
