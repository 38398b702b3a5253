package com.brasafen.selfiecamera.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Base of the screens that show ads: it holds the application instance, whose referClass decides
 * whether ads run at all, and puts banner, native banner and interstitial ads in place.
 */
public class BaseActivity extends Activity {

    public PrefData prefData;
    public InterstitialAd interstitialAd;
    private ProgressDialog pcpe_progress_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefData = PrefData.getInstance();
    }

    /**
     * Puts a banner into the container and loads it.
     */
    public void loadBannerAd(String key, int containerId) {
        AdView adView = new AdView(this, key, AdSize.BANNER_HEIGHT_50);
        ((ViewGroup) findViewById(containerId)).addView(adView);
        adView.loadAd();
    }

    /**
     * Loads a native banner and puts its view into the container once it has loaded.
     */
    public void loadNativeBannerAd(String key, final int containerId) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, key);
        nativeBannerAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ((ViewGroup) findViewById(containerId)).addView(NativeBannerAdView.render(BaseActivity.this, nativeBannerAd));
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Creates interstitialAd and starts its load; the caller sets its listener.
     */
    public void loadInterstitialAd(String key) {
        interstitialAd = new InterstitialAd(this, key);
        interstitialAd.loadAd();
    }

    public void showProgressDialog() {
        pcpe_progress_dialog = new ProgressDialog(this);
        pcpe_progress_dialog.setMessage("Loading...");
        pcpe_progress_dialog.setCancelable(false);
        pcpe_progress_dialog.show();
    }

    public void hideProgressDialog() {
        if (pcpe_progress_dialog != null && pcpe_progress_dialog.isShowing()) {
            pcpe_progress_dialog.dismiss();
        }
    }
}
