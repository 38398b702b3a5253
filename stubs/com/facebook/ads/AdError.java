/*
 * Stand-in for the Audience Network ad service (com.facebook.ads), which is not rebuilt here:
 * it serves no ads, and every load answers later, on the main thread, with "no fill".
 */
package com.facebook.ads;

/**
 * Why a load failed; the app's listeners never read it, and the only answer is no fill.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
