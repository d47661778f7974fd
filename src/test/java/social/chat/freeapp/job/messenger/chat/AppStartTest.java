package social.chat.freeapp.job.messenger.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.chat.freeapp.job.messenger.chat.ad.MyApplication;
import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobInterstitialManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationSetsUpAdsAndFacebook() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AdMobInterstitialManager.getInstance().adQueue.size());
        assertTrue(FacebookSdk.isInitialized());
    }
}
