/*
 * Robolectric tests of the saved-photos screen. They write JPEGs with chosen widths and
 * modification times into Pictures/Perfect Selfie Camera, open the screen through AppFlow, and
 * check the grid's count, order and date labels, the empty message, the reload on resume, and the
 * path from a tapped photo to the save screen and on to the editor.
 */
package com.brasafen.selfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasafen.selfiecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationActivityTest {

    /**
     * One hour in milliseconds, used to space the modification times apart.
     */
    private static final long HOUR = 3600 * 1000L;

    /**
     * Writes a photo of the given width into the app's folder, last changed at the given time.
     */
    static File photo(String name, int width, long modified) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Perfect Selfie Camera");
        // Lets the first photo create the folder.
        folder.mkdirs();
        File file = new File(folder, name);
        // The height is fixed at 20; only the width varies, so the decoded width tells the photos
        // apart.
        Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream is closed, so that the write itself does not replace the chosen
        // time.
        file.setLastModified(modified);
        return file;
    }

    static Bitmap shown(SaveActivity save) {
        // The bitmap behind the save screen's image view.
        return ((BitmapDrawable) ((ImageView) save.findViewById(R.id.pcpe_img_saved)).getDrawable()).getBitmap();
    }

    @Test
    public void listsSavedPhotosNewestFirstAndATapOpensTheSaveScreenOnIt() throws IOException {
        long now = System.currentTimeMillis();
        // File names and write order differ from age order, so only the modification times give
        // the order 3000, 2000, 1000; notes.txt is as new as 3000.jpg but is not a photo and is
        // left out.
        photo("1000.jpg", 30, now - 2 * HOUR);
        File newest = photo("3000.jpg", 50, now);
        photo("2000.jpg", 40, now - HOUR);
        photo("notes.txt", 10, now);

        MyCreationActivity creations = AppFlow.myCreations();
        GridView grid = creations.findViewById(R.id.pcpe_grid_large_creation);
        assertEquals(View.GONE, creations.findViewById(R.id.pcpe_txt_when_havenot_image).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        SimpleDateFormat label = new SimpleDateFormat("MMM dd hh:mm aaa");
        for (int i = 0; i < 3; i++) {
            TextView date = grid.getChildAt(i).findViewById(R.id.pcpe_creation_dateformate);
            // Cell i is expected to show now minus i hours in the label's pattern, so the newest
            // photo comes first.
            assertEquals(label.format(new Date(now - i * HOUR)), date.getText().toString());
        }

        // Tapping the first cell stores the newest file in PrefData and opens the save screen on
        // its 50 pixel wide photo.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        SaveActivity save = AppFlow.opened(creations, SaveActivity.class);
        assertEquals(newest, PrefData.PCPE_file_path_creation);
        assertEquals(50, shown(save).getWidth());

        // Edit makes that photo the editor's base and finishes the save screen.
        AppFlow.tapToOpen(save, save.findViewById(R.id.pcpe_btn_edit), EditorActivity.class);
        assertEquals(50, PrefData.PCPE_crop_albm_img.getWidth());
        assertTrue(save.isFinishing());
    }

    @Test
    public void withoutPhotosItSaysSoShowsOneSavedMeanwhileAndBackLeaves() throws IOException {
        MyCreationActivity creations = AppFlow.myCreations();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.pcpe_txt_when_havenot_image).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.pcpe_grid_large_creation).getVisibility());

        photo("1000.jpg", 30, System.currentTimeMillis());
        // Back on the screen.
        creations.onResume();
        assertEquals(View.GONE, creations.findViewById(R.id.pcpe_txt_when_havenot_image).getVisibility());
        GridView grid = creations.findViewById(R.id.pcpe_grid_large_creation);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());

        creations.onBackPressed();
        assertTrue(creations.isFinishing());
    }
}
