/*
 * Tests the two Facebook ad managers: queue order on show, rendering a native banner into a view,
 * and the backoff after load failures. failLoadsWith makes later loads fail with the given code,
 * and 0 lets them succeed; the After method resets both ad types so one test's failures do not
 * carry into the next. Error times are kept through AdTimestampStore, so a test moves time forward
 * by writing a backdated value under a manager's key.
 */
package social.chat.freeapp.job.messenger.chat.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import social.chat.freeapp.job.messenger.chat.R;
import social.chat.freeapp.job.messenger.chat.ad.preload.CachedInterstitial;
import social.chat.freeapp.job.messenger.chat.ad.preload.FacebookInterstitialManager;
import social.chat.freeapp.job.messenger.chat.ad.preload.FacebookNativeBannerManager;
import social.chat.freeapp.job.messenger.chat.ad.util.AdTimestampStore;

@RunWith(RobolectricTestRunner.class)
public class AudienceNetworkManagersTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The queue is read by reflection and returned as the live list, so clearing it empties the
     * manager's own queue.
     */
    static LinkedList<?> queueOf(Object manager) throws Exception {
        Field field = manager.getClass().getDeclaredField("adQueue");
        field.setAccessible(true);
        return (LinkedList<?>) field.get(manager);
    }

    @After
    public void letLoadsFill() {
        InterstitialAd.failLoadsWith(0);
        NativeBannerAd.failLoadsWith(0);
    }

    @Test
    public void interstitialShowsOldestWhichLeavesQueueOnDisplay() throws Exception {
        FacebookInterstitialManager manager = FacebookInterstitialManager.getInstance();
        idle();
        LinkedList<?> queue = queueOf(manager);
        assertEquals(2, queue.size());
        Object oldest = queue.getLast();
        // Whether the oldest ad is still queued is checked only after idling; by then its display
        // has been handled and the refill has run back to two.
        assertTrue(manager.showAd());
        idle();
        assertFalse(queue.contains(oldest));
        assertEquals(2, queue.size());

        queue.clear();
        manager.showAd();
        manager.showAd();
        idle();
        // Each queued entry wraps its ad in a CachedInterstitial, so uniqueness is checked on the
        // unwrapped InterstitialAd objects.
        Set<InterstitialAd> ads = new HashSet<>();
        for (Object cached : queue) {
            ads.add(((CachedInterstitial) cached).getInterstitialAd());
        }
        assertEquals(queue.size(), ads.size());
        queue.clear();
    }

    @Test
    public void interstitialBacksOffAfter1002ForFiveMinutesAndStopsAfter1203() throws Exception {
        FacebookInterstitialManager manager = FacebookInterstitialManager.getInstance();
        idle();
        LinkedList<?> queue = queueOf(manager);
        queue.clear();
        // After a 1002 failure further loads are held back: a show right after it fails, and even
        // with loads succeeding again the queue stays empty.
        InterstitialAd.failLoadsWith(1002);
        manager.preload();
        idle();
        InterstitialAd.failLoadsWith(0);
        assertFalse(manager.showAd());
        idle();
        assertEquals(0, queue.size());
        // A stored time backdated by five minutes lets the next preload run and refill the queue
        // to two.
        AdTimestampStore.saveLong("fbint10022", System.currentTimeMillis() - 5 * 60 * 1000L);
        manager.preload();
        idle();
        assertEquals(2, queue.size());

        queue.clear();
        // After a 1203 failure no later preload adds anything, even once loads would succeed.
        InterstitialAd.failLoadsWith(1203);
        manager.preload();
        idle();
        InterstitialAd.failLoadsWith(0);
        manager.preload();
        idle();
        assertEquals(0, queue.size());
    }

    @Test
    public void nativeBannerRendersIntoContainer() throws Exception {
        FacebookNativeBannerManager manager = FacebookNativeBannerManager.getInstance();
        idle();
        // The oldest queued native banner is the one expected in the rendered view.
        NativeBannerAd ad = (NativeBannerAd) queueOf(manager).getLast();

        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        // showAd returns true and inflates a view whose title, social context, sponsored label and
        // button text all come from that ad, with an AdChoicesView added to its container.
        assertTrue(manager.showAd(container, context));
        View adView = container.getChildAt(0);
        assertEquals(ad.getAdvertiserName(), ((TextView) adView.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(ad.getAdSocialContext(),
                ((TextView) adView.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals(ad.getSponsoredTranslation(),
                ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        assertEquals(ad.getAdCallToAction(), callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        RelativeLayout adChoices = adView.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdChoicesView);
        AdMobManagersTest.assertOverlappingLoadsQueueEachAdOnce(queueOf(manager), () -> manager.showAd(container, context));
    }

    @Test
    public void nativeBannerBacksOffAfter1002ForThreeMinutesAndStopsAfter1203() throws Exception {
        FacebookNativeBannerManager manager = FacebookNativeBannerManager.getInstance();
        idle();
        LinkedList<?> queue = queueOf(manager);
        queue.clear();
        NativeBannerAd.failLoadsWith(1002);
        manager.preload();
        idle();

        NativeBannerAd.failLoadsWith(0);
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(manager.showAd(new FrameLayout(context), context));
        idle();
        assertEquals(0, queue.size());
        // Native banners wait three minutes instead of five, and a preload after that wait adds
        // one banner, not two.
        AdTimestampStore.saveLong("fbnatbanner1002", System.currentTimeMillis() - 3 * 60 * 1000L);
        manager.preload();
        idle();
        assertEquals(1, queue.size());

        queue.clear();
        NativeBannerAd.failLoadsWith(1203);
        manager.preload();
        idle();
        NativeBannerAd.failLoadsWith(0);
        manager.preload();
        idle();
        assertEquals(0, queue.size());
    }
}
