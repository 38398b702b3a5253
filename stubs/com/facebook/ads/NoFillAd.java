/*
 * Stand-in for the Audience Network ad service (com.facebook.ads), which is not rebuilt here:
 * it serves no ads, and every load answers later, on the main thread, with "no fill".
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad whose load answers "no fill" once the main thread is free; the listener is read then, so
 * callers may set it after loadAd.
 */
abstract class NoFillAd implements Ad {
    private AbstractAdListener listener;

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onError(NoFillAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
