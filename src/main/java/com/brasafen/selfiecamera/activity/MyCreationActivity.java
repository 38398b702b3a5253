/*
 * Shows the saved images in a folder under the public Pictures directory as a grid, newest first,
 * and opens the tapped image in SaveActivity. onResume rescans the folder each time. It then
 * builds the adapter and click listener once, or hands the new list to the existing adapter, and
 * switches between the grid and an empty-state text. Ad requests from the base class run only when
 * prefData.referClass is non-null. Back press then waits on an interstitial before finishing.
 */
package com.brasafen.selfiecamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brasafen.selfiecamera.R;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class MyCreationActivity extends BaseActivity {


    /**
     * Formats a date as month abbreviation, two-digit day, 12-hour hour and minute, and AM/PM
     * marker, using the default locale.
     */
    private static final SimpleDateFormat pcpe_date_formate = new SimpleDateFormat("MMM dd hh:mm aaa");
    private PhotoCreationAdapter pcpe_creation_photo_adepter;

    /**
     * Replaced by a fresh list on each scan. The click handler reads this field, so it always sees
     * the list most recently given to the adapter.
     */
    private ArrayList<CreationArrayList> pcpe_creation_arraylist = new ArrayList<>();
    private GridView pcpe_grid_creation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_activity);

        // Without referClass, no banner or native ad is requested.
        if (prefData.referClass!=null){
            loadBannerAd(prefData.referClass.fbBannerKey,R.id.banner_container);
            loadNativeBannerAd(prefData.referClass.fbNativeKey,R.id.native_ad_container);
        }

    }

    private void pcpe_mtd_all_creation_image_GET() {
        // Builds a new list on each call; the adapter keeps the previous one until onResume passes
        // this one in through updateItems.
        pcpe_creation_arraylist = new ArrayList<>();
        // The folder is the Pictures directory, then "/", then PrefData.PCPE_str_photo_editing,
        // then "/". If the folder is missing, the list stays empty.
        File albumStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/" + PrefData.PCPE_str_photo_editing + "/");
        if (albumStorageDir.exists()) {
            // listFiles returns null if the path cannot be read as a directory; the check below
            // leaves the list empty in that case.
            File[] list = albumStorageDir.listFiles(new filenamedata());
            if (list != null) {
                // The array is sorted before mapping, so list index order is newest to oldest and
                // matches grid positions.
                Arrays.sort(list, new comparfile());
                for (File f : list) {
                    pcpe_creation_arraylist.add(new CreationArrayList(
                            pcpe_date_formate.format(new Date(f.lastModified())), f.getAbsolutePath()));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The folder is rescanned on every resume, so images saved while this screen was hidden
        // appear when the user returns.
        pcpe_mtd_all_creation_image_GET();
        pcpe_grid_creation = findViewById(R.id.pcpe_grid_large_creation);
        final TextView pcpe_txt_havenot_image = findViewById(R.id.pcpe_txt_when_havenot_image);
        if (pcpe_creation_arraylist.size() > 0) {
            pcpe_txt_havenot_image.setVisibility(View.GONE);
            // An earlier resume with no images may have hidden the grid.
            pcpe_grid_creation.setVisibility(View.VISIBLE);
            // The adapter and listener are created only once; later resumes reuse them with the
            // new list.
            if (pcpe_creation_photo_adepter == null) {
                pcpe_creation_photo_adepter = new PhotoCreationAdapter(this, R.layout.creation_adapter, pcpe_creation_arraylist);
                pcpe_grid_creation.setAdapter(pcpe_creation_photo_adepter);
                pcpe_grid_creation.setOnItemClickListener(new gridselector());
            } else {
                pcpe_creation_photo_adepter.updateItems(pcpe_creation_arraylist);
            }
        } else {
            // With an empty list the grid is hidden and only the message is shown.
            pcpe_grid_creation.setVisibility(View.GONE);
            pcpe_txt_havenot_image.setVisibility(View.VISIBLE);
        }
    }

    class gridselector implements GridView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Sets static PrefData state before starting SaveActivity. The same path is also sent
            // as the "imgPath" extra.
            PrefData.PCPE_bln_creation = true;
            PrefData.PCPE_file_path_creation = new File(pcpe_creation_arraylist.get(position)
                    .pcpe_mtd_creation_image_path());

            Intent  intent = new Intent(MyCreationActivity.this, SaveActivity.class);
            intent.putExtra("imgPath",pcpe_creation_arraylist.get(position)
                    .pcpe_mtd_creation_image_path());
            startActivity(intent);

            overridePendingTransition(R.anim.activity_down_in,
                    R.anim.activity_down_out);
        }
    }

    class filenamedata implements FilenameFilter {

        public boolean accept(File dir, String name) {
            // The file name is lowercased before the suffix test. The match therefore ignores case
            // in the name but compares PCPE_FILE_EXTENSION exactly as defined.
            return name.toLowerCase().endsWith(PrefData.PCPE_FILE_EXTENSION);
        }
    }

    // Newest files first
    class comparfile implements Comparator<File> {

        public int compare(File object1, File object2) {
            // The operands are reversed, which gives descending lastModified: times 200 and 100
            // compare so that 200 sorts first.
            return Long.valueOf(object2.lastModified()).compareTo(object1.lastModified());
        }
    }


    @Override
    protected void onDestroy() {
        // The adapter is still null if no image was ever found. cleanMemory clears the shared
        // ImageLoader caches.
        if (pcpe_creation_photo_adepter != null) {
            pcpe_creation_photo_adepter.cleanMemory();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (prefData.referClass!=null){
            // The dialog stays up while the interstitial loads; every listener path below hides
            // it.
            showProgressDialog();
        loadInterstitialAd(prefData.referClass.fbFullKey);
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                hideProgressDialog();
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                hideProgressDialog();
                // On success the ad is shown, and finishing waits until it is dismissed.
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                hideProgressDialog();
                finish();
            }
        });
        }else {
            // With no referClass, back press finishes at once and loads no ad.
            finish();
        }
    }
}
