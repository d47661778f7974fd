/*
 * Tests the queue behaviour of the three AdMob managers: after start each holds two ads, a show
 * takes the oldest from the tail, and a refill brings the queue back to two. The managers are
 * process-wide singletons, so their queues carry over between tests; each test idles first so
 * pending loads land, and the shared helper clears the queue at the end.
 */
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

import java.util.HashSet;
import java.util.List;

import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobBannerManager;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobInterstitialManager;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobRectangleManager;

@RunWith(RobolectricTestRunner.class)
public class AdMobManagersTest {

    /**
     * Runs every task posted to the main looper, which is how load results reach the queues in
     * these tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two shows on an empty queue start overlapping loads; each loaded ad is queued once. */
    static void assertOverlappingLoadsQueueEachAdOnce(List<?> queue, Runnable show) {
        queue.clear();
        show.run();
        show.run();
        idle();
        // A duplicate would make the set smaller than the list, so equal sizes mean no ad was
        // queued twice.
        assertEquals(queue.size(), new HashSet<Object>(queue).size());
        // Overlapping loads can leave three queued; later tests expect a start to fill up to two.
        queue.clear();
    }

    @Test
    public void bannerShowsOldestInContainerAndRefills() {
        AdMobBannerManager manager = AdMobBannerManager.getInstance();
        idle();
        assertEquals(2, manager.adQueue.size());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.addView(new View(RuntimeEnvironment.getApplication()));
        // The tail holds the oldest ad, the one a show takes.
        Object oldest = manager.adQueue.getLast();

        // The ad view replaces the container's placeholder child, so the container ends with one
        // child.
        manager.showBanner(container);
        assertEquals(1, container.getChildCount());
        assertSame(oldest, container.getChildAt(0));
        assertEquals(1, manager.adQueue.size());
        idle();
        assertEquals(2, manager.adQueue.size());

        // A null container shows nothing and takes nothing from the queue, so the old ad stays in
        // place and the queue stays at two.
        manager.showBanner(null);
        assertSame(oldest, container.getChildAt(0));
        assertEquals(2, manager.adQueue.size());
        assertOverlappingLoadsQueueEachAdOnce(manager.adQueue, () -> manager.showBanner(container));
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

        // With an empty queue a show places nothing, but it still starts loads that bring the
        // queue back to two after idling.
        manager.adQueue.clear();
        FrameLayout second = new FrameLayout(RuntimeEnvironment.getApplication());
        manager.showBanner(second);
        assertEquals(0, second.getChildCount());
        idle();
        assertEquals(2, manager.adQueue.size());
        assertOverlappingLoadsQueueEachAdOnce(manager.adQueue, () -> manager.showBanner(second));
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
        assertOverlappingLoadsQueueEachAdOnce(manager.adQueue, manager::showAd);
    }
}
