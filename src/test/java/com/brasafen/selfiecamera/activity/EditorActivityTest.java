/*
 * Robolectric tests of the photo editor, opened the way a user opens it: an 80x60 picture, red on
 * its left half and blue on its right, is written to the app's folder and opened from My Creations
 * through the save screen's Edit button. The editor keeps its working picture in the static
 * PrefData.PCPE_crop_albm_img, which the tests read directly. Each test taps tool buttons with
 * tap, which idles the main looper, then checks the bitmaps shown, the layout sizes, the dialogs
 * and whether the editor is finishing. Later tests call the static flip, cropBitmapToBoundingBox
 * and pcpe_mtd_bitmap_loadview helpers directly.
 */
package com.brasafen.selfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasafen.selfiecamera.GPUImageFilterTools;
import com.brasafen.selfiecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics mode gives real pixels, so colours can be compared exactly.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

    /**
     * Short names for the two halves' colours; each is opaque, so pixel checks compare full ARGB
     * values.
     */
    static final int RED = Color.RED, BLUE = Color.BLUE;

    /**
     * The editor on an 80x60 photo, red on its left half and blue on its right, opened as a user
     * does: My Creations, the photo, then Edit.
     */
    static EditorActivity editor() throws IOException {
        // The picture is 80 wide and 60 tall; red fills it all, then the clip limits the blue fill
        // to x 40 to 80.
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(RED);
        canvas.clipRect(40, 0, 80, 60);
        canvas.drawColor(BLUE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Perfect Selfie Camera");
        // Creates the public folder on fresh test storage so the file can be written.
        folder.mkdirs();
        // Lossless pixels under the app's own extension, so the test can check them exactly.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "1000.jpg"))) {
            // PNG keeps the pixels exact even though the file ends in ".jpg".
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyCreationActivity creations = AppFlow.myCreations();
        GridView grid = creations.findViewById(R.id.pcpe_grid_large_creation);
        // The grid's first cell is the only photo, so clicking position 0 opens it on the save
        // screen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        SaveActivity save = AppFlow.opened(creations, SaveActivity.class);
        // Tapping Edit on the save screen opens the editor, which is returned.
        return AppFlow.tapToOpen(save, save.findViewById(R.id.pcpe_btn_edit), EditorActivity.class);
    }

    static void tap(EditorActivity editor, int id) {
        editor.findViewById(id).performClick();
        // Idling runs the work the editor posts after a click, so the views are updated before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(EditorActivity editor, int id) {
        // The cast fails unless the view holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    static void assertMainBar(EditorActivity editor) {
        // The scroll bar being visible and the button reading "Done" together show that no tool is
        // open.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pcpe_hsc2).getVisibility());
        assertEquals("Done", ((Button) editor.findViewById(R.id.pcpe_btn_done_final)).getText().toString());
    }

    @Test
    public void frameIsLaidOverTheImageAndApplyBakesItIn() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_frame);
        LinearLayout frames = editor.findViewById(R.id.pcpe_hsv_lin_frame);
        // The frame strip holds 50 frames.
        assertEquals(50, frames.getChildCount());
        frames.getChildAt(0).findViewById(R.id.pcpe_my_grid_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap frame = shown(editor, R.id.pcpe_image_frame);
        // The frame is stretched to the picture's 80x60 size.
        assertEquals(80, frame.getWidth());
        assertEquals(60, frame.getHeight());
        // The corner colour is recorded so the baked result can be compared with it.
        int frameColour = frame.getPixel(1, 1);

        // Done while a tool is open applies it and returns to the main bar, rather than saving.
        tap(editor, R.id.pcpe_btn_done_final);
        assertMainBar(editor);
        // The frame's corner colour is now in the base picture, while the middle of each half
        // keeps its own colour.
        assertEquals(frameColour, PrefData.PCPE_crop_albm_img.getPixel(1, 1));
        assertEquals(RED, PrefData.PCPE_crop_albm_img.getPixel(20, 30));
        assertEquals(BLUE, PrefData.PCPE_crop_albm_img.getPixel(60, 30));
    }

    @Test
    public void effectStripShowsTheBaseThroughTheTappedFilterAndTheQuickButtonToo() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_effect);
        RecyclerView strip = editor.findViewById(R.id.recycleFilter);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The effect strip offers 32 filters.
        assertEquals(32, strip.getAdapter().getItemCount());
        // Tile 1 produces a new bitmap whose pixels equal the base's, so the base itself is never
        // drawn over.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bitmap filtered = shown(editor, R.id.pcpe_img_editing);
        assertNotSame(PrefData.PCPE_crop_albm_img, filtered);
        assertTrue(filtered.sameAs(PrefData.PCPE_crop_albm_img));

        // Back closes the strip, and the quick effect button then also shows a fresh bitmap rather
        // than the base.
        editor.onBackPressed();
        tap(editor, R.id.pcpe_hsv_img_1);
        assertNotSame(PrefData.PCPE_crop_albm_img, shown(editor, R.id.pcpe_img_editing));
        // Position 21 of the filter list is the Amatorka lookup filter.
        assertEquals(GPUImageFilterTools.FilterType.LOOKUP_AMATORKA, GPUImageFilterTools.FilterList.filters.get(21));
    }

    @Test
    public void orientationTurnsAndFlipsAndApplyMakesItTheBase() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_orientation);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pcpe_lin_orientation).getVisibility());
        tap(editor, R.id.pcpe_img_rotatetion_right);
        Bitmap turned = shown(editor, R.id.pcpe_img_editing);
        // A right turn makes the 80x60 picture 60x80.
        assertEquals(60, turned.getWidth());
        assertEquals(80, turned.getHeight());
        // A quarter turn clockwise: the left half ends on top.
        assertEquals(RED, turned.getPixel(30, 10));
        assertEquals(BLUE, turned.getPixel(30, 70));
        tap(editor, R.id.pcpe_img_vertical_flip);
        // After the vertical flip, blue is on top.
        assertEquals(BLUE, shown(editor, R.id.pcpe_img_editing).getPixel(30, 10));
        tap(editor, R.id.pcpe_img_horizontal_flip);
        // The horizontal flip mirrors left and right only, so the top row stays blue.
        assertEquals(BLUE, shown(editor, R.id.pcpe_img_editing).getPixel(30, 10));

        tap(editor, R.id.pcpe_btn_done_final);
        assertMainBar(editor);
        // The turned picture is fitted into the capture area, whose empty sides are trimmed.
        Bitmap base = PrefData.PCPE_crop_albm_img;
        // The 60x80 picture is fitted to the 60 px height of the 80x60 area, so its width becomes
        // 60 × 60/80 = 45; the tolerance of 1 allows for rounding.
        assertEquals(60, base.getHeight());
        assertEquals(45, base.getWidth(), 1);
        // The flip is kept in the base: blue at the top and red at the bottom of the middle
        // column.
        assertEquals(BLUE, base.getPixel(base.getWidth() / 2, 5));
        assertEquals(RED, base.getPixel(base.getWidth() / 2, 55));

        // A second turn, applied: a frame then takes the new base's size.
        tap(editor, R.id.pcpe_hsv_img_orientation);
        tap(editor, R.id.pcpe_img_rotatetion_right);
        tap(editor, R.id.pcpe_btn_done_final);
        // The frame must match the size of the base after the second turn.
        assertFrameSize(editor, PrefData.PCPE_crop_albm_img.getWidth(), PrefData.PCPE_crop_albm_img.getHeight());
    }

    /**
     * Picks the first frame and checks the frame and capture area's size.
     */
    static void assertFrameSize(EditorActivity editor, int width, int height) {
        tap(editor, R.id.pcpe_hsv_img_frame);
        ((LinearLayout) editor.findViewById(R.id.pcpe_hsv_lin_frame)).getChildAt(0).findViewById(R.id.pcpe_my_grid_item).performClick();
        // Both the frame view and the capture area must be given exactly this width and height.
        for (int id : new int[]{R.id.pcpe_image_frame, R.id.pcpe_rel_final_save}) {
            assertEquals(width, editor.findViewById(id).getLayoutParams().width);
            assertEquals(height, editor.findViewById(id).getLayoutParams().height);
        }
    }

    @Test
    public void saturationRecoloursOnReleaseAndRandomModeOverlaysAColour() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_adjustment);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pcpe_lin_adjustment).getVisibility());
        SeekBar bar = editor.findViewById(R.id.pcpe_sb_for_light);
        // The saturation bar runs from 0 to 512.
        assertEquals(512, bar.getMax());
        // Releasing at the bar's left end takes saturation to zero, so the red pixel turns grey
        // with equal channels.
        release(bar, 0);
        int grey = shown(editor, R.id.pcpe_img_adjustment).getPixel(20, 30);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.red(grey), Color.blue(grey));
        // Releasing at the middle restores red; the packed ARGB ints are compared as numbers, to
        // within 0x030303.
        release(bar, bar.getWidth() / 2);
        assertEquals(RED, shown(editor, R.id.pcpe_img_adjustment).getPixel(20, 30), 0x030303);

        tap(editor, R.id.pcpe_txt_img_random);
        ImageView adjusted = editor.findViewById(R.id.pcpe_img_adjustment);
        // Random mode sets no colour filter until the bar is next released.
        assertEquals(null, adjusted.getColorFilter());
        release(bar, 10);
        // After a release, random mode lays a PorterDuff colour filter over the image.
        assertTrue(adjusted.getColorFilter() instanceof PorterDuffColorFilter);
    }

    /**
     * A touch on the bar at x, lifted there.
     */
    static void release(SeekBar bar, int x) {
        // Down and up share the same x and the bar's vertical middle, 10 ms apart.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // Idling lets the bar's listeners finish their work before the caller checks the image.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneSavesThePictureAndOpensTheSaveScreenOnIt() throws IOException {
        EditorActivity editor = editor();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Perfect Selfie Camera");
        // Done on the main bar saves the picture and finishes the editor.
        tap(editor, R.id.pcpe_btn_done_final);
        assertTrue(editor.isFinishing());
        // PrefData.PCPE_str_filename holds the saved file's name, made of digits with ".jpg".
        File saved = new File(folder, PrefData.PCPE_str_filename);
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        // The folder now holds two files: the opened 1000.jpg and the saved copy.
        assertEquals(2, folder.list().length);
        SaveActivity save = AppFlow.opened(editor, SaveActivity.class);
        Bitmap shown = MyCreationActivityTest.shown(save);
        assertEquals(80, shown.getWidth());
        assertEquals(60, shown.getHeight());
        // Loose thresholds because the saved copy is JPEG; x 10 lies in the red half, x 70 in the
        // blue.
        assertTrue(Color.red(shown.getPixel(10, 30)) > 200 && Color.blue(shown.getPixel(70, 30)) > 200);
    }

    @Test
    public void backDropsAToolAndFromTheMainBarAsksBeforeLeaving() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_orientation);
        tap(editor, R.id.pcpe_img_rotatetion_right);
        // Back while a tool is open drops its unapplied change and returns to the main bar.
        editor.onBackPressed();
        assertMainBar(editor);
        // The dropped turn leaves the frame and the capture area at the image's 80x60.
        assertFrameSize(editor, 80, 60);
        // Back from the main bar after a frame was picked removes the frame without baking it, so
        // the base corner stays red.
        editor.onBackPressed();
        assertMainBar(editor);
        assertEquals(View.GONE, editor.findViewById(R.id.pcpe_image_frame).getVisibility());
        assertEquals(RED, PrefData.PCPE_crop_albm_img.getPixel(1, 1));

        // With nothing left to drop, back asks before leaving.
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want go to back without saving?", ((TextView) ask.findViewById(R.id.pcpe_permisssion_msg)).getText().toString());
        // "No" closes the dialog and keeps the editor open.
        ask.findViewById(R.id.pcpe_btn_no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // "Yes" finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void flipMirrorsAndLeavesANullDirectionAlone() {
        Bitmap picture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        picture.setPixel(0, 0, RED);
        // On a 2x2 picture with red at (0, 0), a horizontal flip moves red to (1, 0) and a
        // vertical flip moves it to (0, 1).
        assertEquals(RED, EditorActivity.flip(picture, EditorActivity.Direction.HORIZONTAL).getPixel(1, 0));
        assertEquals(RED, EditorActivity.flip(picture, EditorActivity.Direction.VERTICAL).getPixel(0, 1));
        // A null direction returns a result that assertEquals finds equal to the picture it was
        // given.
        assertEquals(picture, EditorActivity.flip(picture, null));
    }

    @Test
    public void cropToBoundingBoxTrimsTheBorderOfThatColour() {
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        picture.setPixel(2, 1, RED);
        picture.setPixel(6, 5, BLUE);
        picture.setPixel(0, 8, Color.GREEN);
        // Colour 0 is transparent, so the trim keeps the box around every non-transparent pixel: x
        // 0 to 6 and y 1 to 8, giving 7x8.
        Bitmap trimmed = EditorActivity.cropBitmapToBoundingBox(picture, 0);
        assertEquals(7, trimmed.getWidth());
        assertEquals(8, trimmed.getHeight());
        // Every pixel shifts up by the one trimmed row: (2, 1) becomes (2, 0), (6, 5) becomes (6,
        // 4) and (0, 8) becomes (0, 7).
        assertEquals(RED, trimmed.getPixel(2, 0));
        assertEquals(BLUE, trimmed.getPixel(6, 4));
        assertEquals(Color.GREEN, trimmed.getPixel(0, 7));
    }

    @Test
    public void loadViewMeasuresAViewNotYetLaidOut() throws IOException {
        EditorActivity editor = editor();
        TextView text = new TextView(editor);
        text.setText("Hi");
        // The new TextView was never laid out, yet it draws to a non-empty bitmap, so the method
        // measures views itself.
        Bitmap drawn = EditorActivity.pcpe_mtd_bitmap_loadview(text);
        assertTrue(drawn.getWidth() > 0 && drawn.getHeight() > 0);
        View capture = editor.findViewById(R.id.pcpe_rel_final_save);
        Bitmap captured = EditorActivity.pcpe_mtd_bitmap_loadview(capture);
        // The capture area draws at the photo's 80x60.
        assertEquals(80, captured.getWidth());
        assertEquals(60, captured.getHeight());
    }

    @Test
    public void rotationIndexWrapsBothWays() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_orientation);
        // One left turn from the start sets the index to 3 and makes the picture 60 wide.
        tap(editor, R.id.pcpe_img_rotatation_left);
        assertEquals(3, (int) ReflectionHelpers.getField(editor, "pcpe_img_index"));
        assertEquals(60, shown(editor, R.id.pcpe_img_editing).getWidth());
        // Four right turns bring the index back to 3, so it wraps within four positions in both
        // directions.
        for (int i = 0; i < 4; i++) {
            tap(editor, R.id.pcpe_img_rotatetion_right);
        }
        assertEquals(3, (int) ReflectionHelpers.getField(editor, "pcpe_img_index"));
        // Left is a quarter turn anticlockwise: the left half ends at the bottom.
        assertEquals(BLUE, shown(editor, R.id.pcpe_img_editing).getPixel(30, 10));
    }
}
