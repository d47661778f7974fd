package social.chat.freeapp.job.messenger.chat.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobBannerManager;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobInterstitialManager;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobRectangleManager;

@RunWith(RobolectricTestRunner.class)
public class AdMobManagersTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsOldestInContainerAndRefills() {
        AdMobBannerManager manager = AdMobBannerManager.getInstance();
        idle();
        assertEquals(2, manager.adQueue.size());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.addView(new View(RuntimeEnvironment.getApplication()));
        Object oldest = manager.adQueue.getLast();

        manager.showBanner(container);
        assertEquals(1, container.getChildCount());
        assertSame(oldest, container.getChildAt(0));
        assertEquals(1, manager.adQueue.size());
        idle();
        assertEquals(2, manager.adQueue.size());

        manager.showBanner(null);
        assertSame(oldest, container.getChildAt(0));
        assertEquals(2, manager.adQueue.size());
    }

    @Test
    public void rectangleWithEmptyQueueOnlyPreloads() {
        AdMobRectangleManager manager = AdMobRectangleManager.getInstance();
        idle();
        Object oldest = manager.adQueue.getLast();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        manager.showBanner(container);
        assertSame(oldest, container.getChildAt(0));
        idle();

        manager.adQueue.clear();
        FrameLayout second = new FrameLayout(RuntimeEnvironment.getApplication());
        manager.showBanner(second);
        assertEquals(0, second.getChildCount());
        idle();
        assertEquals(2, manager.adQueue.size());
    }

    @Test
    public void interstitialShowsOldestAndRefills() {
        AdMobInterstitialManager manager = AdMobInterstitialManager.getInstance();
        idle();
        Object oldest = manager.adQueue.getLast();
        manager.showAd();
        assertFalse(manager.adQueue.contains(oldest));
        assertEquals(1, manager.adQueue.size());
        idle();
        assertEquals(2, manager.adQueue.size());
    }
}
