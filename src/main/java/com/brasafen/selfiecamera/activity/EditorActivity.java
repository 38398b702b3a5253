/*
 * Runs the photo editor screen around one working image, the static PrefData.PCPE_crop_albm_img,
 * which must already hold a bitmap when the activity starts. Each toolbar button opens one tool:
 * filters, frames, sticker categories, a text-sticker dialog, crop, flip and turn, or saturation
 * and random tint. The tool previews its result on pcpe_img_editor, pcpe_img_adjustment,
 * pcpe_img_get_frame or the sticker layer pcpe_txt_zomming. The shared Done button reads its own
 * label: as Apply it turns the preview into the new base, and as Done it saves and moves to
 * SaveActivity. Crop takes CropImageView's output; other tools draw the pcpe_rel_save layout into
 * a bitmap and trim its fully transparent border. The label, PrefData.PCPE_bln_tool_open and
 * PrefData.PCPE_for_stickers record which level is open, and onBackPressed reads them to step back
 * one level and drop unapplied work.
 */
package com.brasafen.selfiecamera.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brasafen.selfiecamera.GPUImageFilterTools;
import com.brasafen.selfiecamera.R;
import com.bumptech.glide.Glide;
import com.crop.image.custom.CropImageView;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.sticker.text.lib.PCPE_STICKER_ALL_CAT_F;

import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * One onClick switch serves every toolbar, tool and category button. onFilterItemClick serves the
 * filter list through FilterAdapter.OnFilterListClick. prefData, the ad loaders, the progress
 * dialog and interstitialAd are not declared here and are inherited from BaseActivity.
 */
public class EditorActivity extends BaseActivity implements View.OnClickListener, FilterAdapter.OnFilterListClick {

    /**
     * Size of the current base image, updated after each crop or Apply. pcpe_W_tmp and pcpe_h_tmp
     * hold the same pair, swapped after a quarter turn.
     */
    int width;
    int height;
    /**
     * A public static string with no use in this class.
     */
    public static String pcpe_str_asd6 = "u";
    private ImageView pcpe_img_editor;
    /**
     * One animation instance, replayed on the title and on the Done button each time a tool opens
     * or closes.
     */
    Animation pcpe_animation_godown;
    /**
     * Frame tool size: a tapped frame's view and the capture area take this pair. The rotate cases
     * swap it for quarter turns, and Apply, crop and Back reset it to the base size.
     */
    int pcpe_W_tmp, pcpe_h_tmp;
    /**
     * Index of the last font picked in the text dialog. It is reset to 0 each time the dialog
     * opens.
     */
    int pcpe_font_po;
    private ImageView pcpe_img_adjustment;
    /**
     * Written only by pcpe_mtd_increase_index, once per press of the Done button.
     */
    private Boolean pcpe_bln_adnetwork = true;
    /**
     * Count of Done presses since this activity was created. pcpe_mtd_increase_index uses it to
     * set pcpe_bln_adnetwork.
     */
    private int pcpe_done_count = 0;
    private HorizontalScrollView pcpe_hsv_frame, pcpe_hsv_sticker, pcpe_hsc_in_go_sticker, pcpe_hsv_crop_image, pcpe_hsv_top;
    private Button pcpe_btn_title;
    private Button pcpe_btn_done_final;
    private RelativeLayout pcpe_rel_save;
    private ImageView pcpe_img_get_frame;
    private LinearLayout pcpe_lin_orientation, pcpe_lin_adjustment;
    private CropImageView pcpe_CIV;
    /**
     * Angle in degrees for the rotate buttons. Each rotate case overwrites it before the matrix is
     * built, so the starting 90 is never used.
     */
    private float pcpe_rotation = 90.0f;
    private GPUImage pcpe_GPU_image;
    private GPUImageFilterTools.FilterAdjuster pcpe_filter_adjustment;
    /**
     * Selects what the seek bar does when a drag ends. False recomputes saturation from the base
     * image; true applies a random colour overlay. The saturation and random buttons set it, and
     * so does opening the adjustment tool.
     */
    private Boolean pcpe_bln_adjustment = false;
    private TextView pcpe_txt_saturation, pcpe_txt_random;
    ImageView pcpe_img_c_colorbg;
    private RecyclerView recycleFilter;
    GridView pcpe_grid_color;
    /**
     * Sticker layer that holds placed stickers and text images. Apply draws it into the new base
     * through pcpe_rel_save, and most tool switches clear it with removeAllImages.
     */
    PCPE_STICKER_ALL_CAT_F pcpe_txt_zomming;
    ImageView pcpe_img_done_txt;
    TextView pcpe_txt_main_effect;
    TextView pcpe_txt_clean;
    ListView pcpe_list_font_style;
    EditText pcpe_edit_txt;
    GridView pcpe_grid_stickers;
    TextView pcpe_btn_font, pcpe_btn_shader, pcpe_btn_color, pcpe_btn_candy, pcpe_btn_metal, pcpe_btn_texture;
    LinearLayout pcpe_lin_shadera;
    InputMethodManager pcpe_input_mtdmanager;
    /**
     * Grid position of the last shader tile picked in the text dialog.
     */
    int pcpe_shade_po;
    LinearLayout pcpe_go_in_sticker;
    ShaderAdapter pcpe_addtxt_shader;
    RelativeLayout pcpe_main_rel;
    /**
     * Starting colour of the picker that sets the text dialog's background. Nothing in this class
     * changes it, so that picker always opens at yellow.
     */
    int pcpe_my_color = Color.YELLOW;
    /**
     * Last tapped position in the text colour grid. Position 8 opens the custom picker instead of
     * reading PrefData.PCPE_array_color_code.
     */
    int pcpe_color_po = 9;
    /**
     * Which shader array the tile grid shows: 0 candy, 1 metal, 2 texture. The tile click handler
     * uses it to decode from the matching array.
     */
    int pcpe_shader_set = 0;
    /**
     * Text fill mode in the dialog: 0 after opening, 1 after a shader tile is picked, 2 after a
     * colour swatch is tapped.
     */
    int pcpe_shade_color;
    /**
     * Custom text colour from the picker. The dialog resets it to -1 on open, which as an ARGB int
     * is opaque white.
     */
    int pcpe_txt_color;
    Random pcpe_random;
    SeekBar pcpe_sb_saturation;
    /**
     * Last seek bar progress reported while dragging. The image itself changes only when the drag
     * ends.
     */
    int pcpe_saturation_progress;
    private RelativeLayout pcpe_rel_txt_stiker;
    LinearLayout pcpe_lin_frame;
    /**
     * Decoded shader tile for the text preview. It keeps its value between picks and between
     * dialog openings.
     */
    Bitmap pcpe_st_bitmap;
    /**
     * Feeds the sticker layer's touches into DoubleTapListener.
     */
    GestureDetector pcpe_Gdetect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below. Every lookup in this method reads
        // activity_editor.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        pcpe_rel_txt_stiker = findViewById(R.id.pcpe_rel_sticker_txt);
        // The sticker layer is built in code and becomes the only child of pcpe_rel_txt_stiker.
        // The container is emptied first, so anything declared inside it in the layout is
        // replaced.
        pcpe_txt_zomming = new PCPE_STICKER_ALL_CAT_F(this, null);
        pcpe_rel_txt_stiker.removeAllViews();
        pcpe_rel_txt_stiker.addView(pcpe_txt_zomming);
        pcpe_Gdetect = new GestureDetector(new DoubleTapListener());
        // When the detector returns false, Android passes the event on to the layer's own
        // onTouchEvent, as it does for any OnTouchListener that returns false. Only gestures the
        // detector consumes stop there.
        pcpe_txt_zomming.setOnTouchListener(new GestureTouchListener());

