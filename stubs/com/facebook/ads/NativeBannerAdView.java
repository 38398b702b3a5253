/*
 * Stand-in for the Audience Network ad service (com.facebook.ads), which is not rebuilt here:
 * it serves no ads, and every load answers later, on the main thread, with "no fill".
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    /**
     * The view of a loaded native banner; never reached, as no load succeeds.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd) {
        return new View(context);
    }
}
