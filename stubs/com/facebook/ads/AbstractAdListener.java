/*
 * Stand-in for the Audience Network ad service (com.facebook.ads), which is not rebuilt here:
 * it serves no ads, and every load answers later, on the main thread, with "no fill".
 */
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
