/*
 * Runs a live camera preview through GPUImage with a selectable filter, and takes photos at once,
 * after autofocus, or after a countdown. onCreate builds the filter list, buttons and CameraLoader
 * only when camera permission is already granted. Otherwise the permission result recreates the
 * activity. onResume opens the current camera through CameraLoader and onPause releases it. A shot
 * goes from pcpe_mtd_take_photos to a temporary JPEG, which is decoded, rotated and saved through
 * pcpe_GPU_img, and then SaveActivity opens unless continuous mode is on. The click handlers share
 * the flash, timer, camera-id and switch-ready fields, and results are handed on through static
 * PrefData fields.
 */
package com.brasafen.selfiecamera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brasafen.selfiecamera.GPUImageFilterTools;
import com.brasafen.selfiecamera.R;
import com.brasafen.selfiecamera.utils.CameraHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class CameraActivity extends Activity implements View.OnClickListener, FilterAdapter.OnFilterListClick{

    /**
     * Current preview filter. It stays null until the first filter pick, and pcpe_mtd_filter_set
     * compares its class with each new pick.
     */
    private GPUImageFilter pcpe_image_filter;
    private GPUImage pcpe_GPU_img;
    private CameraHelper pcpe_CAmera_helper;
    /**
     * Stays null when onCreate returned early for a missing permission, which is why onResume and
     * onPause check it before use.
     */
    private CameraLoader pcpe_camera_loader;
    private CameraSizeComparator pcpe_size_comparator_camera;
    /**
     * Shown while a timed shot is being taken, and hidden again once the capture call has been
     * made or has failed.
     */
    private View pcpe_masking_view;
    private TextView pcpe_txt_timer_count;
    ImageButton img_btn_albm, imgbtn_timer_capture, imgbtn_flash;
    public static String pcpe_str_asd5 = "h";
    /**
     * Countdown for the timed shot. It is null until the first timed shot and is replaced on every
     * shutter press in timer mode.
     */
    CountDownTimer pcpe_CDT;
    /**
     * Created on the main thread each time the timer menu opens, so that the worker thread can
     * post the hiding of the digit back to the UI.
     */
    Handler pcpe_handler;
    /**
     * Exactly one of the three flash flags is true at a time, starting with automatic; the
     * flashlight button moves them auto, off, on, auto. pcpe_boolean_switch_ready is cleared when
     * a camera switch starts and set again at the end of pcpe_set_my_camera, so taps during a
     * switch are ignored.
     */
    Boolean pcpe_boolean_timer_digit_shown = true, pcpe_boolean_continuous_mode = false, pcpe_boolean_flash_automatic = true, pcpe_boolean_flash_on = false, pcpe_boolean_flash_off = false, pcpe_boolean_switch_ready = true, pcpe_boolean_has_flash = false;
    RelativeLayout pcpe_rel_timer_menu;
    SeekBar pcpe_SB_timer;
    /**
     * When true, the shutter button and volume-down start a countdown instead of shooting at once.
     */
    private boolean pcpe_boolean_timer_mode = false;
    View pcpe_camera_click_view;
    /**
     * Built for each newly set filter; onFilterItemClick passes it 100 after every pick.
     */
    private GPUImageFilterTools.FilterAdjuster pcpe_filter_adjustment;

    private RecyclerView recycleFilter;
    private FilterAdapter filterAdapter;
    /**
     * Its insertion order in onCreate is the order the adapter shows, while onFilterItemClick
     * reads the static FilterList.filters by the clicked position.
     */
    GPUImageFilterTools.FilterList pcpe_more_filter;

    /**
     * Used both as a facing constant and as a camera index: switchCamera steps it modulo the
     * camera count, and the flash controls act only while it equals CAMERA_FACING_BACK.
     */
    private int pcpe_int_my_camera_id = Camera.CameraInfo.CAMERA_FACING_FRONT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the permission check, so the screen has its views even when the
        // rest of the set-up is skipped until the activity is recreated.
        setContentView(R.layout.activity_camera);

        // On Android M and later without the CAMERA permission, this asks for it and returns
        // false. All camera, filter and listener set-up then waits for onRequestPermissionsResult
        // to recreate the activity.
        if(pcpe_permission_camera_response()) {

            pcpe_size_comparator_camera = new CameraSizeComparator();
            // Stored in static PrefData fields rather than passed through an Intent.
            PrefData.PCPE_ename = getPackageName();
            PrefData.PCPE_appname = getResources().getString(R.string.app_name);

            // Each addFilter call adds a label, a filter type and a thumbnail drawable for one row
            // of the filter list.
            pcpe_more_filter = new GPUImageFilterTools.FilterList();

            // Filters shown in the filter list
            pcpe_more_filter.addFilter("ToneCurve", GPUImageFilterTools.FilterType.TONE_CURVE, R.drawable.pcpe_filter_1);
            pcpe_more_filter.addFilter("Amaro", GPUImageFilterTools.FilterType.I_AMARO, R.drawable.pcpe_filter_2);
            pcpe_more_filter.addFilter("Brannan", GPUImageFilterTools.FilterType.I_BRANNAN, R.drawable.pcpe_filter_3);
            pcpe_more_filter.addFilter("Earlybird", GPUImageFilterTools.FilterType.I_EARLYBIRD, R.drawable.pcpe_filter_4);
            pcpe_more_filter.addFilter("Hefe", GPUImageFilterTools.FilterType.I_HEFE, R.drawable.pcpe_filter_5);
            pcpe_more_filter.addFilter("Hudson", GPUImageFilterTools.FilterType.I_HUDSON, R.drawable.pcpe_filter_6);
            pcpe_more_filter.addFilter("Inkwell", GPUImageFilterTools.FilterType.I_INKWELL, R.drawable.pcpe_filter_7);
            pcpe_more_filter.addFilter("Lomo", GPUImageFilterTools.FilterType.I_LOMO, R.drawable.pcpe_filter_9);
            pcpe_more_filter.addFilter("LordKelvin", GPUImageFilterTools.FilterType.I_LORDKELVIN, R.drawable.pcpe_filter_8);
            pcpe_more_filter.addFilter("Nashville", GPUImageFilterTools.FilterType.I_NASHVILLE, R.drawable.pcpe_filter_12);
            pcpe_more_filter.addFilter("Rise", GPUImageFilterTools.FilterType.I_RISE, R.drawable.pcpe_filter_10);
            pcpe_more_filter.addFilter("Sierra", GPUImageFilterTools.FilterType.I_SIERRA, R.drawable.pcpe_filter_11);
            pcpe_more_filter.addFilter("sutro", GPUImageFilterTools.FilterType.I_SUTRO, R.drawable.pcpe_filter_13);
            pcpe_more_filter.addFilter("Toaster", GPUImageFilterTools.FilterType.I_TOASTER, R.drawable.pcpe_filter_14);
            pcpe_more_filter.addFilter("Valencia", GPUImageFilterTools.FilterType.I_VALENCIA, R.drawable.pcpe_filter_15);
            pcpe_more_filter.addFilter("Walden", GPUImageFilterTools.FilterType.I_WALDEN, R.drawable.pcpe_filter_16);
            pcpe_more_filter.addFilter("Xproll", GPUImageFilterTools.FilterType.I_XPROII, R.drawable.pcpe_filter_17);
            pcpe_more_filter.addFilter("Contrast", GPUImageFilterTools.FilterType.CONTRAST, R.drawable.pcpe_filter_18);
            pcpe_more_filter.addFilter("Sepia", GPUImageFilterTools.FilterType.SEPIA, R.drawable.pcpe_filter_19);
            pcpe_more_filter.addFilter("Vignette", GPUImageFilterTools.FilterType.VIGNETTE, R.drawable.pcpe_filter_20);
            pcpe_more_filter.addFilter("1977", GPUImageFilterTools.FilterType.I_1977, R.drawable.pcpe_filter_21);
            pcpe_more_filter.addFilter("Lookup (Amatorka)", GPUImageFilterTools.FilterType.LOOKUP_AMATORKA, R.drawable.pcpe_filter_22);
            pcpe_more_filter.addFilter("SOBEL_EDGE_DETECTION", GPUImageFilterTools.FilterType.SOBEL_EDGE_DETECTION, R.drawable.pcpe_filter_23);
            pcpe_more_filter.addFilter("SHARPEN", GPUImageFilterTools.FilterType.SHARPEN, R.drawable.pcpe_filter_24);
            pcpe_more_filter.addFilter("GRAYSCALE", GPUImageFilterTools.FilterType.GRAYSCALE, R.drawable.pcpe_filter_25);
            pcpe_more_filter.addFilter("FILTER_GROUP", GPUImageFilterTools.FilterType.FILTER_GROUP, R.drawable.pcpe_filter_26);
            pcpe_more_filter.addFilter("Posterize", GPUImageFilterTools.FilterType.POSTERIZE, R.drawable.pcpe_filter_27);
            pcpe_more_filter.addFilter("Invert", GPUImageFilterTools.FilterType.INVERT, R.drawable.pcpe_filter_28);
            pcpe_more_filter.addFilter("Hue", GPUImageFilterTools.FilterType.HUE, R.drawable.pcpe_filter_29);
            pcpe_more_filter.addFilter("Monochrome", GPUImageFilterTools.FilterType.MONOCHROME, R.drawable.pcpe_filter_30);
            pcpe_more_filter.addFilter("Emboss", GPUImageFilterTools.FilterType.EMBOSS, R.drawable.pcpe_filter_31);
            pcpe_more_filter.addFilter("Highlight Shadow", GPUImageFilterTools.FilterType.HIGHLIGHT_SHADOW, R.drawable.pcpe_filter_32);

            // The shutter, flashlight, timer and album buttons all go to onClick, which picks its
            // branch by view id.
            findViewById(R.id.img_btn_take_photo).setOnClickListener(this);
            findViewById(R.id.imgbtn_flashlight).setOnClickListener(this);
            findViewById(R.id.imgbtn_timer).setOnClickListener(this);
            findViewById(R.id.imgbtn_album).setOnClickListener(this);
            // The album button acts as the continuous-mode toggle; its starting icon is the one
            // the OFF branch in onClick sets back.
            img_btn_albm = findViewById(R.id.imgbtn_album);
            imgbtn_flash = findViewById(R.id.imgbtn_flashlight);
            img_btn_albm.setImageResource(R.drawable.pcpe_high_image_17);
            pcpe_masking_view = findViewById(R.id.pcpe_full_screen_masking);
            pcpe_txt_timer_count = findViewById(R.id.pcpe_timer_count);
            imgbtn_timer_capture = findViewById(R.id.img_btn_take_photo);
            pcpe_SB_timer = findViewById(R.id.pcpe_sb_timer);
            pcpe_rel_timer_menu = findViewById(R.id.pcpe_rel_timing_menu);

            // Camera initialisation
            pcpe_GPU_img = new GPUImage(this);

            // GPUImage draws the filtered camera preview into this GLSurfaceView.
            pcpe_GPU_img.setGLSurfaceView((GLSurfaceView) findViewById(R.id.pcpe_surface_view));

            pcpe_CAmera_helper = new CameraHelper(this);

            // Only the loader object is created here; the camera itself is opened in onResume.
            pcpe_camera_loader = new CameraLoader();

            pcpe_camera_click_view = findViewById(R.id.imgbtn_click_camera);

            pcpe_camera_click_view.setOnClickListener(this);

            // The switch-camera control is hidden unless the device has both a front and a back
            // camera.
            if (!pcpe_CAmera_helper.hasFrontCamera() || !pcpe_CAmera_helper
                    .hasBackCamera()) {
                pcpe_camera_click_view.setVisibility(View.GONE);
            }

            // Read once here; the flashlight branch and pcpe_set_my_camera change flash modes only
            // when this is true.
            pcpe_boolean_has_flash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            // Timer seek bar
            pcpe_SB_timer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Each change is saved to preferences at once, so the next countdown reads the new
                // value through pcpe_mtd_delay_get_capturetime.
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    try {
                        pcpe_txt_timer_count.setText(String.valueOf(seekBar.getProgress()));
                        pcpe_mtd_set_delay_time(progressValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The current value is shown only while the thumb is held, and onStopTrackingTouch
                // hides it again.
                public void onStartTrackingTouch(SeekBar seekBar) {
                    try {
                        pcpe_txt_timer_count.setText(String.valueOf(seekBar.getProgress()));
                        pcpe_txt_timer_count.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    pcpe_txt_timer_count.setVisibility(View.GONE);
                }
            });
            recycleFilter = findViewById(R.id.recycleFilter);
            // The activity is passed as the OnFilterListClick listener, so taps on a row arrive in
            // onFilterItemClick.
            filterAdapter = new FilterAdapter(pcpe_more_filter, this);
            recycleFilter.setAdapter(filterAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens whichever camera was last chosen, so a switch made before pausing survives the
        // pause.
        if (pcpe_camera_loader != null) {
            pcpe_camera_loader.pcpe_set_my_camera(pcpe_int_my_camera_id);
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera before the superclass call; onResume opens it again through
        // pcpe_set_my_camera.
        if (pcpe_camera_loader != null) {
            pcpe_camera_loader.onPause();
        }
        super.onPause();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_take_photo:
                // Take a photo, either at once or after the timer countdown
                try {
                    // In timer mode the countdown runs first, and pcpe_mtd_capture_delay_time
                    // takes the picture when it ends.
                    if (pcpe_boolean_timer_mode) {
                        try {
                            // Stops any countdown already running. On the first timed shot
                            // pcpe_CDT is still null, so the exception is caught by this inner try
                            // and the new countdown still starts.
                            pcpe_CDT.cancel();
                            pcpe_masking_view.setVisibility(View.GONE);
                            pcpe_txt_timer_count.setVisibility(View.GONE);
                            imgbtn_timer_capture.setImageResource(R.drawable.pcpe_clik_camera);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imgbtn_timer_capture.setImageResource(R.drawable.pcpe_snoozebefore);
                        // The timer runs for (delay + 3) × 800 ms and ticks every 800 ms. a is the
                        // digit shown, and the shot fires when l / 800 reaches 2; cancel stops the
                        // later ticks and onFinish. For a delay of 3 the timer runs 4800 ms, and
                        // ticks just under 4000, 3200 and 2400 ms give new_l 4, 3 and 2, so 2 and
                        // 1 are shown before the shot.
                        pcpe_CDT = new CountDownTimer((pcpe_mtd_delay_get_capturetime() + 3) * 800, 800) {
                            public void onFinish() {
                                pcpe_txt_timer_count.setVisibility(View.GONE);
                            }

                            @Override
                            public void onTick(long l) {
                                long new_l = l / 800;
                                long a = new_l - 2;
                                if (new_l == 2) {
                                    cancel();
                                    pcpe_txt_timer_count.setVisibility(View.GONE);
                                    pcpe_masking_view.setVisibility(View.VISIBLE);
                                    pcpe_mtd_capture_delay_time();
                                }
                                if (a > 0) {
                                    pcpe_txt_timer_count.setVisibility(View.VISIBLE);
                                    pcpe_txt_timer_count.setText(a + "");
                                }
                            }
                        }.start();
                        // Returns so that neither the immediate nor the autofocus path below runs
                        // as well.
                        return;
                    } else if (pcpe_camera_loader.mCameraInstance.getParameters().getFocusMode()
                            .equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        pcpe_mtd_take_photos();
                    } else {
                        pcpe_camera_loader.mCameraInstance
                                .autoFocus(new Camera.AutoFocusCallback() {
                                    public void onAutoFocus(boolean z, Camera camera) {
                                        pcpe_mtd_take_photos();
                                    }
                                });
                    }
                } catch (Exception e2) {
                    // Any failure here, such as no camera being open, ends the click without a
                    // message.
                    return;
                }
                break;
            case R.id.imgbtn_album:
                // Toggle continuous selfie mode
                try {
                    // The flag only decides, once a photo is saved, whether SaveActivity opens;
                    // when it is true the camera screen stays for the next shot.
                    if (pcpe_boolean_continuous_mode) {
                        pcpe_boolean_continuous_mode = false;
                        img_btn_albm.setImageResource(R.drawable.pcpe_high_image_17);
                        Toast.makeText(this, "Continues Selfie Mode OFF", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        pcpe_boolean_continuous_mode = true;
                        img_btn_albm.setImageResource(R.drawable.pcpe_high_image_5);
                        Toast.makeText(this, "Continues Selfie Mode ON", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e3) {
                    return;
                }
            case R.id.imgbtn_click_camera:
                // Switch camera
                try {
                    // A tap during a running switch finds the flag false and does nothing.
                    if (pcpe_boolean_switch_ready) {
                        pcpe_boolean_switch_ready = false;
                        pcpe_camera_loader.switchCamera();
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e4) {
                    return;
                }
            case R.id.imgbtn_flashlight:
                // Cycle flash mode: auto -> off -> on -> auto
                try {
                    // Taps while a camera other than the back one is active make no change.
                    if (pcpe_int_my_camera_id == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        // Read before the flash check, so on a device without flash these same
                        // parameters are written back unchanged below.
                        Camera.Parameters parameters = pcpe_camera_loader.mCameraInstance.getParameters();
                        if (pcpe_boolean_has_flash) {
                            // Moves auto to off, off to on, and on back to auto.
                            if (pcpe_boolean_flash_automatic) {
                                pcpe_boolean_flash_automatic = false;
                                pcpe_boolean_flash_on = false;
                                pcpe_boolean_flash_off = true;
                            } else if (pcpe_boolean_flash_on) {
                                pcpe_boolean_flash_automatic = true;
                                pcpe_boolean_flash_on = false;
                                pcpe_boolean_flash_off = false;
                            } else if (pcpe_boolean_flash_off) {
                                pcpe_boolean_flash_automatic = false;
                                pcpe_boolean_flash_on = true;
                                pcpe_boolean_flash_off = false;
                            }
                            imgbtn_flash = findViewById(R.id.imgbtn_flashlight);
                            List<String> supportedFlashModes = null;
                            if (pcpe_camera_loader.mCameraInstance != null) {
                                parameters = pcpe_camera_loader.mCameraInstance.getParameters();
                                supportedFlashModes = parameters.getSupportedFlashModes();
                            }
                            // Each mode and its icon are applied only when the camera lists that
                            // mode as supported.
                            if (pcpe_boolean_flash_automatic && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                                imgbtn_flash.setImageResource(R.drawable.pcpe_high_image_7);
                            } else if (pcpe_boolean_flash_on && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                                imgbtn_flash.setImageResource(R.drawable.pcpe_high_image_8);
                            } else if (pcpe_boolean_flash_off && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                                imgbtn_flash.setImageResource(R.drawable.pcpe_high_image_9);
                                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            }
                        }
                        // Sends the chosen flash mode to the open camera.
                        pcpe_camera_loader.mCameraInstance.setParameters(parameters);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    return;
                }
            case R.id.imgbtn_timer:
                // Toggle the timer menu
                try {
                    // A second tap turns timer mode off and hides the menu; the shutter then
                    // shoots at once.
                    if (pcpe_boolean_timer_mode) {
                        pcpe_boolean_timer_mode = false;
                        pcpe_rel_timer_menu.setVisibility(View.GONE);
                        return;
                    }
                    pcpe_rel_timer_menu.setVisibility(View.VISIBLE);
                    pcpe_boolean_timer_mode = true;
                    // setProgress calls onProgressChanged when the value changes, which also
                    // stores 3 as the delay.
                    pcpe_SB_timer.setProgress(3);
                    pcpe_txt_timer_count.setText("3");
                    pcpe_txt_timer_count.setVisibility(View.VISIBLE);
                    pcpe_boolean_timer_digit_shown = true;
                    // The worker thread checks the flag every second. Once its posted task has run
                    // on the main thread, the digit is hidden, the flag is false and the thread
                    // ends.
                    pcpe_handler = new Handler();
                    new Thread(new Runnable() {
                        public void run() {
                            while (pcpe_boolean_timer_digit_shown) {
                                try {
                                    Thread.sleep(1000);
                                    pcpe_handler.post(new Runnable() {
                                        public void run() {
                                            pcpe_boolean_timer_digit_shown = false;
                                            pcpe_txt_timer_count.setVisibility(View.GONE);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    return;
                } catch (Exception e6) {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onFilterItemClick(int position) {
        try {
            // Builds a new filter for the clicked row. pcpe_mtd_filter_set ignores it if the
            // current filter has the same class, and in that case 100 goes to the adjuster of the
            // filter already in place.
            pcpe_mtd_filter_set(GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterList.filters.get(position)));
            if (pcpe_filter_adjustment != null) {
                pcpe_filter_adjustment.adjust(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Orders camera sizes by width
    public class CameraSizeComparator implements Comparator<Camera.Size> {
        /**
         * Orders sizes by width alone, so sizes with equal width and different heights compare as
         * equal: 1280x720 and 1280x960 tie.
         */
        public int compare(Camera.Size size, Camera.Size size2) {
            if (size.width == size2.width) {
                return 0;
            }
            if (size.width > size2.width) {
                return 1;
            }
            return -1;
        }
    }

    // Camera Pic Controller
    private class CameraLoader {

        /**
         * The camera opened by pcpe_set_my_camera, or null after releaseCamera. The activity's
         * shutter, flash and focus code reach it directly through this field.
         */
        private Camera mCameraInstance;

        private CameraLoader() {
        }

        public void onPause() {
            releaseCamera();
        }

        /**
         * Moves to the next camera index modulo the camera count, so with two cameras the id goes
         * 1, 0, 1. The new id is stored before the camera is opened.
         */
        public void switchCamera() {
            try {
                releaseCamera();
                // Opening the next camera and releasing it again probes it before
                // pcpe_set_my_camera opens it for the preview. A camera that fails to open gives
                // null, and pcpe_set_my_camera still runs, so switching is enabled again.
                Camera open = getCameraInstance((pcpe_int_my_camera_id + 1) % pcpe_CAmera_helper.getNumberOfCameras());
                pcpe_int_my_camera_id = (pcpe_int_my_camera_id + 1) % pcpe_CAmera_helper.getNumberOfCameras();
                if (open != null) {
                    open.release();
                }
                pcpe_set_my_camera(pcpe_int_my_camera_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Opens the camera and applies flash, focus and orientation settings
        private void pcpe_set_my_camera(int cameraID) {
            // If opening fails, parameters stays null and the later steps throw. Each step has its
            // own try, so the later ones still run and switching is enabled again at the end.
            Camera.Parameters parameters = null;
            List<String> supportedFlashModes = null;
            try {
                mCameraInstance = getCameraInstance(cameraID);
                parameters = mCameraInstance.getParameters();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The flash checks use the field rather than cameraID; both callers pass the
                // field's value.
                if (pcpe_int_my_camera_id != Camera.CameraInfo.CAMERA_FACING_BACK) {
                    imgbtn_flash.setImageResource(R.drawable.pcpe_high_image_8);
                } else if (pcpe_boolean_has_flash) {
                    // pcpe_camera_loader is this same loader, so these are the parameters of the
                    // camera just opened.
                    if (pcpe_camera_loader.mCameraInstance != null) {
                        parameters = pcpe_camera_loader.mCameraInstance.getParameters();
                        supportedFlashModes = parameters.getSupportedFlashModes();
                    }
                    if (pcpe_boolean_flash_automatic && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        imgbtn_flash.setImageResource(R.drawable.pcpe_high_image_7);
                    } else if (pcpe_boolean_flash_on && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        imgbtn_flash.setImageResource(R.drawable.pcpe_high_image_8);
                    } else if (pcpe_boolean_flash_off && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        imgbtn_flash.setImageResource(R.drawable.pcpe_high_image_9);
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                mCameraInstance.setParameters(parameters);
                // 720x480 is set as the preview size without checking the supported list.
                parameters.setPreviewSize(720, 480);
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                // Applied again for the preview size and focus. The first call has already set
                // the flash mode, which stays if a camera refuses 720x480 here.
                mCameraInstance.setParameters(parameters);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                // The preview is flipped horizontally only for a front-facing camera; the last
                // argument leaves it unflipped vertically.
                int cameraDisplayOrientation = pcpe_CAmera_helper.getCameraDisplayOrientation(CameraActivity.this, pcpe_int_my_camera_id);
                CameraHelper.CameraInfo2 cameraInfo2 = new CameraHelper.CameraInfo2();
                pcpe_CAmera_helper.getCameraInfo(pcpe_int_my_camera_id, cameraInfo2);
                boolean pcpe_flip_horizontal = cameraInfo2.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                pcpe_GPU_img.setUpCamera(mCameraInstance, cameraDisplayOrientation, pcpe_flip_horizontal, false);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            try {
                // Blocks the calling thread for 500 ms before switching is allowed again. For
                // onResume and the switch button this is the main thread.
                Thread.sleep(500);
                pcpe_boolean_switch_ready = true;
            } catch (InterruptedException e5) {
                e5.printStackTrace();
            }
        }

        private void releaseCamera() {
            try {
                // The preview callback is cleared before release. If no camera is open, the
                // exception is caught, so calling this twice is harmless.
                mCameraInstance.setPreviewCallback(null);
                mCameraInstance.release();
                mCameraInstance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sorts the given list in place, ascending by width. It then returns the narrowest size that
     * is wider than minimumWidth and whose ratio is within 0.2 of 4:3, or null if none is. From
     * 640x480, 1024x768 and 1280x720 with a minimum of 800, it returns 1024x768; 1280x720 (1.78)
     * fails the ratio.
     */
    public android.hardware.Camera.Size getPictureSize(List<Camera.Size> sizes, int minimumWidth) {

        int index = 0;
        boolean stop = false;
        // A new comparator is made on every call, replacing the one set in onCreate.
        pcpe_size_comparator_camera = new CameraSizeComparator();
        Collections.sort(sizes, pcpe_size_comparator_camera);

        Iterator<Camera.Size> iterator = sizes.iterator();
        // index counts the sizes passed. The decrement on a match cancels the increment after it,
        // so index stays on the match. If nothing matches, index ends at sizes.size() and the
        // answer is null.
        while (iterator.hasNext() && !stop) {
            Camera.Size size = iterator.next();

            if (size.width > minimumWidth && equalRate(size, 1.33f)) {
                stop = true;
                index--;
            }
            index++;
        }

        return index < sizes.size() ? sizes.get(index) : null;
    }


    /**
     * Compares width / height with rate, allowing 0.2 either way. With 1.33, a 1024x768 size
     * (1.333) and a 720x480 size (1.5, off by 0.17) both pass, while a 1280x720 size (1.78) fails.
     */
    public boolean equalRate(android.hardware.Camera.Size s, float rate) {

        float r = (float) (s.width) / (float) (s.height);

        if (Math.abs(r - rate) <= 0.2) {
            return true;
        } else {
            return false;
        }
    }


    // call when user press the photo shutter button
    private void pcpe_mtd_take_photos() {
        try {

            // Picks a 4:3 picture wider than 800 px. If no size qualifies, the camera keeps its
            // own picture size.
            Camera.Parameters p = pcpe_camera_loader.mCameraInstance.getParameters();
            android.hardware.Camera.Size size = getPictureSize(pcpe_camera_loader.mCameraInstance.getParameters().getSupportedPictureSizes(), 800);
            if (size != null) {
                p.setPictureSize(size.width, size.height);
            }

            // Asks the camera for a 90° JPEG rotation, which it may apply to the pixels or only
            // record in EXIF.
            p.setRotation(90);
            pcpe_camera_loader.mCameraInstance.setParameters(p);

            // Logs every supported picture size under the tag ASDF; the parameters are read anew
            // on each pass.
            for (int x = 0; x < pcpe_camera_loader.mCameraInstance.getParameters().getSupportedPictureSizes().size(); x += 1) {
                Camera.Size size1;
                size1 = pcpe_camera_loader.mCameraInstance.getParameters().getSupportedPictureSizes().get(x);
                Log.i("ASDF", "Supported: " + size1.width + "x" + size1.height);
            }
            // Only the JPEG callback is given, so there is no shutter or raw callback. The preview
            // stops after a picture, so every path in the callback restarts it.
            pcpe_camera_loader.mCameraInstance.takePicture(null, null,
                    new Camera.PictureCallback() {
                        public void onPictureTaken(final byte[] data, final Camera camera) {
                            // Type 1 gives an IMG_ timestamp .jpg under the public Pictures
                            // folder, or null if that folder can't be made.
                            final File pictureFile = getOutputMediaFile(1);
                            if (pictureFile == null) {
                                Log.d("ASDF", "Error creating media file, check storage permissions");
                                camera.startPreview();
                                return;
                            }
                            // The stream is closed by try-with-resources. A write error is only
                            // logged, and the decode below then decides whether the shot goes on.
                            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                                fos.write(data);


                            } catch (FileNotFoundException e) {
                                Log.d("ASDF", "File not found: " + e.getMessage());
                            } catch (IOException e) {
                                Log.d("ASDF", "Error accessing file: " + e.getMessage());
                            }
                            final Bitmap myBitmapt = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
                            if (myBitmapt == null) {
                                // The shot was not written or can't be read back: nothing is
                                // saved, and the preview starts again for the next shot.
                                pictureFile.delete();
                                camera.startPreview();
                                return;
                            }
                            final GLSurfaceView view = findViewById(R.id.pcpe_surface_view);
                            // Continuous GL redraws are paused while the photo is saved;
                            // onPictureSaved turns them back on.
                            view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                            // The saved name comes from the current milliseconds and differs from
                            // the temporary file's name. It is kept in static PrefData.
                            PrefData.PCPE_str_filename = System
                                    .currentTimeMillis() + ".jpg";
                            // The decoded photo is rotated first and then saved by pcpe_GPU_img
                            // into the PrefData.PCPE_str_photo_editing folder under the new name.
                            pcpe_GPU_img.saveToPictures(pcpe_mtd_bln_rotate_bitmap(myBitmapt), PrefData.PCPE_str_photo_editing, PrefData.PCPE_str_filename,
                                    new GPUImage.OnPictureSavedListener() {
                                        @Override
                                        public void onPictureSaved(final Uri uri) {
                                            try {
                                                PrefData.PCPE_bln_creation = false;
                                                // The raw temporary JPEG is removed once the
                                                // processed copy is saved, and the preview starts
                                                // again.
                                                pictureFile.delete();
                                                camera.startPreview();
                                                view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                                                // In continuous mode the activity stays on the
                                                // camera for the next shot; otherwise SaveActivity
                                                // slides in.
                                                if (!pcpe_boolean_continuous_mode) {
                                                    startActivity(new Intent(CameraActivity.this, SaveActivity.class));
                                                    overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirroring, rotating 270° and mirroring again gives a net 90° rotation, so width and height
     * swap: 1024x768 comes out 768x1024. The result is also kept in PrefData.PCPE_bitmap_tmp, with
     * PCPE_bln_bitmap_tmp_set set.
     */
    protected Bitmap pcpe_mtd_bln_rotate_bitmap(Bitmap bitmap_main) {
        Matrix pcpe_mat = new Matrix();
        // Mirror, rotate 270° and mirror again; the doc comment above gives the net turn.
        pcpe_mat.setScale(-1, 1);
        pcpe_mat.postRotate(270);
        pcpe_mat.postScale(-1, 1);
        PrefData.PCPE_bln_bitmap_tmp_set = true;
        PrefData.PCPE_bitmap_tmp = bitmap_main;
        PrefData.PCPE_bitmap_tmp = Bitmap.createBitmap(PrefData.PCPE_bitmap_tmp, 0, 0, PrefData.PCPE_bitmap_tmp.getWidth(), PrefData.PCPE_bitmap_tmp.getHeight(), pcpe_mat, true);
        return PrefData.PCPE_bitmap_tmp;
    }

    /**
     * Create a File for saving an image or video
     */
    private static File getOutputMediaFile(int type) {

        // The folder under the public Pictures directory is created if it is missing, and null is
        // returned when it can't be made.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PrefData.PCPE_str_photo_editing);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(PrefData.PCPE_str_photo_editing, "failed to create directory");
                return null;
            }
        }
        // The timestamp has one-second resolution, so two shots in the same second get the same
        // path and the second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        // Type 1 gives a .jpg and type 2 an .mp4, and any other type gives null; this class only
        // passes 1.
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }

    private void pcpe_mtd_filter_set(GPUImageFilter gPUImageFilter) {
        // A new filter is taken when none is set yet, or when the argument is non-null and of
        // another class. A pick of the same class keeps the current instance and its adjuster, so
        // two filter types that createFilterForType builds from one class don't replace each
        // other.
        if (pcpe_image_filter == null || (gPUImageFilter != null && !pcpe_image_filter.getClass().equals(gPUImageFilter.getClass()))) {
            pcpe_image_filter = gPUImageFilter;
            pcpe_GPU_img.setFilter(pcpe_image_filter);
            pcpe_filter_adjustment = new GPUImageFilterTools.FilterAdjuster(pcpe_image_filter);
        }
    }

    /**
     * Turns an exception from openCamera into a null return; callers check for null or catch the
     * error from using it.
     */
    private Camera getCameraInstance(final int id) {
        Camera c = null;
        try {
            c = pcpe_CAmera_helper.openCamera(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }


    /**
     * Stores the count under the key getCaptureTimeDelay; commit writes it before returning.
     */
    public void pcpe_mtd_set_delay_time(int c_time) {
        SharedPreferences pcpe_shared_pre = PreferenceManager
                .getDefaultSharedPreferences(this);
        if (pcpe_shared_pre == null)
            return;
        pcpe_shared_pre.edit().putInt("getCaptureTimeDelay", c_time).commit();
    }

    /**
     * Runs when a countdown reaches its shot. It resets the shutter icon and takes the picture the
     * same way as the immediate path, then hides the mask. takePicture returns before the photo is
     * saved, so the mask goes once capture has started.
     */
    public void pcpe_mtd_capture_delay_time() {
        imgbtn_timer_capture.setImageResource(R.drawable.pcpe_clik_camera);
        try {
            if (pcpe_camera_loader.mCameraInstance.getParameters().getFocusMode()
                    .equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                pcpe_mtd_take_photos();
                pcpe_masking_view.setVisibility(View.GONE);
                return;
            } else {
                pcpe_camera_loader.mCameraInstance
                        .autoFocus(new Camera.AutoFocusCallback() {
                            public void onAutoFocus(boolean z, Camera camera) {
                                pcpe_mtd_take_photos();
                                pcpe_masking_view.setVisibility(View.GONE);
                            }
                        });
                return;
            }
        } catch (Exception exception) {
            pcpe_masking_view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the stored count, or writes and returns 8 the first time. With 8 the countdown lasts
     * (8 + 3) × 800 = 8800 ms.
     */
    public int pcpe_mtd_delay_get_capturetime() {
        SharedPreferences pcpe_shared_pre = PreferenceManager.getDefaultSharedPreferences(this);
        if (pcpe_shared_pre == null) {
            return 8;
        }
        int getCaptureTimeDelay = pcpe_shared_pre.getInt("getCaptureTimeDelay", -1);
        if (getCaptureTimeDelay != -1) {
            return getCaptureTimeDelay;
        }
        pcpe_shared_pre.edit().putInt("getCaptureTimeDelay", 8).commit();
        return 8;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied permission, or a request cut short with no answer, opens a dialog that offers
        // the app's settings screen; a granted one recreates the screen, so that onCreate's set-up
        // runs with the permission.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            pcpe_permission_dialog();
        } else {
            recreate();
        }
    }

    private void pcpe_permission_dialog() {
        // Full-screen dialog with a transparent background; touches outside it don't close it.
        final Dialog pcpe_local_dialog = new Dialog(CameraActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        pcpe_local_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pcpe_local_dialog.setContentView(R.layout.permission_dialog);

        pcpe_local_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        pcpe_local_dialog.setCanceledOnTouchOutside(false);

        Button pcpe_permission_btn_letdothis = pcpe_local_dialog.findViewById(R.id.pcpe_spermission_btn_letdothis);
        View pcpe_permission_btn_later = pcpe_local_dialog.findViewById(R.id.pcpe_spermission_btn_later);

        // Later only closes the dialog, and the screen stays without camera set-up until the
        // activity is recreated.
        pcpe_permission_btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pcpe_local_dialog.dismiss();
            }
        });

        // Opens this app's system settings page so the permission can be granted there.
        pcpe_permission_btn_letdothis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pcpe_local_dialog.dismiss();

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

                Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
            }
        });
        pcpe_local_dialog.show();
    }

    public boolean pcpe_permission_camera_response() {
        // Below Android M the permission is granted at install, so this returns true. Request code
        // 1 is not checked in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CameraActivity.this.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the activity directly.
                finish();
                break;
            // Volume down acts as a shutter, with the same timer and focus steps as the on-screen
            // button.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                try {
                    // Unlike the on-screen button, this path doesn't return early, and errors are
                    // logged instead of ignored.
                    if (pcpe_boolean_timer_mode) {
                        try {
                            pcpe_CDT.cancel();
                            pcpe_masking_view.setVisibility(View.GONE);
                            pcpe_txt_timer_count.setVisibility(View.GONE);
                            imgbtn_timer_capture.setImageResource(R.drawable.pcpe_clik_camera);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imgbtn_timer_capture.setImageResource(R.drawable.pcpe_snoozebefore);
                        // Same countdown as the shutter button: (delay + 3) × 800 ms in 800 ms
                        // ticks, shooting when l / 800 reaches 2.
                        pcpe_CDT = new CountDownTimer((pcpe_mtd_delay_get_capturetime() + 3) * 800, 800) {
                            public void onFinish() {
                                pcpe_txt_timer_count.setVisibility(View.GONE);
                            }

                            @Override
                            public void onTick(long l) {
                                long new_l = l / 800;
                                long a = new_l - 2;
                                if (new_l == 2) {
                                    cancel();
                                    pcpe_txt_timer_count.setVisibility(View.GONE);
                                    pcpe_masking_view.setVisibility(View.VISIBLE);
                                    pcpe_mtd_capture_delay_time();
                                }
                                if (a > 0) {
                                    pcpe_txt_timer_count.setVisibility(View.VISIBLE);
                                    pcpe_txt_timer_count.setText(a + "");
                                }
                            }
                        }.start();
                    } else if (pcpe_camera_loader.mCameraInstance.getParameters().getFocusMode()
                            .equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        pcpe_mtd_take_photos();
                    } else {
                        pcpe_camera_loader.mCameraInstance
                                .autoFocus(new Camera.AutoFocusCallback() {
                                    public void onAutoFocus(boolean z, Camera camera) {
                                        pcpe_mtd_take_photos();
                                    }
                                });
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
        }
        // Every key is reported as handled, including volume up and keys not listed, so none
        // reaches the system.
        return true;
    }

}
