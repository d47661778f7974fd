package social.chat.freeapp.job.messenger.chat.ad.util;

import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobBannerManager;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobInterstitialManager;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobRectangleManager;
import social.chat.freeapp.job.messenger.chat.ad.preload.FacebookInterstitialManager;
import social.chat.freeapp.job.messenger.chat.ad.preload.FacebookNativeBannerManager;

/**
 * Starts every ad manager's preload once per process, so ads are queued before a screen asks for
 * one.
 */
public class AdInitializer {

    /**
     * Starts the five preloads in a fixed order, all three AdMob managers before the two Facebook
     * ones, on whichever thread calls this.
     */
    public static void initAds() {
        AdMobBannerManager.getInstance().preload();
        AdMobRectangleManager.getInstance().preload();
        AdMobInterstitialManager.getInstance().preload();
        FacebookInterstitialManager.getInstance().preload();
        FacebookNativeBannerManager.getInstance().preload();
    }
}
