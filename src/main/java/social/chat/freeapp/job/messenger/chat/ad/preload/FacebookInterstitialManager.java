/*
 * Keeps a lazily created singleton pool of up to two loaded Facebook interstitials, each wrapped
 * with its load time. preload starts a load only when canLoad allows it, based on error times kept
 * in AdTimestampStore. A 1002 or 1203 error records the current time under its own key, and no
 * error triggers a retry. A successful load is added at the front and chains another preload until
 * two are held. showAd shows the oldest valid ad; that ad leaves the queue in
 * onInterstitialDisplayed, which also refills.
 */
package social.chat.freeapp.job.messenger.chat.ad.preload;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.LinkedList;

import social.chat.freeapp.job.messenger.chat.ad.MyApplication;
import social.chat.freeapp.job.messenger.chat.ad.util.AdTimestampStore;

public class FacebookInterstitialManager {

    private LinkedList<Object> adQueue = new LinkedList<>();
    private InterstitialAd interstitialAd;
    private static FacebookInterstitialManager instance;

    private FacebookInterstitialManager() {
    }

    public static FacebookInterstitialManager getInstance() {
        if (instance == null) {
            synchronized (FacebookInterstitialManager.class) {
                if (instance == null) {
                    instance = new FacebookInterstitialManager();
                }
            }
        }
        return instance;
    }

    /**
     * Preload interstitial ad.
     */
    public void preload() {
        //cache at most 2 ads
        if (adQueue.size() < 2) {
            //figure out if can load
            if (canLoad()) {
                interstitialAd = new InterstitialAd(MyApplication.getAppContext(), "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    // Loads only ever add at the front, so when this fires the last entry is still
                    // the ad that showAd picked.
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        //remove a pending interstitial because it's going to be displayed
                        adQueue.removeLast();
                        //reload
                        preload();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Only codes 1002 and 1203 are stored; other errors leave canLoad
                        // unchanged and start no reload.
                        Log.e("facebookInt error code", adError.getErrorCode() + "");
                        if (adError.getErrorCode() == 1002) {
                            AdTimestampStore.saveLong("fbint10022", System.currentTimeMillis());
                        } else if (adError.getErrorCode() == 1203) {
                            AdTimestampStore.saveLong("fbint12032", System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        //save loaded ad
                        adQueue.addFirst(new CachedInterstitial((InterstitialAd) ad, System.currentTimeMillis()));
                        // Example: from empty, the first load ends at size 1 and chains another
                        // load; that second load ends at size 2 and chains nothing.
                        if (adQueue.size() < 2) {
                            preload();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                interstitialAd.loadAd();
            }
        }
    }

    //loads only if no NO_FILL(1203) was recorded and the last 1002 error is at least 5 minutes old
    private boolean canLoad() {

        boolean canLoad = false;
        //check if we get NO_FILL(1203)
        if (AdTimestampStore.loadLong("fbint12032", 199L) == 199L) {
            // With no 1002 stored, the default 200 leaves the elapsed time far above the limit.
            // Example: a 1002 at time t blocks loads until t + 300000 ms.
            long last1002ErrorTime = AdTimestampStore.loadLong("fbint10022", 200L);
            if (System.currentTimeMillis() - last1002ErrorTime >= 5 * 60 * 1000L) {
                //more than 5 minutes, can load
                canLoad = true;
            }
        }
        return canLoad;
    }

    public boolean showAd() {

        //returns true if ad is displayed and false if the ad is invalid and will be reloaded
        if (adQueue.size() == 0) {
            preload();
            return false;
        }
        InterstitialAd ad = ((CachedInterstitial) adQueue.getLast()).getInterstitialAd();
        // Example: queue [B, A] with A invalidated. A is dropped, and the asynchronous preload
        // adds nothing yet. B is checked next: it is shown if valid, otherwise it is dropped and
        // false is returned.
        if (ad.isAdInvalidated()) {
            //get rid of that ad
            adQueue.removeLast();
            //reload
            preload();
            //get the ad again
            if (adQueue.size() > 0) {
                ad = ((CachedInterstitial) adQueue.getLast()).getInterstitialAd();
                if (ad.isAdInvalidated()) {
                    adQueue.removeLast();
                    preload();
                    return false;
                }
            } else {
                return false;
            }
        }
        // Returning true means show was called; the entry stays queued until
        // onInterstitialDisplayed removes it.
        ad.show();
        return true;
    }
}
