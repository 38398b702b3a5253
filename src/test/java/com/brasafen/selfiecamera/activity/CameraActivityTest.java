/*
 * Robolectric tests that drive the camera screen as a user would, against a shadow camera. Before
 * each test the setup registers a back camera (id 0, facing back, orientation 90) and a front
 * camera (id 1, facing front, orientation 270), reports flash support and grants the camera
 * permission. Each shot hands back the JPEG most recently prepared by deviceShoots. Tests open the
 * screen through AppFlow.camera(), then press buttons or send keys, and idle the main looper so
 * posted work finishes. They then check the public Pictures folder "Perfect Selfie Camera", the
 * next started activity, toasts, and the camera state reached by reflection. The static jpeg and
 * pictureSizes fields are read when the screen opens or shoots, so tests must set them before
 * then.
 */
package com.brasafen.selfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brasafen.selfiecamera.R;
import com.brasafen.selfiecamera.utils.CameraHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

/**
 * Native graphics mode makes JPEG encoding, decoding and getPixel work on real pixels, which the
 * rotation checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraActivityTest.DeviceCamera.class)
public class CameraActivityTest {

    /**
     * The device's camera: it lists flash, focus and 4:3 picture modes, and its shots are the
     * JPEG the test sets.
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Bytes handed to the JPEG callback on every shot; deviceShoots fills them before a test
         * presses the shutter.
         */
        static byte[] jpeg = new byte[0];
        /**
         * Comma-separated "WxH" list reported as picture-size-values; the setup sets three sizes,
         * and the picture-size test narrows them before opening the screen.
         */
        static String pictureSizes;
        /**
         * Robolectric injects the Camera being shadowed, so the callback receives the same object
         * the screen opened.
         */
        @RealObject
        private Camera camera;

        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // The two lists are added only when the parameters don't already offer
            // continuous-picture focus, so parameters that already offer it come back untouched.
            if (!parameters.get("focus-mode-values").contains("continuous-picture")) {
                parameters.set("focus-mode-values", "auto,continuous-picture");
                parameters.set("picture-size-values", pictureSizes);
            }
            return parameters;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // The preview is stopped before the callback runs, so tests that later see
            // isPreviewing true prove the screen restarted it.
            stopPreview();
            // Only the JPEG callback is invoked, synchronously and on the caller's thread; the
            // shutter and raw callbacks are ignored.
            jpegCallback.onPictureTaken(jpeg, camera);
        }
    }

    /**
     * Camera ids as registered by addCamera in the setup.
     */
    private static final int BACK = 0, FRONT = 1;

    @Before
    public void addCameras() {
        // Of these sizes only 640x480 and 1024x768 are 4:3, and only 1024x768 is wider than 800
        // px.
        DeviceCamera.pictureSizes = "640x480,1280x720,1024x768";
        addCamera(BACK, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(FRONT, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // With the flash feature on, the flash button has modes to cycle through.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // With the permission granted, the screen opens the camera straight away; the permission
        // test denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        // Registers the info under the given id, which is the id Camera.open and
        // getLastOpenedCameraId use.
        ShadowCamera.addCameraInfo(id, info);
    }

    private static Camera camera(CameraActivity activity) {
        // Reads the screen's private pcpe_camera_loader field and then its mCameraInstance, giving
        // the Camera the screen currently holds; renaming either field breaks every test that
        // calls this.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "pcpe_camera_loader"), "mCameraInstance");
    }

    private static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Perfect Selfie Camera");
    }

    /**
     * A 40x30 shot, red on its left half and blue on its right.
     */
    private static void deviceShoots() {
        // 40 px wide and 30 tall: red fills the whole shot, then the clip limits the blue fill to
        // x 20 to 40.
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.RED);
        canvas.clipRect(20, 0, 40, 30);
        canvas.drawColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100 is still lossy, so callers compare colours against thresholds, not
        // exact values.
        shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
        DeviceCamera.jpeg = out.toByteArray();
    }

    private static File onlySavedPhoto() {
        // listFiles returns null when the folder doesn't exist, and the length check then throws.
        File[] files = folder().listFiles();
        // The message lists the files found, so a failure shows what was saved.
        assertEquals(Arrays.toString(files), 1, files.length);
        // Accepts a name made only of digits plus ".jpg", such as "123.jpg".
        assertTrue(files[0].getName().matches("\\d+\\.jpg"));
        return files[0];
    }

    @Test
    public void previewOpensOnTheFrontCamera() {
        CameraActivity activity = AppFlow.camera();
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
        // The preview must be running on the freshly opened front camera.
        assertTrue(shadowOf(camera(activity)).isPreviewing());
        // The switch button is shown because two cameras are registered.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgbtn_click_camera).getVisibility());
    }

    @Test
    public void withoutPermissionItAsksOffersTheSettingsOnRefusalAndOpensTheCameraOnAllow() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity activity = AppFlow.camera();
        // The screen asks for CAMERA at start when it isn't granted.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        // Robolectric records the permission request as a started activity with this action, which
        // also clears it from the queue before the next checks.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // The first refusal shows a dialog; its "later" button only closes it, starting nothing.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pcpe_spermission_btn_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second refusal shows the dialog again, and its other button opens this app's details
        // page in the system settings and shows a toast.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_spermission_btn_letdothis).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.brasafen.selfiecamera", settings.getData().toString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());

        // The last camera opened is the back one, until Allow recreates the screen on the front.
        Camera.open(BACK).release();
        // The grant comes first, so the camera can open once Allow is reported.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling runs the work queued on the main looper, after which the front camera is the last
        // one opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void shutterSavesTheShotTurnedAndOpensTheSaveScreen() {
        deviceShoots();
        CameraActivity activity = AppFlow.camera();
        // Clicking and then idling lets the shot be saved and the next screen be started.
        activity.findViewById(R.id.img_btn_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap saved = BitmapFactory.decodeFile(onlySavedPhoto().getAbsolutePath());
        // The 40x30 shot is saved 30 wide and 40 tall, so it was turned a quarter.
        assertEquals(30, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // A quarter turn clockwise puts the left half on top.
        assertTrue(Color.red(saved.getPixel(15, 5)) > 200 && Color.blue(saved.getPixel(15, 5)) < 60);
        // (15, 35) lies in the bottom half and must be mostly blue.
        assertTrue(Color.blue(saved.getPixel(15, 35)) > 200 && Color.red(saved.getPixel(15, 35)) < 60);
        // The shadow stopped the preview when shooting, so the screen must have restarted it.
        assertTrue(shadowOf(camera(activity)).isPreviewing());
        SaveActivity save = AppFlow.opened(activity, SaveActivity.class);
        // The save screen shows the saved, turned picture at 30x40.
        assertEquals(30, MyCreationActivityTest.shown(save).getWidth());
        assertEquals(40, MyCreationActivityTest.shown(save).getHeight());

        // The next shot's file can't be written: nothing is saved, and the preview runs again.
        long now = System.currentTimeMillis();
        // Makes directories named for the current second and the next two (for seconds s, s+1 and
        // s+2), so a name formatted from the clock at shot time is already taken even if a second
        // or two passes.
        for (int second = 0; second < 3; second++) {
            new File(folder(), "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(now + second * 1000)) + ".jpg").mkdir();
        }
        activity.findViewById(R.id.img_btn_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only regular files are counted, so the blocking directories are left out and the count
        // stays at the first photo.
        assertEquals(1, folder().listFiles(File::isFile).length);
        assertTrue(shadowOf(camera(activity)).isPreviewing());
        // A failed save starts no save screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void volumeDownShootsToo() {
        deviceShoots();
        CameraActivity activity = AppFlow.camera();
        // The volume-down key takes a shot just as the shutter button does.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(Looper.getMainLooper()).idle();
        onlySavedPhoto();
        // Unlike continuous mode, the shot opens another screen.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void continuousModeSavesWithoutOpeningTheSaveScreen() {
        deviceShoots();
        CameraActivity activity = AppFlow.camera();
        ImageButton album = activity.findViewById(R.id.imgbtn_album);
        // The album button toggles continuous mode, reporting it by toast and by icon.
        album.performClick();
        assertEquals("Continues Selfie Mode ON", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.pcpe_high_image_5, shadowOf(album.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.img_btn_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        onlySavedPhoto();
        // In continuous mode the shot is saved but no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second press turns the mode off and restores the icon.
        album.performClick();
        assertEquals("Continues Selfie Mode OFF", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.pcpe_high_image_17, shadowOf(album.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void timerStoresTheDelayAndCountsDownBeforeShooting() {
        deviceShoots();
        CameraActivity activity = AppFlow.camera();
        // 8 is what the screen reports before the bar has been moved in this test.
        assertEquals(8, activity.pcpe_mtd_delay_get_capturetime());
        activity.findViewById(R.id.imgbtn_timer).performClick();
        View menu = activity.findViewById(R.id.pcpe_rel_timing_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        SeekBar bar = activity.findViewById(R.id.pcpe_sb_timer);
        // The bar starts at progress 3.
        assertEquals(3, bar.getProgress());
        bar.setProgress(2);
        // Moving the bar stores the new progress at once under "getCaptureTimeDelay" in the
        // default preferences.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("getCaptureTimeDelay", -1));

        activity.findViewById(R.id.img_btn_take_photo).performClick();
        // After 1.5 s nothing is saved yet; the folder may not exist at all, hence the guard
        // before list().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(folder().exists() && folder().list().length > 0);
        // A further 3 s (4.5 s in all) lets the countdown finish and the shot be saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        onlySavedPhoto();

        // A second tap on the timer button hides the menu.
        activity.findViewById(R.id.imgbtn_timer).performClick();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void switchMovesToTheNextCameraAndIsHiddenWithOnlyOne() {
        CameraActivity activity = AppFlow.camera();
        // From the front camera (id 1) the switch button opens the back camera (id 0) and restarts
        // the preview there.
        activity.findViewById(R.id.imgbtn_click_camera).performClick();
        assertEquals(BACK, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera(activity)).isPreviewing());

        // With the camera list cleared, only a front camera remains, registered as id 0.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        // A screen opened with a single camera hides the switch button.
        assertEquals(View.GONE, AppFlow.camera().findViewById(R.id.imgbtn_click_camera).getVisibility());
    }

    @Test
    public void flashOnTheBackCameraCyclesAutoOffOn() {
        CameraActivity activity = AppFlow.camera();
        ImageButton flash = activity.findViewById(R.id.imgbtn_flashlight);
        // A first press while still on the front camera changes only the icon, to
        // pcpe_high_image_8.
        flash.performClick();
        assertEquals(R.drawable.pcpe_high_image_8, shadowOf(flash.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.imgbtn_click_camera).performClick();
        // After switching to the back camera, its flash mode is auto.
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, camera(activity).getParameters().getFlashMode());
        String[] modes = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO};
        int[] icons = {R.drawable.pcpe_high_image_9, R.drawable.pcpe_high_image_8, R.drawable.pcpe_high_image_7};
        // Each press moves one step, auto to off, off to on, on to auto, and sets the matching
        // icon: 9 for off, 8 for on, 7 for auto.
        for (int i = 0; i < modes.length; i++) {
            flash.performClick();
            assertEquals(modes[i], camera(activity).getParameters().getFlashMode());
            assertEquals(icons[i], shadowOf(flash.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void filterTileSetsThatFilterOnThePreview() {
        CameraActivity activity = AppFlow.camera();
        RecyclerView strip = activity.findViewById(R.id.recycleFilter);
        assertEquals(32, strip.getAdapter().getItemCount());
        // RecyclerView binds only the rows it shows, so the strip is scrolled to tile 17 and idled
        // before its view holder is looked up.
        strip.scrollToPosition(17);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(17).itemView.performClick();
        // Tile 17 sets a GPUImage contrast filter whose mContrast field reads 2.0.
        assertTrue(ReflectionHelpers.getField(activity, "pcpe_image_filter") instanceof GPUImageContrastFilter);
        assertEquals(2.0f, (float) ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "pcpe_image_filter"), "mContrast"), 0);
    }

    @Test
    public void backKeyFinishes() {
        CameraActivity activity = AppFlow.camera();
        // A back key press finishes the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureSizeIsTheNarrowestFourThreeWiderThanTheMinimumElseTheCamerasOwn() {
        // This camera has no 4:3 size wider than 800 px, and the shutter still shoots.
        DeviceCamera.pictureSizes = "640x480,1280x720";
        deviceShoots();
        CameraActivity activity = AppFlow.camera();
        activity.findViewById(R.id.img_btn_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Even with no size above the minimum, the shutter still saves one photo.
        onlySavedPhoto();

        Camera camera = camera(activity);
        // The list is unsorted; the 4:3 sizes are 1600x1200, 640x480 and 1024x768, and 640 is
        // below the minimum of 800.
        List<Camera.Size> sizes = Arrays.asList(camera.new Size(1280, 720), camera.new Size(1600, 1200), camera.new Size(640, 480), camera.new Size(1024, 768));
        // Of the two 4:3 sizes wider than 800, 1024x768 is the narrower, so it is chosen over
        // 1600x1200.
        Camera.Size chosen = activity.getPictureSize(sizes, 800);
        assertEquals(1024, chosen.width);
        assertEquals(768, chosen.height);
        // When no 4:3 size exceeds the minimum, the method returns null.
        assertNull(activity.getPictureSize(Arrays.asList(camera.new Size(640, 480), camera.new Size(1280, 720)), 800));
    }

    @Test
    public void previewTurnFollowsTheDisplayAndTheCameraFacing() {
        CameraActivity activity = AppFlow.camera();
        CameraHelper helper = new CameraHelper(activity);
        // With the display at its natural rotation, the helper returns 270 for the front camera
        // and 90 for the back.
        assertEquals(270, helper.getCameraDisplayOrientation(activity, FRONT));
        assertEquals(90, helper.getCameraDisplayOrientation(activity, BACK));
        // With the display turned to ROTATION_270, both cameras give 180.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        assertEquals(180, helper.getCameraDisplayOrientation(activity, FRONT));
        assertEquals(180, helper.getCameraDisplayOrientation(activity, BACK));
    }
}
