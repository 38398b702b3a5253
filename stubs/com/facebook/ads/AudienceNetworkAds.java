/*
 * Stand-in for the Audience Network ad service (com.facebook.ads), which is not rebuilt here:
 * it serves no ads, and every load answers later, on the main thread, with "no fill".
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    /**
     * Nothing to start: the stand-in has no service to reach.
     */
    public static void initialize(Context context) {
    }

    /**
     * Answers a load with "no fill" once the main thread is free; the listener is read then, so
     * callers may set it after loadAd.
     */
    static void answerNoFill(final Ad ad, final ListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (holder.listener != null) {
                    holder.listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }

    static class ListenerHolder {
        AbstractAdListener listener;
    }
}
