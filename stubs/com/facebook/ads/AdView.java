/*
 * Stand-in for the Audience Network ad service (com.facebook.ads), which is not rebuilt here:
 * it serves no ads, and every load answers later, on the main thread, with "no fill".
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A banner's place; with no fill it stays empty.
 */
public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * No fill: nothing is added to the view.
     */
    public void loadAd() {
    }
}
