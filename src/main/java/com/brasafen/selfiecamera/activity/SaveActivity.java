package com.brasafen.selfiecamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.brasafen.selfiecamera.R;

import java.io.File;

/**
 * Shows the photo just saved, by the camera or the editor, or the one picked in My Creations.
 * Edit opens the editor on it.
 */
public class SaveActivity extends Activity {

    private Bitmap pcpe_bitmap_saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        // My Creations sets PCPE_bln_creation and the picked file; the camera and the editor
        // clear it and leave the new file's name in PCPE_str_filename.
        File pcpe_file_saved;
        if (PrefData.PCPE_bln_creation) {
            pcpe_file_saved = PrefData.PCPE_file_path_creation;
        } else {
            pcpe_file_saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/" + PrefData.PCPE_str_photo_editing + "/" + PrefData.PCPE_str_filename);
        }
        pcpe_bitmap_saved = BitmapFactory.decodeFile(pcpe_file_saved.getAbsolutePath());
        ((ImageView) findViewById(R.id.pcpe_img_saved)).setImageBitmap(pcpe_bitmap_saved);

        findViewById(R.id.pcpe_btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor's first flip starts from this base image, not from a camera shot's
                // working copy.
                PrefData.PCPE_crop_albm_img = pcpe_bitmap_saved;
                PrefData.PCPE_bln_bitmap_tmp_set = false;
                startActivity(new Intent(SaveActivity.this, EditorActivity.class));
                overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
                finish();
            }
        });
    }
}
