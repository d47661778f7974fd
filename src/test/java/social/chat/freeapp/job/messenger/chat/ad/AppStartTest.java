/*
 * Checks that starting the app under Robolectric uses MyApplication, and that the start preloads
 * every ad manager and sets up the Facebook SDK. Idling the main looper lets the start's loads
 * complete, after which every queue holds two, except the native banner queue handled below.
 */
package social.chat.freeapp.job.messenger.chat.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobBannerManager;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobInterstitialManager;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobRectangleManager;
import social.chat.freeapp.job.messenger.chat.ad.preload.FacebookInterstitialManager;
import social.chat.freeapp.job.messenger.chat.ad.preload.FacebookNativeBannerManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationSetsUpAdsAndFacebook() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Queues live on between tests; the start's preload adds one native banner to what is left.
        int nativeBanners = AudienceNetworkManagersTest.queueOf(FacebookNativeBannerManager.getInstance()).size();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AdMobBannerManager.getInstance().adQueue.size());
        assertEquals(2, AdMobRectangleManager.getInstance().adQueue.size());
        assertEquals(2, AdMobInterstitialManager.getInstance().adQueue.size());
        assertEquals(2, AudienceNetworkManagersTest.queueOf(FacebookInterstitialManager.getInstance()).size());
        // With 0 native banners left from earlier tests, 1 is expected; with 1 or more left, the
        // count stops at 2.
        assertEquals(Math.min(nativeBanners + 1, 2),
                AudienceNetworkManagersTest.queueOf(FacebookNativeBannerManager.getInstance()).size());
        // The SDK must already be set up by the application's start, since nothing in this test
        // initialises it.
        assertTrue(FacebookSdk.isInitialized());
    }
}