        pcpe_animation_godown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_down_in);
        pcpe_hsv_frame = findViewById(R.id.pcpe_hsv_frame_d);
        pcpe_hsv_sticker = findViewById(R.id.pcpe_hsv_image_sticker_main);
        pcpe_hsc_in_go_sticker = findViewById(R.id.pcpe_hsv_sticker_in_go);
        pcpe_hsv_crop_image = findViewById(R.id.pcpe_hsv_image_crop);
        pcpe_btn_title = findViewById(R.id.pcpe_btn_top);
        pcpe_hsv_top = findViewById(R.id.pcpe_hsc2);
        pcpe_rel_save = findViewById(R.id.pcpe_rel_final_save);
        pcpe_lin_orientation = findViewById(R.id.pcpe_lin_orientation);
        pcpe_lin_adjustment = findViewById(R.id.pcpe_lin_adjustment);
        pcpe_CIV = findViewById(R.id.pcpe_img_crop);
        pcpe_btn_done_final = findViewById(R.id.pcpe_btn_done_final);

        // Toolbar buttons that open each tool. All of them go to the single onClick switch below,
        // keyed by view id.
        findViewById(R.id.pcpe_hsv_img_frame).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_effect).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_sticker).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_orientation).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_crop_img).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_adjustment).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_txt).setOnClickListener(this);
        findViewById(R.id.pcpe_btn_done_final).setOnClickListener(this);
        // Buttons inside the open tools: the two adjustment modes, flips and turns, and the crop
        // ratio chips.
        findViewById(R.id.pcpe_txt_img_saturation).setOnClickListener(this);
        findViewById(R.id.pcpe_txt_img_random).setOnClickListener(this);
        findViewById(R.id.pcpe_img_vertical_flip).setOnClickListener(this);
        findViewById(R.id.pcpe_img_horizontal_flip).setOnClickListener(this);
        findViewById(R.id.pcpe_img_rotatation_left).setOnClickListener(this);
        findViewById(R.id.pcpe_img_rotatetion_right).setOnClickListener(this);
        pcpe_txt_saturation = findViewById(R.id.pcpe_txt_img_saturation);
        pcpe_txt_random = findViewById(R.id.pcpe_txt_img_random);
        findViewById(R.id.pcpe_btn_done_final).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_original).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd1).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd2).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd3).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd4).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_asd5).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_view_custom).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_6).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_image_rotate_circle).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_1).setOnClickListener(this);
        // Starting labels. The Done branch of onClick compares the button text with
        // PrefData.PCPE_apply, so this first label must differ from it, or the first press would
        // apply instead of save.
        pcpe_btn_title.setText(PrefData.PCPE_str_photo_editing);
        pcpe_btn_done_final.setText(PrefData.PCPE_Done);
        pcpe_btn_title.startAnimation(pcpe_animation_godown);
        pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

        // Builds the filter list. Call order sets each entry's position, which is what
        // onFilterItemClick receives. The drawable numbers in the third argument do not follow
        // that order; for example, Lomo gets pcpe_filter_9 and LordKelvin gets pcpe_filter_8.
        pcpe_filter_using = new GPUImageFilterTools.FilterList();
        pcpe_filter_using.addFilter("ToneCurve", GPUImageFilterTools.FilterType.TONE_CURVE, R.drawable.pcpe_filter_1);
        pcpe_filter_using.addFilter("Amaro", GPUImageFilterTools.FilterType.I_AMARO, R.drawable.pcpe_filter_2);
        pcpe_filter_using.addFilter("Brannan", GPUImageFilterTools.FilterType.I_BRANNAN, R.drawable.pcpe_filter_3);
        pcpe_filter_using.addFilter("Earlybird", GPUImageFilterTools.FilterType.I_EARLYBIRD, R.drawable.pcpe_filter_4);
        pcpe_filter_using.addFilter("Hefe", GPUImageFilterTools.FilterType.I_HEFE, R.drawable.pcpe_filter_5);
        pcpe_filter_using.addFilter("Hudson", GPUImageFilterTools.FilterType.I_HUDSON, R.drawable.pcpe_filter_6);
        pcpe_filter_using.addFilter("Inkwell", GPUImageFilterTools.FilterType.I_INKWELL, R.drawable.pcpe_filter_7);
        pcpe_filter_using.addFilter("Lomo", GPUImageFilterTools.FilterType.I_LOMO, R.drawable.pcpe_filter_9);
        pcpe_filter_using.addFilter("LordKelvin", GPUImageFilterTools.FilterType.I_LORDKELVIN, R.drawable.pcpe_filter_8);
        pcpe_filter_using.addFilter("Nashville", GPUImageFilterTools.FilterType.I_NASHVILLE, R.drawable.pcpe_filter_12);
        pcpe_filter_using.addFilter("Rise", GPUImageFilterTools.FilterType.I_RISE, R.drawable.pcpe_filter_10);
        pcpe_filter_using.addFilter("Sierra", GPUImageFilterTools.FilterType.I_SIERRA, R.drawable.pcpe_filter_11);
        pcpe_filter_using.addFilter("sutro", GPUImageFilterTools.FilterType.I_SUTRO, R.drawable.pcpe_filter_13);
        pcpe_filter_using.addFilter("Toaster", GPUImageFilterTools.FilterType.I_TOASTER, R.drawable.pcpe_filter_14);
        pcpe_filter_using.addFilter("Valencia", GPUImageFilterTools.FilterType.I_VALENCIA, R.drawable.pcpe_filter_15);
        pcpe_filter_using.addFilter("Walden", GPUImageFilterTools.FilterType.I_WALDEN, R.drawable.pcpe_filter_16);
        pcpe_filter_using.addFilter("Xproll", GPUImageFilterTools.FilterType.I_XPROII, R.drawable.pcpe_filter_17);
        pcpe_filter_using.addFilter("Contrast", GPUImageFilterTools.FilterType.CONTRAST, R.drawable.pcpe_filter_18);
        pcpe_filter_using.addFilter("Sepia", GPUImageFilterTools.FilterType.SEPIA, R.drawable.pcpe_filter_19);
        pcpe_filter_using.addFilter("Vignette", GPUImageFilterTools.FilterType.VIGNETTE, R.drawable.pcpe_filter_20);
        pcpe_filter_using.addFilter("1977", GPUImageFilterTools.FilterType.I_1977, R.drawable.pcpe_filter_21);
        pcpe_filter_using.addFilter("Lookup (Amatorka)", GPUImageFilterTools.FilterType.LOOKUP_AMATORKA, R.drawable.pcpe_filter_22);
        pcpe_filter_using.addFilter("SOBEL_EDGE_DETECTION", GPUImageFilterTools.FilterType.SOBEL_EDGE_DETECTION, R.drawable.pcpe_filter_23);
        pcpe_filter_using.addFilter("SHARPEN", GPUImageFilterTools.FilterType.SHARPEN, R.drawable.pcpe_filter_24);
        pcpe_filter_using.addFilter("GRAYSCALE", GPUImageFilterTools.FilterType.GRAYSCALE, R.drawable.pcpe_filter_25);
        pcpe_filter_using.addFilter("FILTER_GROUP", GPUImageFilterTools.FilterType.FILTER_GROUP, R.drawable.pcpe_filter_26);
        pcpe_filter_using.addFilter("Posterize", GPUImageFilterTools.FilterType.POSTERIZE, R.drawable.pcpe_filter_27);
        pcpe_filter_using.addFilter("Invert", GPUImageFilterTools.FilterType.INVERT, R.drawable.pcpe_filter_28);
        pcpe_filter_using.addFilter("Hue", GPUImageFilterTools.FilterType.HUE, R.drawable.pcpe_filter_29);
        pcpe_filter_using.addFilter("Monochrome", GPUImageFilterTools.FilterType.MONOCHROME, R.drawable.pcpe_filter_30);
        pcpe_filter_using.addFilter("Emboss", GPUImageFilterTools.FilterType.EMBOSS, R.drawable.pcpe_filter_31);
        pcpe_filter_using.addFilter("Highlight Shadow", GPUImageFilterTools.FilterType.HIGHLIGHT_SHADOW, R.drawable.pcpe_filter_32);


        // Sticker category buttons. Each opens its category's strip of items in onClick.
        findViewById(R.id.pcpe_hsv_img_animal).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_birthday).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_business).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_natal).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_easter).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_emoticon).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_fatherday).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_friendship).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_fruits).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_letter).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_love).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_motherday).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_music).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_nature).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_object).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_pins).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_ribbons).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_sport).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_summer).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_sun).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_trasport).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_water).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_wedding).setOnClickListener(this);
        findViewById(R.id.pcpe_hsv_img_winter).setOnClickListener(this);

        pcpe_img_editor = findViewById(R.id.pcpe_img_editing);
        pcpe_img_adjustment = findViewById(R.id.pcpe_img_adjustment);
        pcpe_img_get_frame = findViewById(R.id.pcpe_image_frame);

        // One GPUImage serves both filter previews and the final save to the picture folder.
        pcpe_GPU_image = new GPUImage(this);

        // PrefData.PCPE_crop_albm_img must be non-null here; otherwise getWidth throws and
        // onCreate fails.
        pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
        width = PrefData.PCPE_crop_albm_img.getWidth();
        height = PrefData.PCPE_crop_albm_img.getHeight();

        // The capture area takes the bitmap's pixel size directly as layout params in pixels. A
        // 1080×1440 image gives a 1080×1440 px pcpe_rel_save whatever the screen density.
        pcpe_rel_save.getLayoutParams().height = height;
        pcpe_rel_save.getLayoutParams().width = width;

        // Before any turn, the frame size equals the base size.
        pcpe_W_tmp = width;
        pcpe_h_tmp = height;

        pcpe_sb_saturation = findViewById(R.id.pcpe_sb_for_light);
        pcpe_sb_saturation.setOnSeekBarChangeListener(new SaturationSeekListener());

        // The adapter calls back into onFilterItemClick with the tapped position.
        recycleFilter = findViewById(R.id.recycleFilter);
        filterAdapter = new FilterAdapter(pcpe_filter_using, this);
        recycleFilter.setAdapter(filterAdapter);

        // Ads load only when prefData.referClass is set. Its third banner and native keys go into
        // the two containers in this layout.
        if (prefData.referClass != null) {
            loadBannerAd(prefData.referClass.fbBannerKey3,R.id.banner_container);
            loadNativeBannerAd(prefData.referClass.fbNativeKey3,R.id.native_ad_container);
        }
    }

    /**
     * Always starts from the base image, not the last result, so repeated drags do not compound.
     * Progress over 256 gives the saturation factor: 0 gives grey, 128 gives 0.5, 256 gives 1.0
     * (unchanged) and the top of 512 gives 2.0. The result goes only to pcpe_img_adjustment; the
     * base stays as it was.
     */
    private void pcpe_mtd_saturaion_adjust() {
        if (PrefData.PCPE_crop_albm_img != null) {
            pcpe_img_adjustment.setImageBitmap(updateSat(PrefData.PCPE_crop_albm_img, (float) pcpe_sb_saturation.getProgress() / 256));
        }
    }

    /**
     * Draws src once through a ColorMatrix saturation filter onto a new bitmap of the same size. A
     * value of 0 maps every pixel to its grey, 1 leaves colours as they are, and values above 1
     * push them further from grey. src itself is not changed.
     */
    private Bitmap updateSat(Bitmap src, float value) {
        // Create a bitmap with the same size as the original, but in ARGB_8888 so we can add transparency
        Bitmap bmResult = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bmResult);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(value);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvasResult.drawBitmap(src, 0, 0, paint);
        return bmResult;
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap. A view never measured (measured height 0 or
     * less) is measured, laid out at the origin and drawn at its measured size. A view already
     * measured is drawn at its current width and height, after being laid out again at its
     * existing bounds. A zero width or height makes Bitmap.createBitmap throw.
     */
    public static Bitmap pcpe_mtd_bitmap_loadview(View view) {
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Bitmap mbitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas ccanvas = new Canvas(mbitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(ccanvas);
            return mbitmap;
        }
        Bitmap mbitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mbitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return mbitmap;
    }

    /**
     * Axis passed to flip.
     */
    public enum Direction {
        VERTICAL, HORIZONTAL
    }

    /**
     * Filter list filled in onCreate. Its entry order decides what each adapter position and the
     * fixed index in the pcpe_hsv_img_1 case select.
     */
    GPUImageFilterTools.FilterList pcpe_filter_using;
    private FilterAdapter filterAdapter;

    /**
     * Returns a new bitmap mirrored across one axis. VERTICAL scales y by -1 and swaps top and
     * bottom, while HORIZONTAL scales x by -1 and swaps left and right. The input bitmap is left
     * as it was. A null direction matches neither branch, and the input bitmap itself is returned.
     * The true argument turns on filtering while the matrix is applied.
     */
    public static Bitmap flip(Bitmap bitmap, Direction direction) {
        Matrix matrix = new Matrix();

        if (direction == Direction.VERTICAL) {
            matrix.preScale(1, -1);
        } else if (direction == Direction.HORIZONTAL) {
            matrix.preScale(-1, 1);
        } else {
            return bitmap;
        }

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Trims the border whose pixels all have the given color.
    public static Bitmap cropBitmapToBoundingBox(Bitmap bmp, int color) {
        // Row-major copy of every pixel, so index i is row i / width and column i % width.
        int[] pixels = new int[bmp.getHeight() * bmp.getWidth()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        int topY = 0, leftX = 0, bottomY = 0, rightX = 0;
        top:
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] != color) {
                topY = i / bmp.getWidth();
                break;
            }
        }

        left:
        for (int x = 0; x < bmp.getWidth(); ++x) {

            for (int i = x; i < pixels.length; i += bmp.getWidth()) {
                if (pixels[i] != color) {
                    leftX = i % bmp.getWidth();
                    break left;
                }
            }
        }

        // bottomY is (length - 1 - i) / width for the last differing index i. With width 10, 100
        // pixels and i = 89, that is 10 / 10 = 1 row.
        bottom:
        for (int i = pixels.length - 1; i >= 0; --i) {
            if (pixels[i] != color) {
                bottomY = (pixels.length - 1 - i) / bmp.getWidth();
                break;
            }
        }

        // The scan starts at the last index, and each pass walks one column upward from the bottom
        // row. rightX counts the columns right of the first hit, so a hit in column 7 of a
        // 10-wide image gives 2.
        right:
        for (int x = pixels.length - 1; x >= 0; --x) {

            for (int i = x; i >= 0; i -= bmp.getWidth()) {
                if (pixels[i] != color) {
                    rightX = bmp.getWidth() - 1 - i % bmp.getWidth();
                    break right;
                }
            }
        }
        // Each offset trims one side. For a 10×10 bitmap with leftX 1, topY 2, rightX 2 and
        // bottomY 1, the result starts at (1, 2) and is 10-1-2 = 7 wide and 10-2-1 = 7 high.
        return Bitmap.createBitmap(bmp, leftX, topY, bmp.getWidth() - leftX - rightX, bmp.getHeight() - topY - bottomY);
    }

    /**
     * Quarter-turn index, 0 to 3, shared by both rotate buttons. Apply, crop and Back reset it to
     * 0.
     */
    private int pcpe_img_index = 0;

    /**
     * Steps the index forward and wraps 3 back to 0, so four right presses return to index 0.
     */
    private void incrementImageIndex() {
        pcpe_img_index++;
        if (pcpe_img_index == 4) {
            pcpe_img_index = 0;
        }
    }

    /**
     * pcpe_done_count counts Done presses and is never reset in this class. The flag comes out true
     * on presses 1, 5 and 9 and false on every other press, including every press past 12.
     */
    private void pcpe_mtd_increase_index() {
        pcpe_done_count = pcpe_done_count + 1;
        if (pcpe_done_count == 1) {
            pcpe_bln_adnetwork = true;
        } else if (pcpe_done_count == 2) {
            pcpe_bln_adnetwork = false;
        } else if (pcpe_done_count == 3) {
            pcpe_bln_adnetwork = false;
        } else if (pcpe_done_count == 4) {
            pcpe_bln_adnetwork = false;
        } else if (pcpe_done_count == 5) {
            pcpe_bln_adnetwork = true;
        } else if (pcpe_done_count == 6) {
            pcpe_bln_adnetwork = false;
        } else if (pcpe_done_count == 7) {
            pcpe_bln_adnetwork = false;
        } else if (pcpe_done_count == 8) {
            pcpe_bln_adnetwork = false;
        } else if (pcpe_done_count == 9) {
            pcpe_bln_adnetwork = true;
        } else if (pcpe_done_count == 10) {
            pcpe_bln_adnetwork = false;
        } else if (pcpe_done_count == 11) {
            pcpe_bln_adnetwork = false;
        } else if (pcpe_done_count == 12) {
            pcpe_bln_adnetwork = false;
        } else {
            pcpe_bln_adnetwork = false;
        }
    }

    /**
     * Steps the index back and wraps 0 round to 3, so the first left press from a fresh state
     * gives index 3.
     */
    private void pcpe_mtd_decrease_index() {
        pcpe_img_index--;
        if (pcpe_img_index == -1) {
            pcpe_img_index = 3;
        }
    }

    /**
     * The colour grid reuses ShaderAdapter with the colour swatch array. It is bound again on each
     * dialog opening, because pcpe_grid_color then refers to the new dialog's grid.
     */
    protected void pcpe_mtdcolor_matching_set() {
        pcpe_grid_color.setAdapter(new ShaderAdapter(getApplicationContext(), PrefData.PCPE_array_img_color));
        pcpe_grid_color.setOnItemClickListener(new ColorItemClickListener());
    }

    /**
     * Builds a full-screen editor for one text sticker. The user styles a preview TextView, and
     * Done draws that view into a bitmap handed to pcpe_txt_zomming.addImage. Font, colour and
     * shader state is reset each time the dialog opens.
     */
    private void pcpe_mtd_txt_dialog() {
        // A new full-screen dialog is built on every opening. Each field below is rebound to that
        // dialog's views, so the fields always point at the latest dialog.
        final Dialog AddTextDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AddTextDialog.setContentView(R.layout.edit_text_view);
        AddTextDialog.setCancelable(true);
        AddTextDialog.setTitle(" Edit Your Name : ");
        // Resets the font index, the custom colour (to -1) and the fill mode. pcpe_shader_set and
        // pcpe_st_bitmap are not reset and keep their values from the last opening.
        pcpe_font_po = 0;
        pcpe_txt_color = -1;
        pcpe_shade_color = 0;
        try {
            // On the first opening pcpe_txt_main_effect is still null. The NullPointerException is
            // caught and printed, and setup goes on. On later openings this clears focus in the
            // previous dialog's preview.
            pcpe_txt_main_effect.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        pcpe_input_mtdmanager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        pcpe_edit_txt = AddTextDialog.findViewById(R.id.pcpe_add_txt_editing);
        pcpe_txt_main_effect = AddTextDialog.findViewById(R.id.pcpe_main_effects);
        pcpe_txt_clean = AddTextDialog.findViewById(R.id.pcpe_txt_clean);
        pcpe_list_font_style = AddTextDialog.findViewById(R.id.pcpe_listview_font);
        pcpe_lin_shadera = AddTextDialog.findViewById(R.id.pcpe_lin_shader_main);
        pcpe_grid_color = AddTextDialog.findViewById(R.id.pcpe_grid_color);
        pcpe_btn_font = AddTextDialog.findViewById(R.id.pcpe_font_style_img);
        pcpe_btn_shader = AddTextDialog.findViewById(R.id.pcpe_shader_img);
        pcpe_btn_color = AddTextDialog.findViewById(R.id.pcpe_clor_img);
        pcpe_btn_candy = AddTextDialog.findViewById(R.id.pcpe_candy_img);
        pcpe_btn_metal = AddTextDialog.findViewById(R.id.pcpe_metal_img);
        pcpe_btn_texture = AddTextDialog.findViewById(R.id.pcpe_texture_img);
        pcpe_img_done_txt = AddTextDialog.findViewById(R.id.pcpe_save_img_txt);
        pcpe_main_rel = AddTextDialog.findViewById(R.id.pcpe_rel_top_view);
        pcpe_img_c_colorbg = AddTextDialog.findViewById(R.id.pcpe_change_img_bg);

        // "My Name" in any letter case counts as no saved text. The preview then shows a prompt
        // and the edit box stays empty. Otherwise the last entered text is put back into both. The
        // saved string must not be null, or equalsIgnoreCase throws before the dialog is shown.
        if (PrefData.PCPE_txt_addtxt_save.equalsIgnoreCase("My Name")) {
            pcpe_txt_main_effect.setText("Enter text as you wish");
        } else {
            pcpe_txt_main_effect.setText(PrefData.PCPE_txt_addtxt_save);
            pcpe_edit_txt.setText(PrefData.PCPE_txt_addtxt_save);
        }

        pcpe_img_c_colorbg.setOnClickListener(new ColorBgClickListener());
        pcpe_grid_stickers = AddTextDialog.findViewById(R.id.pcpe_grid_shader);
        // Every edit copies the text into the preview and resizes it by length, so the preview is
        // always what Done will draw.
        pcpe_edit_txt.addTextChangedListener(new TextChangeWatcher());
        // Hides the soft keyboard when the edit box loses focus. Picking a shader tile clears that
        // focus.
        pcpe_edit_txt.setOnFocusChangeListener(new FocusChangeListener());
        pcpe_list_font_style.setAdapter(new FontAdapter(this, PrefData.PCPE_array_font_style));
        pcpe_list_font_style.setOnItemClickListener(new FontItemClickListener());
        pcpe_mtdcolor_matching_set();

        // Clearing the edit box fires the text watcher, which empties the preview as well.
        pcpe_txt_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pcpe_edit_txt.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The font, shader and colour tabs each show exactly one of the font list, the shader
        // panel and the colour grid, and hide the keyboard.
        pcpe_btn_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pcpe_list_font_style.setVisibility(View.VISIBLE);
                    pcpe_lin_shadera.setVisibility(View.GONE);
                    pcpe_grid_color.setVisibility(View.GONE);
                    pcpe_input_mtdmanager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        pcpe_btn_shader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pcpe_list_font_style.setVisibility(View.GONE);
                    pcpe_lin_shadera.setVisibility(View.VISIBLE);
                    pcpe_grid_color.setVisibility(View.GONE);
                    pcpe_input_mtdmanager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        pcpe_btn_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pcpe_list_font_style.setVisibility(View.GONE);
                    pcpe_lin_shadera.setVisibility(View.GONE);
                    pcpe_grid_color.setVisibility(View.VISIBLE);
                    pcpe_input_mtdmanager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The tile grid opens on the candy set each time.
        pcpe_addtxt_shader = new ShaderAdapter(getApplicationContext(), PrefData.PCPE_array_img_candy);
        pcpe_grid_stickers.setAdapter(pcpe_addtxt_shader);
        // Each set button records which array is showing in pcpe_shader_set and swaps in a new
        // adapter over that array. A later tile tap then decodes from the same array.
        pcpe_btn_candy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pcpe_shader_set = 0;
                    pcpe_addtxt_shader = new ShaderAdapter(getApplicationContext(), PrefData.PCPE_array_img_candy);
                    pcpe_grid_stickers.setAdapter(pcpe_addtxt_shader);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        pcpe_btn_metal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pcpe_shader_set = 1;
                    pcpe_addtxt_shader = new ShaderAdapter(getApplicationContext(), PrefData.PCPE_array_img_metal);
                    pcpe_grid_stickers.setAdapter(pcpe_addtxt_shader);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        pcpe_btn_texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pcpe_shader_set = 2;
                    pcpe_addtxt_shader = new ShaderAdapter(getApplicationContext(), PrefData.PCPE_array_img_texture);
                    pcpe_grid_stickers.setAdapter(pcpe_addtxt_shader);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // pcpe_shader_set must name the array whose adapter is in the grid, since position indexes
        // that array directly. With a value other than 0, 1 or 2, pcpe_st_bitmap keeps the bitmap
        // from the previous pick.
        pcpe_grid_stickers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    pcpe_shade_po = position;
                    if (pcpe_shader_set == 0) {
                        pcpe_st_bitmap = BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_img_candy[position]);

                    } else if (pcpe_shader_set == 1) {
                        pcpe_st_bitmap = BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_img_metal[position]);

                    } else if (pcpe_shader_set == 2) {
                        pcpe_st_bitmap = BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_img_texture[position]);
                    }
                    // A BitmapShader on the preview's paint fills the glyphs with the tile,
                    // mirrored at each edge. It takes the place of the text colour until a colour
                    // swatch sets the shader back to null.
                    BitmapShader shader;
                    shader = new BitmapShader(pcpe_st_bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                    pcpe_edit_txt.clearFocus();
                    pcpe_txt_main_effect.getPaint().setShader(shader);
                    pcpe_txt_main_effect.invalidate();
                    pcpe_shade_color = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        pcpe_img_done_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The text is stored even when blank, so the next opening shows it, or the
                    // prompt if it was "My Name".
                    PrefData.PCPE_txt_addtxt_save = pcpe_edit_txt.getText().toString();

                    // Blank or whitespace-only text adds no sticker and only closes the dialog.
                    if (pcpe_edit_txt.getText() != null && pcpe_edit_txt.getText().toString().trim().length() > 0) {
                        // The sticker is the preview view drawn at its current on-screen size,
                        // shader, font and colour included. The dialog background is not part of
                        // it, because only pcpe_txt_main_effect is drawn. A zero width or height
                        // makes createBitmap throw, and that lands in the toast below.
                        Bitmap mbitmap1 = Bitmap.createBitmap(pcpe_txt_main_effect.getWidth(), pcpe_txt_main_effect.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas ccnvas1 = new Canvas(mbitmap1);
                        pcpe_txt_main_effect.draw(ccnvas1);
                        pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), mbitmap1));
                    }
                } catch (Exception e) {

                    // Any exception from the steps above shows this same message, whatever the
                    // cause.
                    Toast.makeText(getApplicationContext(), "Do not enter more text !!!", Toast.LENGTH_SHORT).show();
                }
                // Runs on both paths, so Done always closes the dialog.
                AddTextDialog.cancel();
            }
        });


        AddTextDialog.show();
    }

    /**
     * Passes every touch on the sticker layer to pcpe_Gdetect and returns whether the detector
     * consumed it.
     */
    class GestureTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            return pcpe_Gdetect.onTouchEvent(event);
        }
    }

    /**
     * A double tap on the sticker layer asks before deleting a sticker. It checks the static
     * PCPE_STICKER_ALL_CAT_F.imageIDs, which is shared by all instances of the layer.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // With no stickers listed, no dialog opens. The tap is still reported as handled on
            // both paths.
            if (PCPE_STICKER_ALL_CAT_F.imageIDs.size() != 0) {
                final Dialog Delete_Sticker_Text_Dialog = new Dialog(EditorActivity.this);
                Delete_Sticker_Text_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Delete_Sticker_Text_Dialog.setContentView(R.layout.delete_dialog);
                Delete_Sticker_Text_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Delete_Sticker_Text_Dialog.setCanceledOnTouchOutside(false);
                TextView yes = Delete_Sticker_Text_Dialog.findViewById(R.id.pcpe_btn_yes);
                TextView cancel = Delete_Sticker_Text_Dialog.findViewById(R.id.pcpe_btn_no);
                TextView msg = Delete_Sticker_Text_Dialog.findViewById(R.id.pcpe_permisssion_msg);
                msg.setText("Are you sure want delete?");
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // removeImage is called on confirm. It takes no argument, so which sticker
                        // it removes is decided by the layer.
                        pcpe_txt_zomming.removeImage();
                        Delete_Sticker_Text_Dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Delete_Sticker_Text_Dialog.dismiss();
                    }
                });
                Delete_Sticker_Text_Dialog.show();
                return true;
            }
            return true;
        }
    }

    /**
     * Positions 0 to 17 map to asset fonts font_1 to font_18, with .otf or .ttf as listed. Any
     * other position keeps the current typeface, but pcpe_font_po still records it. A missing
     * asset throws from createFromAsset, which is caught and printed.
     */
    class FontItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                pcpe_font_po = position;
                if (position == 0) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_1.otf"));
                } else if (position == 1) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_2.ttf"));
                } else if (position == 2) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_3.ttf"));
                } else if (position == 3) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_4.ttf"));
                } else if (position == 4) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_5.ttf"));
                } else if (position == 5) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_6.otf"));
                } else if (position == 6) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_7.otf"));
                } else if (position == 7) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_8.otf"));
                } else if (position == 8) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_9.ttf"));
                } else if (position == 9) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_10.otf"));
                } else if (position == 10) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_11.otf"));
                } else if (position == 11) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_12.otf"));
                } else if (position == 12) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_13.ttf"));
                } else if (position == 13) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_14.ttf"));
                } else if (position == 14) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_15.ttf"));
                } else if (position == 15) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_16.ttf"));
                } else if (position == 16) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_17.otf"));
                } else if (position == 17) {
                    pcpe_txt_main_effect.setTypeface(Typeface.createFromAsset(getAssets(), "font_18.ttf"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the keyboard through the manager fetched when the dialog opened.
     */
    class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                try {
                    pcpe_input_mtdmanager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Picks a size in sp from the text length: up to 20 chars gives 50, 21–30 gives 40, 31–40
         * gives 30, 41–499 gives 20, 500–1000 gives 10, and 1001 or more gives 9. A 25-char string
         * is shown at 40.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s.toString().length() <= 20) {
                    pcpe_txt_main_effect.setTextSize(50);
                } else if (s.toString().length() <= 30) {
                    pcpe_txt_main_effect.setTextSize(40);
                } else if (s.toString().length() <= 40) {
                    pcpe_txt_main_effect.setTextSize(30);
                } else if (s.toString().length() < 500) {
                    pcpe_txt_main_effect.setTextSize(20);
                } else if (s.toString().length() >= 500 && s.toString().length() <= 1000)
                    pcpe_txt_main_effect.setTextSize(10);
                else if (s.toString().length() >= 1001)
                    pcpe_txt_main_effect.setTextSize(9);

                // Reads the edit box, not s. Both hold the same text while this callback runs.
                pcpe_txt_main_effect.setText(pcpe_edit_txt.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class ColorBgClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // The picker opens at pcpe_my_color with its alpha slider on (the third argument).
                // OK colours only the dialog's background container.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditorActivity.this, pcpe_my_color, true, new BgColorPickerListener());
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class BgColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                pcpe_main_rel.setBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        }
    }

    /**
     * Any tap sets fill mode 2, even a tap on position 8 whose picker is then cancelled. Other
     * positions drop any shader and set the colour at the same index of
     * PrefData.PCPE_array_color_code, so that array must be at least as long as the grid.
     */
    class ColorItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            pcpe_color_po = position;
            pcpe_shade_color = 2;
            if (position == 8) {
                // The custom colour picker always opens at green, whatever colour was picked
                // before.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditorActivity.this, Color.GREEN, true, new ColorPickerListener());
                dialog.show();
            } else {
                pcpe_txt_main_effect.getPaint().setShader(null);
                pcpe_txt_main_effect.setTextColor(PrefData.PCPE_array_color_code[position]);
            }
        }

        class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Drops any shader so the plain colour shows, then stores the chosen colour in
                // pcpe_txt_color.
                pcpe_txt_color = -1;
                pcpe_txt_main_effect.getPaint().setShader(null);
                pcpe_txt_main_effect.setTextColor(color);
                pcpe_txt_color = color;
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }
    }

    /**
     * Drives the adjustment tool's seek bar. Work happens only when the thumb is released, not on
     * every step.
     */
    class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            pcpe_saturation_progress = progressValue;

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Random mode ignores the progress value. Each release picks new red, green and
                // blue values from 0 to 254 and overlays that colour on the view with PorterDuff
                // OVERLAY. It sets a view colour filter, so the bitmap shown is not changed.
                if (pcpe_bln_adjustment) {
                    pcpe_random = new Random();
                    pcpe_img_adjustment.setColorFilter(new PorterDuffColorFilter(Color.rgb(pcpe_random.nextInt(255), pcpe_random.nextInt(255), pcpe_random.nextInt(255)), PorterDuff.Mode.OVERLAY));
                } else {
                    // Saturation mode rebuilds the bitmap from the base image at the current
                    // progress.
                    pcpe_mtd_saturaion_adjust();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Filters the base image, not the preview on screen, so a second pick replaces the first
     * instead of stacking. The result lives only in pcpe_img_editor until Apply draws
     * pcpe_rel_save into the new base. A position outside the list throws and is printed.
     */
    @Override
    public void onFilterItemClick(int position) {
        try {
            pcpe_img_editor.setImageBitmap(pcpe_GPU_image.getBitmapWithFilterAppliedthums(PrefData.PCPE_crop_albm_img,
                    GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterList.filters.get(position))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Switches the seek bar to random-tint mode with a maximum of 225. The current
            // progress is clamped to the new maximum if it was higher.
            case R.id.pcpe_txt_img_random:
                try {
                    pcpe_sb_saturation.setMax(225);
                    pcpe_bln_adjustment = true;
                    pcpe_txt_saturation.setBackgroundResource(R.drawable.adjustment_bg);
                    pcpe_txt_random.setBackgroundResource(R.drawable.adjustment_bg);
                } catch (Exception e) {
                }

                break;

            // Switches back to saturation with a maximum of 512, so progress over 256 spans 0 to
            // 2.0.
            case R.id.pcpe_txt_img_saturation:
                try {
                    pcpe_bln_adjustment = false;
                    pcpe_sb_saturation.setMax(512);
                    pcpe_txt_saturation.setBackgroundResource(R.drawable.adjustment_bg);
                    pcpe_txt_random.setBackgroundResource(R.drawable.adjustment_bg);
                } catch (Exception e) {
                }

                break;
            case R.id.pcpe_img_horizontal_flip:

                try {
                    // PCPE_bln_bitmap_tmp_set true means PCPE_bitmap_tmp already holds the flipped or
                    // rotated working image, so flips stack on it. Otherwise the first flip starts
                    // from PrefData.PCPE_crop_albm_img. Apply and back set the flag to false
                    // again.
                    if (PrefData.PCPE_bln_bitmap_tmp_set == true) {

                        PrefData.PCPE_bitmap_tmp = flip(PrefData.PCPE_bitmap_tmp, Direction.HORIZONTAL);
                        pcpe_img_editor.setImageBitmap(PrefData.PCPE_bitmap_tmp);
                    } else {
                        PrefData.PCPE_bitmap_tmp = PrefData.PCPE_crop_albm_img;
                        PrefData.PCPE_bitmap_tmp = flip(PrefData.PCPE_bitmap_tmp, Direction.HORIZONTAL);
                        pcpe_img_editor.setImageBitmap(PrefData.PCPE_bitmap_tmp);
                        PrefData.PCPE_bln_bitmap_tmp_set = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Set outside the try, so the tool still counts as open even if the flip failed.
                PrefData.PCPE_bln_tool_open = true;
                break;


            // Same as the horizontal flip with the y axis: once PCPE_bln_bitmap_tmp_set is true,
            // flips build on PCPE_bitmap_tmp. Here the flag is set inside the try.
            case R.id.pcpe_img_vertical_flip:

                try {
                    if (PrefData.PCPE_bln_bitmap_tmp_set == true) {

                        PrefData.PCPE_bitmap_tmp = flip(PrefData.PCPE_bitmap_tmp, Direction.VERTICAL);
                        pcpe_img_editor.setImageBitmap(PrefData.PCPE_bitmap_tmp);
                    } else {
                        PrefData.PCPE_bitmap_tmp = PrefData.PCPE_crop_albm_img;
                        PrefData.PCPE_bitmap_tmp = flip(PrefData.PCPE_bitmap_tmp, Direction.VERTICAL);
                        pcpe_img_editor.setImageBitmap(PrefData.PCPE_bitmap_tmp);
                        PrefData.PCPE_bln_bitmap_tmp_set = true;
                    }

                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            case R.id.pcpe_img_rotatation_left:
                try {

                    // A left press from index 0 lands on 3, which is -90. A second press gives
                    // index 2 and -180.
                    pcpe_mtd_decrease_index();
                    // Each branch fixes an absolute angle for the index. Indexes 1 and 3 are
                    // quarter turns and swap the frame size: for an 800×600 base, pcpe_W_tmp
                    // becomes 600 and pcpe_h_tmp 800. Indexes 0 and 2 keep it at 800×600.
                    if (pcpe_img_index == 0) {

                        pcpe_rotation = -360.0f;
                        pcpe_W_tmp = width;
                        pcpe_h_tmp = height;

                    } else if (pcpe_img_index == 1) {
                        pcpe_rotation = -270.0f;
                        pcpe_W_tmp = height;
                        pcpe_h_tmp = width;
                    } else if (pcpe_img_index == 2) {
                        pcpe_rotation = -180.0f;
                        pcpe_W_tmp = width;
                        pcpe_h_tmp = height;

                    } else if (pcpe_img_index == 3) {
                        pcpe_rotation = -90.0f;
                        pcpe_W_tmp = height;
                        pcpe_h_tmp = width;

                    }


                    // Mirroring horizontally before and after the rotation negates its angle, so
                    // the angle is passed negated and the image turns by pcpe_rotation: -90 here
                    // is a quarter turn anticlockwise. The matrix is always applied to
                    // PrefData.PCPE_crop_albm_img, not to the last result. The index therefore
                    // picks an absolute angle, and any earlier flip is dropped.
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1, 1);
                    matrix.postRotate(-pcpe_rotation);
                    matrix.postScale(-1, 1);
                    // Set before the bitmap is built, so a later flip stacks on this turned image.
                    PrefData.PCPE_bln_bitmap_tmp_set = true;
                    PrefData.PCPE_bitmap_tmp = PrefData.PCPE_crop_albm_img;
                    PrefData.PCPE_bitmap_tmp = Bitmap.createBitmap(PrefData.PCPE_bitmap_tmp, 0, 0, PrefData.PCPE_bitmap_tmp.getWidth(), PrefData.PCPE_bitmap_tmp.getHeight(), matrix, true);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_bitmap_tmp);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                PrefData.PCPE_bln_tool_open = true;
                break;

            case R.id.pcpe_img_rotatetion_right:
                try {

                    // A right press from index 0 lands on 1, which is 90. Left's -270 at index 1
                    // and -90 at index 3 are the same turns as right's 90 and 270. Index k
                    // therefore always means k quarter turns clockwise.
                    incrementImageIndex();
                    if (pcpe_img_index == 0) {

                        pcpe_rotation = 360.0f;
                        pcpe_W_tmp = width;
                        pcpe_h_tmp = height;

                    } else if (pcpe_img_index == 1) {
                        pcpe_rotation = 90.0f;
                        pcpe_W_tmp = height;
                        pcpe_h_tmp = width;


                    } else if (pcpe_img_index == 2) {
                        pcpe_rotation = 180.0f;
                        pcpe_W_tmp = width;
                        pcpe_h_tmp = height;

                    } else if (pcpe_img_index == 3) {
                        pcpe_rotation = 270.0f;
                        pcpe_W_tmp = height;
                        pcpe_h_tmp = width;
                    }


                    // This is the same mirrored rotation as the left button, so 90 here turns the
                    // image a quarter clockwise. Both buttons step the same pcpe_img_index, so
                    // pressing left and then right lands back on index 0 (no turn).
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1, 1);
                    matrix.postRotate(-pcpe_rotation);
                    matrix.postScale(-1, 1);
                    PrefData.PCPE_bln_bitmap_tmp_set = true;
                    PrefData.PCPE_bitmap_tmp = PrefData.PCPE_crop_albm_img;
                    PrefData.PCPE_bitmap_tmp = Bitmap.createBitmap(PrefData.PCPE_bitmap_tmp, 0, 0, PrefData.PCPE_bitmap_tmp.getWidth(), PrefData.PCPE_bitmap_tmp.getHeight(), matrix, true);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_bitmap_tmp);

                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // The crop chips only change CropImageView's frame: fit to image, 1:1, 3:4, 4:3, 9:16,
            // 16:9 or free. The crop itself happens when Apply is pressed with the crop title
            // showing.
            case R.id.pcpe_hsv_image_original:
                try {
                    pcpe_CIV.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd1:
                try {
                    pcpe_CIV.setCropMode(CropImageView.CropMode.RATIO_1_1);

                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd2:
                try {
                    pcpe_CIV.setCropMode(CropImageView.CropMode.RATIO_3_4);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd3:
                try {
                    pcpe_CIV.setCropMode(CropImageView.CropMode.RATIO_4_3);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd4:
                try {
                    pcpe_CIV.setCropMode(CropImageView.CropMode.RATIO_9_16);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_asd5:
                try {
                    pcpe_CIV.setCropMode(CropImageView.CropMode.RATIO_16_9);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_view_custom:
                try {
                    pcpe_CIV.setCropMode(CropImageView.CropMode.RATIO_FREE);
                } catch (Exception e) {
                }
                break;
            case R.id.pcpe_hsv_image_6:
                try {
                    // Custom chip: fixes the crop frame at 7 wide by 5 high.
                    pcpe_CIV.setCustomRatio(7, 5);
                } catch (Exception e) {
                }
                break;

            // The same preview as tapping entry 21 of FilterList.filters in the filter strip. If
            // that list holds just the entries added in onCreate, in that order, entry 21 is
            // "Lookup (Amatorka)".
            case R.id.pcpe_hsv_img_1:
                try {
                    pcpe_img_editor.setImageBitmap(pcpe_GPU_image.getBitmapWithFilterAppliedthums(PrefData.PCPE_crop_albm_img,
                            GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterList.filters.get(21))));
                } catch (Exception e) {
                }
                break;

            // Opens the adjustment tool in saturation mode at a maximum of 512. It shows the base
            // image in pcpe_img_adjustment with the editor, crop view and frame hidden, and clears
            // all placed stickers. Any tint or saturation already on pcpe_img_adjustment is not
            // cleared here; a new drag replaces it.
            case R.id.pcpe_hsv_img_adjustment:
                try {
                    pcpe_bln_adjustment = false;
                    pcpe_sb_saturation.setMax(512);
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_lin_adjustment.setVisibility(View.VISIBLE);
                    pcpe_img_adjustment.setVisibility(View.VISIBLE);
                    pcpe_rel_txt_stiker.setVisibility(View.GONE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.GONE);
                    pcpe_img_get_frame.setVisibility(View.GONE);
                    pcpe_img_adjustment.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_adjustment);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);
                    PrefData.PCPE_bln_tool_open = true;
                    pcpe_txt_zomming.removeAllImages();
                } catch (Exception e) {
                }

                break;

            // Opens the pin category. Every category case below repeats these steps with its own
            // array and title. It marks PCPE_for_stickers so Back returns to the category strip,
            // hides the main and category strips, and shows the item strip and the base image. It
            // then relabels the title and Done button and rebuilds the item strip. It does not
            // touch the sticker layer, which the sticker case made visible earlier.
            case R.id.pcpe_hsv_pins:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    // Resetting the preview to the base drops any unapplied filter, flip or turn
                    // still shown.
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_pin_sticker);

                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    // Emptying the strip first keeps items from the previous category from piling
                    // up, since every category fills this same strip.
                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // One item per entry in the array. An empty array leaves the strip empty.
                    for (int i = 0; i < PrefData.PCPE_array_pin_sticker.length; i++) {

                        // Inflated with no parent, so the item root's layout_ attributes are not
                        // applied. addView then gives it the strip's default params.
                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        // The plain tag carries the array index. Each item's listener reads back
                        // its own index, so the shared listener code needs no captured loop
                        // variable.
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_pin_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The tag holds a boxed Integer, and the cast unboxes it.
                                int position_of_image = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                // Each tap decodes the drawable anew and passes it to addImage.
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_pin_sticker[position_of_image])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // Winter category: the same steps as pins, over PrefData.PCPE_array_winter_sticker
            // with the winter title.
            case R.id.pcpe_hsv_img_winter:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_winter_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_winter_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_winter_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The index read here must address the same array that filled the
                                // strip, so both use PCPE_array_winter_sticker.
                                int position_of_winter_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_winter_sticker[position_of_winter_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Wedding category: the same steps, over PrefData.PCPE_array_wedding_sticker with the
            // wedding title.
            case R.id.pcpe_hsv_img_wedding:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_wedding_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_wedding_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_wedding_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_wedding_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                // Each tap adds a further sticker, so tapping one item twice
                                // places two copies.
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_wedding_sticker[position_of_wedding_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Water category: the same steps, over PrefData.PCPE_array_water_sticker.
            case R.id.pcpe_hsv_img_water:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);

                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_water_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_water_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_water_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_water_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_water_sticker[position_of_water_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Transport category: the same steps, over PrefData.PCPE_array_trasport_sticker with
            // PrefData.PCPE_transport_sticker as its title.
            case R.id.pcpe_hsv_img_trasport:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_transport_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_trasport_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_trasport_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The tag index is read when the tap happens, so it always matches
                                // this item's own array position.
                                int position_of_transport_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_trasport_sticker[position_of_transport_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Sun category: the same steps, over PrefData.PCPE_array_sun_sticker.
            case R.id.pcpe_hsv_img_sun:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_sun_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_sun_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_sun_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_sun_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_sun_sticker[position_of_sun_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Summer category: the same steps, over PrefData.PCPE_array_summer_sticker.
            case R.id.pcpe_hsv_img_summer:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_summer_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_summer_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_summer_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_summer_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_summer_sticker[position_of_summer_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // Sport category: the same steps, over PrefData.PCPE_array_sport_sticker.
            case R.id.pcpe_hsv_img_sport:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_sport_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_sport_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_sport_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_sport_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                // Setting PCPE_bln_tool_open on each tap keeps Back on the tool
                                // path after stickers are placed.
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_sport_sticker[position_of_sport_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // Ribbon category: the same steps, over PrefData.PCPE_array_ribbons_sticker.
            case R.id.pcpe_hsv_img_ribbons:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_ribbon_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_ribbons_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_ribbons_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_ribbon_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_ribbons_sticker[position_of_ribbon_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // Object category: the same steps, over PrefData.PCPE_array_object_sticker.
            case R.id.pcpe_hsv_img_object:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_object_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_object_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_object_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_object_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_object_sticker[position_of_object_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;


            // Nature category: the same steps, over PrefData.PCPE_array_nature_sticker.
            case R.id.pcpe_hsv_img_nature:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);

                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_nature_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_nature_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_nature_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_nature_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_nature_sticker[position_of_nature_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Natal category: the same steps, over PrefData.PCPE_array_natal_sticker.
            case R.id.pcpe_hsv_img_natal:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_natal_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_natal_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_natal_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_natal_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_natal_sticker[position_of_natal_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Music category: the same steps, over PrefData.PCPE_array_music_sticker.
            case R.id.pcpe_hsv_img_music:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_music_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_music_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_music_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_music_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_music_sticker[position_of_music_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Mother's day category: the same steps, over PrefData.PCPE_array_mother_day_sticker.
            case R.id.pcpe_hsv_img_motherday:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_mother_day_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_mother_day_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_mother_day_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_mothers_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_mother_day_sticker[position_of_mothers_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Love category: the same steps, over PrefData.PCPE_array_love_sticker with
            // PrefData.PCPE_Love_sticker as its title.
            case R.id.pcpe_hsv_img_love:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_Love_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_love_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_love_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_love_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_love_sticker[position_of_love_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // Letter category: the same steps, over PrefData.PCPE_array_letter_sticker with
            // PrefData.PCPE_latter_sticker as its title.
            case R.id.pcpe_hsv_img_letter:

                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_latter_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_letter_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_letter_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_letter_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_letter_sticker[position_of_letter_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // Fruit category: the same steps, over PrefData.PCPE_array_fruits_sticker.
            case R.id.pcpe_hsv_img_fruits:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_fruit_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_fruits_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_fruits_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_fruit_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_fruits_sticker[position_of_fruit_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // Friendship category: the same steps, over
            // PrefData.PCPE_array_friendship_day_sticker.
            case R.id.pcpe_hsv_img_friendship:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_frindship_day_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_friendship_day_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_friendship_day_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_friendship_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_friendship_day_sticker[position_of_friendship_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;

            // Father's day category: the same steps, over PrefData.PCPE_array_father_day_sticker.
            case R.id.pcpe_hsv_img_fatherday:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_father_day_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_father_day_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_father_day_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_father_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_father_day_sticker[position_of_father_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Emoticon category: the same steps, over PrefData.PCPE_array_emoticons_sticker.
            case R.id.pcpe_hsv_img_emoticon:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_emoticon_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_emoticons_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_emoticons_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_emoticon_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_emoticons_sticker[position_of_emoticon_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Easter category: the same steps, over PrefData.PCPE_array_easter_sticker.
            case R.id.pcpe_hsv_img_easter:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_easter_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_easter_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_easter_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_easter_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_easter_sticker[position_of_easter_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Business category: the same steps, over PrefData.PCPE_array_business_sticker.
            case R.id.pcpe_hsv_img_business:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_business_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_business_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_business_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_business_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_business_sticker[position_of_business_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }

                break;
            // Birthday category: the same steps, over PrefData.PCPE_array_brithday_sticker.
            case R.id.pcpe_hsv_img_birthday:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_birthday_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_brithday_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_brithday_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_birth_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_brithday_sticker[position_of_birth_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }


                break;
            // Animal category: the same steps, over PrefData.PCPE_array_animal_sticker.
            case R.id.pcpe_hsv_img_animal:
                try {
                    PrefData.PCPE_for_stickers = true;
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.GONE);
                    pcpe_hsc_in_go_sticker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_animal_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    pcpe_go_in_sticker = findViewById(R.id.pcpe_hsv_lin_sticker_in_go);
                    try {
                        pcpe_go_in_sticker.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < PrefData.PCPE_array_animal_sticker.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);

                        img_grid_item.setTag(i);
                        img_grid_item.setImageResource(PrefData.PCPE_array_animal_sticker[i]);
                        pcpe_go_in_sticker.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_animal_stiker = (int) v.getTag();
                                PrefData.PCPE_bln_tool_open = true;
                                pcpe_txt_zomming.addImage(getApplicationContext(), new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_animal_sticker[position_of_animal_stiker])));
                            }

                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                } catch (Exception e) {
                }


                break;
            // Opens frames. It hides the sticker layer, shows the frame strip over the base image
            // and builds one thumbnail per PrefData.PCPE_array_frame entry. Stickers are cleared
            // after the strip is built. It does not set PCPE_for_stickers, so Back goes straight
            // to the main toolbar.
            case R.id.pcpe_hsv_img_frame:
                try {
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_frame.setVisibility(View.VISIBLE);
                    pcpe_rel_txt_stiker.setVisibility(View.GONE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                    pcpe_btn_title.setText(PrefData.PCPE_frame);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);
                    pcpe_lin_frame = findViewById(R.id.pcpe_hsv_lin_frame);
                    try {
                        pcpe_lin_frame.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < PrefData.PCPE_array_frame.length; i++) {

                        View vview = LayoutInflater.from(this).inflate(R.layout.frame_item, null, false);
                        final ImageView img_grid_item = vview.findViewById(R.id.pcpe_my_grid_item);
                        // Glide keeps its request in the view's plain tag, so the index goes under a key.
                        img_grid_item.setTag(R.id.pcpe_my_grid_item, i);
                        img_grid_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        img_grid_item.setAdjustViewBounds(true);
                        // Glide loads each thumbnail asynchronously, so the strip can appear
                        // before its images do.
                        Glide.with(this).load(PrefData.PCPE_array_frame[i]).into(img_grid_item);
                        pcpe_lin_frame.addView(vview);
                        img_grid_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                int position_of_image = (int) v.getTag(R.id.pcpe_my_grid_item);
                                // The frame view and the capture area both take the pcpe_W_tmp ×
                                // pcpe_h_tmp pair, so Apply draws an area as large as the framed
                                // image.
                                pcpe_img_get_frame.setVisibility(View.VISIBLE);
                                pcpe_img_get_frame.getLayoutParams().width = pcpe_W_tmp;
                                pcpe_img_get_frame.getLayoutParams().height = pcpe_h_tmp;
                                pcpe_rel_save.getLayoutParams().width = pcpe_W_tmp;
                                pcpe_rel_save.getLayoutParams().height = pcpe_h_tmp;
                                // The unscaled frame stays in PrefData.PCPE_frame_bitmap, and each
                                // tap replaces it.
                                PrefData.PCPE_frame_bitmap = BitmapFactory.decodeResource(getResources(), PrefData.PCPE_array_frame[position_of_image]);
                                // The frame is stretched to the base image's pixel size without
                                // keeping its aspect: a 1000×1000 frame over an 800×600 base
                                // becomes 800×600.
                                pcpe_img_get_frame.setImageBitmap(Bitmap.createScaledBitmap(PrefData.PCPE_frame_bitmap, PrefData.PCPE_crop_albm_img.getWidth(), PrefData.PCPE_crop_albm_img.getHeight(), true));
                                PrefData.PCPE_bln_tool_open = true;

                            }
                        });

                    }
                    PrefData.PCPE_bln_tool_open = true;
                    pcpe_txt_zomming.removeAllImages();
                } catch (Exception e) {
                }

                break;

            // Opens the text tool: it shows the sticker layer, clears its stickers and opens the
            // text dialog. Unlike the other tools it leaves the main toolbar showing and does not
            // animate the labels.
            case R.id.pcpe_hsv_img_txt:


                try {
                    pcpe_rel_txt_stiker.setVisibility(View.VISIBLE);
                    pcpe_btn_title.setText(PrefData.PCPE_add_txt);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    PrefData.PCPE_bln_tool_open = true;
                    pcpe_txt_zomming.removeAllImages();
                    pcpe_mtd_txt_dialog();
                } catch (Exception e) {
                }


                break;
            // Opens the filter strip over the base image and hides the frame and sticker layer. It
            // does not reset the preview, so a flip or turn still showing stays until a filter is
            // tapped.
            case R.id.pcpe_hsv_img_effect:
                try {
                    pcpe_hsv_top.setVisibility(View.GONE);
                    recycleFilter.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_rel_txt_stiker.setVisibility(View.GONE);
                    pcpe_img_get_frame.setVisibility(View.GONE);
                    pcpe_btn_title.setText(PrefData.PCPE_effect);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    PrefData.PCPE_bln_tool_open = true;
                    pcpe_txt_zomming.removeAllImages();
                } catch (Exception e) {
                }

                break;
            case R.id.pcpe_hsv_img_crop_img:

                try {
                    // Fetches the editor view again; it is the same view found in onCreate.
                    pcpe_img_editor = findViewById(R.id.pcpe_img_editing);
                    pcpe_img_editor.setVisibility(View.GONE);
                    pcpe_rel_txt_stiker.setVisibility(View.GONE);
                    pcpe_CIV.setVisibility(View.VISIBLE);

                    // The crop view gets the base image, so unapplied flips, turns or filters are
                    // not carried into the crop.
                    pcpe_CIV.setImageBitmap(PrefData.PCPE_crop_albm_img);

                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_crop_image.setVisibility(View.VISIBLE);

                    pcpe_img_get_frame.setVisibility(View.GONE);

                    pcpe_btn_title.setText(PrefData.PCPE_crop);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                    PrefData.PCPE_bln_tool_open = true;
                    pcpe_txt_zomming.removeAllImages();
                } catch (Exception e) {
                }

                break;

            // Opens the flip and turn controls. It does not reset pcpe_img_index, so turns
            // continue from the current index.
            case R.id.pcpe_hsv_img_orientation:
                try {
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_lin_orientation.setVisibility(View.VISIBLE);
                    pcpe_rel_txt_stiker.setVisibility(View.GONE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);
                    pcpe_img_get_frame.setVisibility(View.GONE);
                    pcpe_btn_title.setText(PrefData.PCPE_orientation);

                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);


                    PrefData.PCPE_bln_tool_open = true;

                    pcpe_txt_zomming.removeAllImages();
                } catch (Exception e) {
                }
                break;

            // Opens the category strip and shows the sticker layer empty. Category buttons then
            // fill the item strip.
            case R.id.pcpe_hsv_img_sticker:


                try {
                    pcpe_hsv_top.setVisibility(View.GONE);
                    pcpe_hsv_sticker.setVisibility(View.VISIBLE);
                    pcpe_rel_txt_stiker.setVisibility(View.VISIBLE);
                    pcpe_CIV.setVisibility(View.GONE);
                    pcpe_img_editor.setVisibility(View.VISIBLE);

                    pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);

                    pcpe_btn_title.setText(PrefData.PCPE_sticker);
                    pcpe_btn_done_final.setText(PrefData.PCPE_apply);
                    pcpe_btn_title.startAnimation(pcpe_animation_godown);
                    pcpe_btn_done_final.startAnimation(pcpe_animation_godown);
                    PrefData.PCPE_bln_tool_open = true;
                    pcpe_txt_zomming.removeAllImages();
                } catch (Exception e) {
                }
                break;

            case R.id.pcpe_btn_done_final:
                try {
                    // Leaving any tool through Done also leaves the category level, so a later
                    // Back does not return to the category strip.
                    PrefData.PCPE_for_stickers = false;
                    // The button label picks the branch: any label other than Apply saves, Apply
                    // under the crop title crops, and Apply under any other title flattens the
                    // preview.
                    if (!pcpe_btn_done_final.getText().toString().equalsIgnoreCase(PrefData.PCPE_apply)) {
                        // Final save: pcpe_rel_save is drawn into a bitmap, and color 0,
                        // Color.TRANSPARENT, is trimmed from its edges. Only rows and columns that
                        // are fully transparent are cut away.
                        PrefData.PCPE_crop_albm_img = pcpe_mtd_bitmap_loadview(pcpe_rel_save);
                        PrefData.PCPE_bln_tool_open = false;
                        PrefData.PCPE_bln_bitmap_tmp_set = false;
                        PrefData.PCPE_crop_albm_img = cropBitmapToBoundingBox(PrefData.PCPE_crop_albm_img, 0);
                        // The file is named after the current time in milliseconds with a .jpg
                        // suffix.
                        PrefData.PCPE_str_filename = System.currentTimeMillis() + ".jpg";
                        // Saving runs through GPUImage into a folder named by
                        // PrefData.PCPE_str_photo_editing. Moving on to SaveActivity happens only
                        // in the saved callback, so this activity stays open until the write
                        // finishes.
                        pcpe_GPU_image.saveToPictures(PrefData.PCPE_crop_albm_img, PrefData.PCPE_str_photo_editing, PrefData.PCPE_str_filename, new GPUImage.OnPictureSavedListener() {
                            @Override
                            public void onPictureSaved(Uri uri) {
                                PrefData.PCPE_bln_creation = false;
                                startActivity(new Intent(EditorActivity.this, SaveActivity.class));
                                finish();
                                overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
                            }
                        });
                    } else if (pcpe_btn_title.getText().toString().equalsIgnoreCase(PrefData.PCPE_crop)) {
                        pcpe_hsv_crop_image.setVisibility(View.GONE);
                        pcpe_hsv_top.setVisibility(View.VISIBLE);

                        pcpe_CIV.setVisibility(View.GONE);
                        pcpe_img_editor.setVisibility(View.VISIBLE);

                        pcpe_img_get_frame.setVisibility(View.GONE);
                        // The cropped bitmap becomes the new base image. width, height, the
                        // frame size and the capture area follow its size, so later captures
                        // and frames match it.
                        PrefData.PCPE_crop_albm_img = pcpe_CIV.getCroppedBitmap();
                        pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);

                        width = PrefData.PCPE_crop_albm_img.getWidth();
                        height = PrefData.PCPE_crop_albm_img.getHeight();
                        pcpe_rel_save.getLayoutParams().height = height;
                        pcpe_rel_save.getLayoutParams().width = width;
                        pcpe_W_tmp = width;
                        pcpe_h_tmp = height;


                        pcpe_btn_title.setText(PrefData.PCPE_str_photo_editing);
                        pcpe_btn_done_final.setText(PrefData.PCPE_Done);
                        pcpe_btn_title.startAnimation(pcpe_animation_godown);
                        pcpe_btn_done_final.startAnimation(pcpe_animation_godown);
                        PrefData.PCPE_bln_tool_open = false;
                        PrefData.PCPE_bln_bitmap_tmp_set = false;
                        // Returns the turn index to 0 so the next rotate press counts from the new
                        // base.
                        pcpe_img_index = 0;

                    } else {

                        // Flattens whatever pcpe_rel_save shows, such as the filtered, flipped or
                        // turned preview, a frame and placed stickers, into the new base. This
                        // capture must come before removeAllImages below, or the stickers would be
                        // lost.
                        PrefData.PCPE_crop_albm_img = pcpe_mtd_bitmap_loadview(pcpe_rel_save);
                        pcpe_hsc_in_go_sticker.setVisibility(View.GONE);
                        pcpe_hsv_sticker.setVisibility(View.GONE);
                        pcpe_hsv_top.setVisibility(View.VISIBLE);
                        recycleFilter.setVisibility(View.GONE);
                        pcpe_lin_orientation.setVisibility(View.GONE);
                        pcpe_hsv_frame.setVisibility(View.GONE);
                        pcpe_hsv_sticker.setVisibility(View.GONE);
                        pcpe_hsv_crop_image.setVisibility(View.GONE);
                        pcpe_lin_adjustment.setVisibility(View.GONE);
                        pcpe_img_adjustment.setVisibility(View.GONE);
                        pcpe_img_editor.setVisibility(View.VISIBLE);
                        pcpe_btn_title.setText(PrefData.PCPE_str_photo_editing);
                        pcpe_btn_done_final.setText(PrefData.PCPE_Done);
                        pcpe_btn_title.startAnimation(pcpe_animation_godown);
                        pcpe_btn_done_final.startAnimation(pcpe_animation_godown);
                        PrefData.PCPE_bln_tool_open = false;
                        PrefData.PCPE_bln_bitmap_tmp_set = false;
                        pcpe_img_get_frame.setVisibility(View.GONE);

                        pcpe_img_index = 0;

                        // The stickers are now part of the base bitmap, so the live copies on the
                        // layer are cleared to avoid drawing them twice.
                        pcpe_txt_zomming.removeAllImages();


                        // Trims fully transparent rows and columns from the capture, such as
                        // margins the displayed image did not cover. pcpe_rel_save's own layout
                        // size is left as it was.
                        PrefData.PCPE_crop_albm_img = cropBitmapToBoundingBox(PrefData.PCPE_crop_albm_img, 0);
                        pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);
                        // width, height and the frame size follow the new base, so a later turn
                        // or frame is sized to it.
                        width = PrefData.PCPE_crop_albm_img.getWidth();
                        height = PrefData.PCPE_crop_albm_img.getHeight();
                        pcpe_W_tmp = width;
                        pcpe_h_tmp = height;

                    }

                    // Runs after every branch, including the save branch.
                    pcpe_rel_txt_stiker.setVisibility(View.GONE);
                    // Counts every press that got this far without throwing, whichever branch ran.
                    pcpe_mtd_increase_index();

                } catch (Exception e) {
                }
                break;


        }
    }

    /**
     * Back unwinds one level. From a category's items it returns to the category strip. From any
     * open tool (PCPE_bln_tool_open) it returns to the main toolbar, showing the last applied base
     * image and dropping unapplied flips, rotation, frame and stickers. From the main toolbar it
     * asks before leaving.
     */
    @Override
    public void onBackPressed() {
        try {
            // Checked first because the sticker cases also set PCPE_bln_tool_open.
            if (PrefData.PCPE_for_stickers) {
                // Only the category level closes here. The item strip hides and the category strip
                // returns, while placed stickers and the Apply label stay.
                pcpe_btn_title.setText(PrefData.PCPE_sticker);
                pcpe_hsv_top.setVisibility(View.GONE);
                pcpe_hsc_in_go_sticker.setVisibility(View.GONE);
                pcpe_hsv_sticker.setVisibility(View.VISIBLE);
                PrefData.PCPE_for_stickers = false;
            } else if (PrefData.PCPE_bln_tool_open) {

                pcpe_hsv_top.setVisibility(View.VISIBLE);
                recycleFilter.setVisibility(View.GONE);
                pcpe_lin_orientation.setVisibility(View.GONE);
                pcpe_hsv_frame.setVisibility(View.GONE);
                pcpe_hsv_sticker.setVisibility(View.GONE);
                pcpe_hsv_crop_image.setVisibility(View.GONE);
                pcpe_lin_adjustment.setVisibility(View.GONE);
                pcpe_rel_txt_stiker.setVisibility(View.GONE);
                pcpe_img_adjustment.setVisibility(View.GONE);

                pcpe_img_get_frame.setVisibility(View.GONE);
                pcpe_CIV.setVisibility(View.GONE);
                pcpe_img_editor.setVisibility(View.VISIBLE);

                pcpe_btn_title.setText(PrefData.PCPE_str_photo_editing);
                pcpe_btn_done_final.setText(PrefData.PCPE_Done);
                pcpe_btn_title.startAnimation(pcpe_animation_godown);
                pcpe_btn_done_final.startAnimation(pcpe_animation_godown);

                pcpe_img_editor.setImageBitmap(PrefData.PCPE_crop_albm_img);

                // The capture area is sized back to the base, since a frame tap may have resized
                // it.
                pcpe_rel_save.getLayoutParams().height = PrefData.PCPE_crop_albm_img.getHeight();
                pcpe_rel_save.getLayoutParams().width = PrefData.PCPE_crop_albm_img.getWidth();
                // So does the frame size, which a dropped quarter turn may have left swapped.
                pcpe_W_tmp = PrefData.PCPE_crop_albm_img.getWidth();
                pcpe_h_tmp = PrefData.PCPE_crop_albm_img.getHeight();
                PrefData.PCPE_bln_tool_open = false;
                PrefData.PCPE_bln_bitmap_tmp_set = false;
                pcpe_img_index = 0;
                pcpe_txt_zomming.removeAllImages();
            } else {
                // Only at the top level does Back ask, and leaving loses the unsaved edits.
                pcpe_mtdsave_any_response("Are you sure want go to back without saving?");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a yes/no confirm with the given message. Yes leaves the activity, after an
     * interstitial ad when prefData.referClass is set, and no closes the dialog. The same
     * delete_dialog layout serves the sticker delete prompt.
     */
    private void pcpe_mtdsave_any_response(String mesage) {
        try {
            // The full-screen theme with a transparent window background lets the layout draw its
            // own panel over the editor.
            final Dialog Permition_Delete_Dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            Permition_Delete_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Permition_Delete_Dialog.setContentView(R.layout.delete_dialog);
            Permition_Delete_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Permition_Delete_Dialog.setCanceledOnTouchOutside(false);
            Button yes = Permition_Delete_Dialog.findViewById(R.id.pcpe_btn_yes);
            Button cancel = Permition_Delete_Dialog.findViewById(R.id.pcpe_btn_no);
            TextView msg = Permition_Delete_Dialog.findViewById(R.id.pcpe_permisssion_msg);
            msg.setText(mesage);
            // Replays the slide-in animation on the dialog's panel each time the prompt opens.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_down_in);
            Permition_Delete_Dialog.findViewById(R.id.lin_dialog_anim).startAnimation(animation);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefData.referClass != null){
                        showProgressDialog();
                        // setAdListener comes right after loadInterstitialAd returns, so this
                        // relies on that call having set interstitialAd by then.
                        loadInterstitialAd(prefData.referClass.fbFullKey3);
                        interstitialAd.setAdListener(new AbstractAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // If the ad fails, the progress dialog is hidden and the activity
                                // finishes anyway.
                                super.onError(ad, adError);
                                hideProgressDialog();
                                finish();
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                super.onAdLoaded(ad);
                                hideProgressDialog();
                                // The ad shows once loaded. Leaving waits for
                                // onInterstitialDismissed.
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
                        // Without referClass the activity finishes at once, with no ad.
                        finish();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Permition_Delete_Dialog.dismiss();
                }
            });
            Permition_Delete_Dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only calls the superclass. No editor state is saved here; the working images live in the
     * static PrefData fields.
     */
    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
