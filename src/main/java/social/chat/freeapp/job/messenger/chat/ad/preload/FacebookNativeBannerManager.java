/*
 * Keeps a lazily created singleton pool of up to two loaded Facebook native banner ads and renders
 * one into a container. preload starts a load only when canLoad allows it, and a 1002 or 1203
 * error records the current time under its own key. A success adds the ad at the front without
 * chaining another load, so each call adds at most one ad. showAd picks the oldest valid ad and
 * passes it to renderAd, which inflates the ad layout, fills it from the ad and registers it for
 * clicks.
 */
package social.chat.freeapp.job.messenger.chat.ad.preload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import social.chat.freeapp.job.messenger.chat.R;
import social.chat.freeapp.job.messenger.chat.ad.MyApplication;
import social.chat.freeapp.job.messenger.chat.ad.util.AdTimestampStore;

public class FacebookNativeBannerManager {

    private LinkedList<Object> adQueue = new LinkedList<>();
    private NativeBannerAd nativeAd;
    private static FacebookNativeBannerManager instance;

    private FacebookNativeBannerManager() {

    }

    public static FacebookNativeBannerManager getInstance() {

        if (instance == null) {
            // The lock is taken on the PendingAds class object, not on this class.
            synchronized (PendingAds.class) {
                if (instance == null) {
                    instance = new FacebookNativeBannerManager();
                }
            }
        }
        return instance;
    }

    public void preload() {

        if (adQueue.size() < 2 && canLoad()) {
            nativeAd = new NativeBannerAd(MyApplication.getAppContext(), "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    if (adError.getErrorCode() == 1002) {
                        AdTimestampStore.saveLong("fbnatbanner1002", System.currentTimeMillis());
                    } else if (adError.getErrorCode() == 1203) {
                        AdTimestampStore.saveLong("fbnatbanner1203", System.currentTimeMillis());
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // No further preload is chained here, unlike in the interstitial pool.
                    adQueue.addFirst(ad);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();
        }
    }

    private boolean canLoad() {

        boolean canLoad = false;
        //check if we get NO_FILL(1203)
        if (AdTimestampStore.loadLong("fbnatbanner1203", 199L) == 199L) {
            long last1002ErrorTime = AdTimestampStore.loadLong("fbnatbanner1002", 200L);
            // Example: a 1002 at time t blocks loads until t + 180000 ms; with none stored, the
            // default 200 allows loading.
            if (System.currentTimeMillis() - last1002ErrorTime >= 3 * 60 * 1000L) {
                //more than 3 minutes, can load
                canLoad = true;
            }
        }
        return canLoad;
    }

    public boolean showAd(ViewGroup adContainer, Context context) {

        if (adQueue.size() == 0) {
            preload();
            return false;
        }
        NativeBannerAd ad = (NativeBannerAd) adQueue.getLast();
        // Up to two invalidated ads are dropped; the preload calls are asynchronous, so only ads
        // already queued can replace them.
        if (ad.isAdInvalidated()) {
            adQueue.removeLast();
            preload();

            if (adQueue.size() > 0) {
                ad = (NativeBannerAd) adQueue.getLast();
                if (ad.isAdInvalidated()) {
                    adQueue.removeLast();
                    preload();
                    return false;
                }
            } else {
                return false;
            }
        }
        // The rendered ad stays at the back of the queue, so the next call returns the same ad
        // until it is invalidated.
        renderAd(adContainer, ad, context);
        return true;
    }

    public void renderAd(ViewGroup adContainer, NativeBannerAd nativeBannerAd, Context context) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Inflate Native Banner Ad into Container
        LinearLayout adView = (LinearLayout) LayoutInflater
                .from(context)
                .inflate(R.layout.native_banner_ad_layout, adContainer, false);
        // Inflated without attaching and then added; the container isn't cleared, so each call
        // appends another ad view.
        adContainer.addView(adView);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Added at index 0 so it comes before any other children of that container.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button respond to clicks; the icon view is passed separately to
        // show the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
}
