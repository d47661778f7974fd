/*
 * Keeps a lazily created singleton pool of up to two loaded banner AdViews. preload starts a load.
 * Each success is added at the front and chains another preload until two are held, and each
 * failure retries at once. showBanner takes the oldest view from the back, moves it into the given
 * container and starts a refill.
 */
package social.chat.freeapp.job.messenger.chat.ad.admob;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;

import social.chat.freeapp.job.messenger.chat.ad.MyApplication;

public class AdMobBannerManager {

    private static AdMobBannerManager instance;
    /**
     * Holds loaded views only, newest first. The size check in preload counts these and not loads
     * in flight, so repeated calls can start several loads at once.
     */
    public LinkedList<Object> adQueue = new LinkedList<>();
    public AdView bannerView;

    private AdMobBannerManager() {

    }

    public static AdMobBannerManager getInstance() {

        if (instance == null) {
            synchronized (AdMobBannerManager.class) {
                if (instance == null) {
                    instance = new AdMobBannerManager();
                }
            }
        }
        return instance;
    }

    public void preload() {

        if (adQueue.size() < 2) {
            bannerView = new AdView(MyApplication.getAppContext());
            // Captured because the next preload call replaces bannerView, possibly before this
            // load finishes.
            final AdView loadingView = bannerView;
            bannerView.setAdSize(AdSize.BANNER);
            bannerView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Example: from empty, one load ends at size 1 and chains a second; that one
                    // ends at size 2 and stops.
                    adQueue.addFirst(loadingView);
                    if (adQueue.size() < 2) {
                        preload();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (adQueue.size() < 2) {
                        preload();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
            AdRequest request = new AdRequest.Builder().build();
            bannerView.loadAd(request);
        }
    }

    public void showBanner(ViewGroup container) {

        if (adQueue.size() == 0 || container == null) {
            preload();
            return;
        }
        AdView adView = (AdView) adQueue.getLast();
        ViewParent parent = adView.getParent();
        // An AdView can have only one parent, so it is detached first; this clears every child of
        // that old parent.
        if (parent != null) {
            ((ViewGroup) parent).removeAllViews();
        }
        container.removeAllViews();
        container.addView(adView);
        adQueue.removeLast();
        preload();
    }
}
