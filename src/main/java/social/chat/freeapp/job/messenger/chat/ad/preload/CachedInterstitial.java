/*
 * Pairs a Facebook interstitial ad with the time in milliseconds at which it was queued; only the
 * ad can be read back.
 */
package social.chat.freeapp.job.messenger.chat.ad.preload;

import com.facebook.ads.InterstitialAd;

public class CachedInterstitial {

    private InterstitialAd interstitialAd;
    private long loadedAt;

    public CachedInterstitial(InterstitialAd ad, long loadedAt) {
        interstitialAd = ad;
        this.loadedAt = loadedAt;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
}
