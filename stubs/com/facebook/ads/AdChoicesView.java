package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Audience Network's AdChoicesView (its ads come from servers these machines can't
 * reach): an empty view in the AdChoices slot.
 */
public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeBannerAd nativeBannerAd, boolean expandable) {
        // Ignores its arguments; the SDK's view draws the AdChoices icon.
        super(context);
    }
}
