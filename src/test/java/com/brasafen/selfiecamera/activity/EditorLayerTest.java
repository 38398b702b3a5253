/*
 * Robolectric tests, with native graphics, that drive the editor's crop, sticker and text tools
 * through taps, synthetic touch gestures and dialog clicks, then check cropped bitmaps, the
 * sticker list and the stored base image. The gesture helpers stroke, doubleTap and strokeAfter
 * share one static clock, time, which only grows, so every event is stamped later than the one
 * before it, even across tests. Four of the five tests get their screen from
 * EditorActivityTest.editor and read results through PrefData's static fields and the static list
 * PCPE_STICKER_ALL_CAT_F.imageIDs. The crop-frame test instead builds a CropImageView of its own.
 */
package com.brasafen.selfiecamera.activity;

import static com.brasafen.selfiecamera.activity.EditorActivityTest.BLUE;
import static com.brasafen.selfiecamera.activity.EditorActivityTest.RED;
import static com.brasafen.selfiecamera.activity.EditorActivityTest.assertMainBar;
import static com.brasafen.selfiecamera.activity.EditorActivityTest.editor;
import static com.brasafen.selfiecamera.activity.EditorActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brasafen.selfiecamera.R;
import com.crop.image.custom.CropImageView;
import com.sticker.text.lib.PCPE_STICKER_ALL_CAT_F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorLayerTest {

    /**
     * Shared event clock in milliseconds; each helper advances it before stamping an event, so no
     * two gestures overlap in time.
     */
    private static long time = 1000;

    /**
     * One finger's stroke on the view through the points, lifted at the last; strokes come far
     * enough apart that two taps make no double tap.
     */
    static void stroke(View view, float... xy) {
        // The 500 ms gap comes before the down: a stroke whose up was stamped 1030 starts its next
        // down at 1530.
        strokeAfter(500, view, xy);
    }

    /**
     * The first tap waits 500 ms like any stroke, but the second follows the first tap's up by
     * only 50 ms, well inside Android's 300 ms double-tap timeout, so the pair reads as one double
     * tap.
     */
    static void doubleTap(View view, float x, float y) {
        strokeAfter(500, view, x, y);
        strokeAfter(50, view, x, y);
    }

    /**
     * xy holds x,y pairs: the first pair is the down, each later pair a move 10 ms after the one
     * before, and the up repeats the last pair 10 ms later. With a single pair no move is sent, so
     * from time 1000 a pause of 500 gives a down at 1500 and an up at 1510. At least one pair is
     * needed, or xy[0] throws.
     */
    private static void strokeAfter(long pause, View view, float... xy) {
        // The pause is added before the down time is taken, and every event of the gesture carries
        // this same down time, as one gesture must.
        long down = time += pause;
        view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, time += 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        // The up lands on the last pair, so the gesture ends where the finger last moved.
        view.dispatchTouchEvent(MotionEvent.obtain(down, time += 10, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    static void ok() {
        // Presses OK on the newest alert dialog; idling the main looper afterwards lets anything
        // the click posted run before the test reads the result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cropRatioButtonsSetTheFrameAndApplyMakesTheCropTheBase() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_crop_img);
        CropImageView crop = editor.findViewById(R.id.pcpe_img_crop);
        assertEquals(View.VISIBLE, crop.getVisibility());
        int[] buttons = {R.id.pcpe_hsv_image_original, R.id.pcpe_hsv_image_asd2, R.id.pcpe_hsv_image_asd3, R.id.pcpe_hsv_image_asd4,
                R.id.pcpe_hsv_image_asd5, R.id.pcpe_hsv_image_view_custom, R.id.pcpe_hsv_image_6, R.id.pcpe_hsv_image_asd1};
        // Expected width and height of the cropped bitmap for the button at the same index; index
        // 1 gives 45 by 60, a 3:4 frame at full height, and the last, 60 by 60, is the frame that
        // done keeps.
        int[][] sizes = {{80, 60}, {45, 60}, {80, 60}, {34, 60}, {80, 45}, {80, 60}, {80, 57}, {60, 60}};
        for (int i = 0; i < buttons.length; i++) {
            tap(editor, buttons[i]);
            Bitmap cropped = crop.getCroppedBitmap();
            assertEquals(sizes[i][0], cropped.getWidth());
            assertEquals(sizes[i][1], cropped.getHeight());
        }

        // Done turns the current square frame into the new base image and returns to the main bar.
        tap(editor, R.id.pcpe_btn_done_final);
        assertMainBar(editor);
        Bitmap base = PrefData.PCPE_crop_albm_img;
        assertEquals(60, base.getWidth());
        // The colours on either side of x 30 show which part of the picture the square kept.
        assertEquals(RED, base.getPixel(25, 30));
        assertEquals(BLUE, base.getPixel(35, 30));
        // The save area, the activity's private width field and the frame all follow the new 60
        // pixel width.
        assertEquals(60, editor.findViewById(R.id.pcpe_rel_final_save).getLayoutParams().width);
        assertEquals(60, (int) ReflectionHelpers.getField(editor, "width"));
        EditorActivityTest.assertFrameSize(editor, 60, 60);
    }

    @Test
    public void cropFrameMovesAndResizesByTouchWithinTheImage() {
        CropImageView crop = new CropImageView(RuntimeEnvironment.getApplication());
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(RED);
        // One BLUE pixel in the top right corner shows whether a moved frame reaches that corner.
        picture.setPixel(399, 0, BLUE);
        crop.setImageBitmap(picture);
        // Measured and laid out at the picture's own size, 400 by 300, so the view can take
        // touches without an activity.
        crop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 400, 300);
        crop.setCropMode(CropImageView.CropMode.RATIO_FREE);

        // The bottom right corner dragged in.
        stroke(crop, 398, 298, 300, 250, 200, 100);
        // A 200 by 100 result means the top left corner stayed at 0,0 while the bottom right
        // followed the finger to 200,100.
        assertEquals(200, crop.getCroppedBitmap().getWidth());
        assertEquals(100, crop.getCroppedBitmap().getHeight());
        // A drag inside moves the frame, which stops at the image's edges.
        stroke(crop, 100, 50, 500, -50);
        // The drag asks for 400 right and 100 up but the frame has only 200 and 0 of room, so it
        // is held at x 200 to 400, y 0 to 100, and its last column, 199, is the picture's column
        // 399 with the BLUE pixel.
        Bitmap moved = crop.getCroppedBitmap();
        assertEquals(200, moved.getWidth());
        assertEquals(BLUE, moved.getPixel(199, 0));

        crop.setCropMode(CropImageView.CropMode.RATIO_16_9);
        stroke(crop, 400, 262, 100, 280);
        Bitmap kept = crop.getCroppedBitmap();
        // In 16:9 a corner drag keeps the ratio, so only the ratio, within 0.05, and the 400 pixel
        // limit are checked, not exact sizes.
        assertEquals(16f / 9f, (float) kept.getWidth() / kept.getHeight(), 0.05f);
        assertTrue(kept.getWidth() <= 400);
    }

    @Test
    public void stickersArePlacedDraggedDeletedByDoubleTapAndBakedIn() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_sticker);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pcpe_hsv_image_sticker_main).getVisibility());
        tap(editor, R.id.pcpe_hsv_img_animal);
        assertEquals("Animal Sticker", ((TextView) editor.findViewById(R.id.pcpe_btn_top)).getText().toString());
        LinearLayout items = editor.findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
        assertEquals(6, items.getChildCount());
        // Clicking the first item's image adds one sticker to the shared list.
        items.getChildAt(0).findViewById(R.id.pcpe_my_grid_item).performClick();
        assertEquals(1, PCPE_STICKER_ALL_CAT_F.imageIDs.size());

        // The sticker layer is the first child of the sticker and text container; touches are sent
        // to it directly.
        View layer = ((android.view.ViewGroup) editor.findViewById(R.id.pcpe_rel_sticker_txt)).getChildAt(0);
        stroke(layer, 40, 30, 45, 32, 50, 35);
        // The centre ends at 50,35, 10 and 5 past the first touch, so the sticker sat centred at
        // 40,30 and moved with the finger.
        assertEquals(50f, ReflectionHelpers.getField(PCPE_STICKER_ALL_CAT_F.imageIDs.get(0), "centerX"), 0.01f);
        assertEquals(35f, ReflectionHelpers.getField(PCPE_STICKER_ALL_CAT_F.imageIDs.get(0), "centerY"), 0.01f);
        doubleTap(layer, 50, 35);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want delete?", ((TextView) ask.findViewById(R.id.pcpe_permisssion_msg)).getText().toString());
        ask.findViewById(R.id.pcpe_btn_yes).performClick();
        assertEquals(0, PCPE_STICKER_ALL_CAT_F.imageIDs.size());

        items.getChildAt(5).findViewById(R.id.pcpe_my_grid_item).performClick();
        // Read before saving: pixel 32,32 of the sixth animal drawable, to be found at 40,30 once
        // that sticker is baked into the base.
        int sticker = ((BitmapDrawable) editor.getResources().getDrawable(PrefData.PCPE_array_animal_sticker[5], null)).getBitmap().getPixel(32, 32);
        // Back closes only the item strip and returns to the category bar; the placed sticker
        // stays.
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.pcpe_hsv_image_sticker_main).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.pcpe_hsv_sticker_in_go).getVisibility());
        tap(editor, R.id.pcpe_btn_done_final);
        assertMainBar(editor);
        assertEquals(sticker, PrefData.PCPE_crop_albm_img.getPixel(40, 30));
        // A corner away from the sticker keeps the base's RED.
        assertEquals(RED, PrefData.PCPE_crop_albm_img.getPixel(2, 2));

        // Easter lists its own stickers.
        tap(editor, R.id.pcpe_hsv_img_sticker);
        tap(editor, R.id.pcpe_hsv_img_easter);
        // The same strip, items, is refilled with the easter category's images.
        ImageView easter = items.getChildAt(0).findViewById(R.id.pcpe_my_grid_item);
        assertEquals(R.drawable.pcpe_easter_s_1, shadowOf(easter.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stickerSelectionFollowsTheTopmostUnderTheFinger() throws IOException {
        EditorActivity editor = editor();
        tap(editor, R.id.pcpe_hsv_img_sticker);
        PCPE_STICKER_ALL_CAT_F layer = (PCPE_STICKER_ALL_CAT_F) ((android.view.ViewGroup) editor.findViewById(R.id.pcpe_rel_sticker_txt)).getChildAt(0);
        Bitmap small = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        layer.addImage(editor, new BitmapDrawable(editor.getResources(), small));
        layer.addImage(editor, new BitmapDrawable(editor.getResources(), small));
        // The first sticker added, kept to check that the one removed is the later, upper one.
        PCPE_STICKER_ALL_CAT_F.Sticker bottom = PCPE_STICKER_ALL_CAT_F.imageIDs.get(0);
        // A touch off every sticker selects none, so nothing is removed.
        stroke(layer, 2, 2, 2, 2);
        layer.removeImage();
        assertEquals(2, PCPE_STICKER_ALL_CAT_F.imageIDs.size());
        // The topmost goes first.
        stroke(layer, 40, 30, 40, 30);
        layer.removeImage();
        assertEquals(1, PCPE_STICKER_ALL_CAT_F.imageIDs.size());
        assertEquals(bottom, PCPE_STICKER_ALL_CAT_F.imageIDs.get(0));
        // Two fingers apart twice as far zoom it twice as large.
        long t = time += 500;
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 38, 30, 0));
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer needs its own id, 1; the first keeps the default 0.
        fingers[1].id = 1;
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords(), c = new MotionEvent.PointerCoords();
        a.x = 38; a.y = 30; b.x = 42; b.y = 30; c.x = 46; c.y = 30;
        // Pointer index 1 is packed into the action's index bits, marking the second finger as the
        // one going down.
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 2, fingers, new MotionEvent.PointerCoords[]{a, c}, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2f, ReflectionHelpers.getField(bottom, "scale"), 0.01f);
        layer.removeAllImages();
        assertEquals(0, PCPE_STICKER_ALL_CAT_F.imageIDs.size());
    }

    @Test
    public void textDialogStylesThePreviewAndDonePutsItOnTheLayer() throws IOException {
        EditorActivity editor = editor();
        // A stored text from before; the first dialog still shows the placeholder, and saving it
        // with no text adds nothing.
        PrefData.PCPE_txt_addtxt_save = "My Name";
        tap(editor, R.id.pcpe_hsv_img_txt);
        Dialog empty = ShadowDialog.getLatestDialog();
        assertEquals("Enter text as you wish", ((TextView) empty.findViewById(R.id.pcpe_main_effects)).getText().toString());
        empty.findViewById(R.id.pcpe_save_img_txt).performClick();
        assertEquals(0, PCPE_STICKER_ALL_CAT_F.imageIDs.size());

        tap(editor, R.id.pcpe_hsv_img_txt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each tap on the text tool opens a new dialog.
        assertNotEquals(empty, dialog);
        EditText edit = dialog.findViewById(R.id.pcpe_add_txt_editing);
        TextView preview = dialog.findViewById(R.id.pcpe_main_effects);
        edit.setText("0123456789012345678901234567890123");
        // 34 characters shrink the preview to 30, while the five of Hello give 50.
        assertEquals(30f, preview.getTextSize(), 0.5f);
        dialog.findViewById(R.id.pcpe_txt_clean).performClick();
        assertEquals("", preview.getText().toString());
        edit.setText("Hello");
        assertEquals("Hello", preview.getText().toString());
        assertEquals(50f, preview.getTextSize(), 0.5f);

        ListView fonts = dialog.findViewById(R.id.pcpe_listview_font);
        assertEquals(18, fonts.getAdapter().getCount());
        Typeface before = preview.getTypeface();
        // Picking the last of the 18 fonts, index 17, gives the preview another typeface.
        fonts.performItemClick(null, 17, 17);
        assertNotSame(before, preview.getTypeface());

        dialog.findViewById(R.id.pcpe_clor_img).performClick();
        GridView colours = dialog.findViewById(R.id.pcpe_grid_color);
        assertEquals(View.VISIBLE, colours.getVisibility());
        assertEquals(9, colours.getAdapter().getCount());
        colours.performItemClick(null, 2, 2);
        // Colour 2 is applied straight from PrefData's colour array.
        assertEquals(PrefData.PCPE_array_color_code[2], preview.getCurrentTextColor());
        // The last colour, index 8, opens an alert dialog instead; confirming it leaves the
        // preview green, 0xff00ff00.
        colours.performItemClick(null, 8, 8);
        ok();
        assertEquals(0xff00ff00, preview.getCurrentTextColor());

        dialog.findViewById(R.id.pcpe_shader_img).performClick();
        dialog.findViewById(R.id.pcpe_texture_img).performClick();
        GridView fills = dialog.findViewById(R.id.pcpe_grid_shader);
        // After the texture button the fill grid's adapter holds PrefData's texture array, and
        // picking item 3 puts a shader on the preview's paint.
        assertEquals(PrefData.PCPE_array_img_texture, ReflectionHelpers.getField(fills.getAdapter(), "int_shader"));
        fills.performItemClick(null, 3, 3);
        assertNotNull(preview.getPaint().getShader());

        // The background button opens an alert dialog whose OK makes the preview's top view
        // yellow.
        dialog.findViewById(R.id.pcpe_change_img_bg).performClick();
        ok();
        assertEquals(Color.YELLOW, ((ColorDrawable) dialog.findViewById(R.id.pcpe_rel_top_view).getBackground()).getColor());

        // The looper is drained before saving so that no posted work is left pending.
        shadowOf(Looper.getMainLooper()).idle();
        // Saving closes the dialog, adds one entry to the shared sticker list and stores Hello as
        // the last text.
        dialog.findViewById(R.id.pcpe_save_img_txt).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, PCPE_STICKER_ALL_CAT_F.imageIDs.size());
        assertEquals("Hello", PrefData.PCPE_txt_addtxt_save);
    }
}
