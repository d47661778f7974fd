/*
 * Keeps a lazily created singleton pool of up to two loaded interstitial ads, refilled through
 * preload. Each loaded ad is added at the front, and another preload is chained until two are
 * held; a failed load retries at once. showAd shows the oldest ad from the back, drops it and
 * refills.
 */
package social.chat.freeapp.job.messenger.chat.ad.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.LinkedList;

import social.chat.freeapp.job.messenger.chat.ad.MyApplication;

public class AdMobInterstitialManager {

    private static AdMobInterstitialManager instance;
    public LinkedList<Object> adQueue = new LinkedList<>();
    public InterstitialAd interstitialAd;

    private AdMobInterstitialManager() {

    }

    public static AdMobInterstitialManager getInstance() {

        if (instance == null) {
            synchronized (AdMobInterstitialManager.class) {
                if (instance == null) {
                    instance = new AdMobInterstitialManager();
                }
            }
        }
        return instance;
    }

    public void preload() {

        if (adQueue.size() < 2) {
            interstitialAd = new InterstitialAd(MyApplication.getAppContext());
            // Each listener queues its own ad, not whatever interstitialAd points to when the
            // callback fires.
            final InterstitialAd loadingAd = interstitialAd;
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adQueue.addFirst(loadingAd);
                    if (adQueue.size() < 2) {
                        preload();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (adQueue.size() < 2) {
                        preload();
                    }
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showAd() {

        // With nothing loaded, no ad is shown; a load is only started.
        if (adQueue.size() == 0) {
            preload();
            return;
        }
        ((InterstitialAd) adQueue.getLast()).show();
        // Each ad is shown once; removing it before preload lets the size check see room for a
        // replacement.
        adQueue.removeLast();
        preload();
    }
}
