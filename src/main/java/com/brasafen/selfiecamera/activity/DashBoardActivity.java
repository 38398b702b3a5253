/*
 * Launcher screen: two buttons open the camera and My Creations, and creating the screen stores
 * the display height in pixels in the static height field.
 */
package com.brasafen.selfiecamera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brasafen.selfiecamera.R;

/**
 * The launcher: it opens the camera and My Creations, and keeps the screen's height, by which
 * My Creations sizes its cells.
 */
public class DashBoardActivity extends Activity implements View.OnClickListener {

    /**
     * Static and set here in onCreate, so it reads 0 until this screen has been created once.
     */
    public static int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        height = getResources().getDisplayMetrics().heightPixels;
        findViewById(R.id.pcpe_btn_camera).setOnClickListener(this);
        findViewById(R.id.pcpe_btn_my_creation).setOnClickListener(this);
    }

    /**
     * Taps on any other view match no case and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pcpe_btn_camera:
                startActivity(new Intent(this, CameraActivity.class));
                break;
            case R.id.pcpe_btn_my_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
        }
    }
}
