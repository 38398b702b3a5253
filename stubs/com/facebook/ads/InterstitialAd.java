/*
 * Stand-in for the Audience Network ad service (com.facebook.ads), which is not rebuilt here:
 * it serves no ads, and every load answers later, on the main thread, with "no fill".
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final AudienceNetworkAds.ListenerHolder holder = new AudienceNetworkAds.ListenerHolder();

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        holder.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answerNoFill(this, holder);
    }

    /**
     * Never reached: no load succeeds.
     */
    public boolean show() {
        return false;
    }
}
