/*
 * Holds process-wide state for the photo editor as static fields: working bitmaps and flags that
 * screens hand to one another, label strings, and tables of drawable IDs, font names and colors
 * that are read by position. The static initializers build these tables when the class loads, so
 * they exist before any instance does. When the process starts, onCreate sets up the shared image
 * loader with a bounded disk cache, records the application instance for getInstance, and starts
 * the ads SDK. isNetworkConnection is a stateless helper that any screen can call with a Context.
 */
package com.brasafen.selfiecamera.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brasafen.selfiecamera.R;
import com.facebook.ads.AudienceNetworkAds;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class PrefData extends Application {
    /**
     * Bitmaps held in static fields stay referenced for the life of the process until they are
     * reassigned or set to null, so screens that share them must clear them to free memory.
     */
    public static Bitmap PCPE_crop_albm_img;
    public static Bitmap PCPE_albm_img;
    public static Bitmap PCPE_bitmap_tmp;
    /**
     * Both start at 0 and stay 0 until something assigns them, so code that divides or scales by
     * them must check for zero first.
     */
    public static int width = 0, height = 0;
    public static Bitmap PCPE_frame_bitmap;
    /**
     * Includes the leading dot, so it is appended directly to a base name with no separator added.
     */
    public static String PCPE_FILE_EXTENSION = ".jpg";
    public static String PCPE_str_filename;
    /**
     * These are boxed Boolean objects: == between two Boolean objects compares references, and
     * unboxing one that has been set to null throws NullPointerException.
     */
    public static Boolean PCPE_bln_tool_open = false, PCPE_bln_bitmap_tmp_set = false;
    public static Boolean PCPE_bln_creation = false;
    public static String PCPE_txt_addtxt_save = "My Name";
    public static String PCPE_orientation = "Orientation", PCPE_sticker = "Stickers", PCPE_frame = "Frames", PCPE_crop = "Crop", PCPE_effect = "Effects", PCPE_adjustment = "Adjustment";
    /**
     * Titles of the 24 sticker categories, in the same order as the 24 PCPE_array_*_sticker tables
     * below, matched by name.
     */
    public static String PCPE_latter_sticker = "Letter Sticker";
    public static String PCPE_fruit_sticker = "Fruits Sticker";
    public static String PCPE_animal_sticker = "Animal Sticker";
    public static String PCPE_pin_sticker = "Pins Sticker";
    public static String PCPE_ribbon_sticker = "Ribbons Sticker";
    public static String PCPE_birthday_sticker = "Birthday Sticker";
    public static String PCPE_business_sticker = "Business Sticker";
    public static String PCPE_natal_sticker = "Christmas Sticker";
    public static String PCPE_easter_sticker = "Easter Sticker";
    public static String PCPE_emoticon_sticker = "Emoticons Sticker";
    public static String PCPE_frindship_day_sticker = "Friendship Sticker";
    public static String PCPE_Love_sticker = "Love Sticker";
    public static String PCPE_nature_sticker = "Nature Sticker";
    public static String PCPE_sport_sticker = "Sport Sticker";
    public static String PCPE_transport_sticker = "Trasport Sticker";
    public static String PCPE_water_sticker = "Water Sticker";
    public static String PCPE_summer_sticker = "Summer Sticker";
    public static String PCPE_winter_sticker = "Winter Sticker";
    public static String PCPE_sun_sticker = "Sun Sticker";
    public static String PCPE_object_sticker = "Object Sticker";
    public static String PCPE_father_day_sticker = "Father day Sticker";
    public static String PCPE_mother_day_sticker = "Mother day Sticker";
    public static String PCPE_music_sticker = "Music Sticker";
    public static String PCPE_wedding_sticker = "Wedding Sticker";

    /**
     * 18 font file names with mixed .otf and .ttf extensions, so each name must be used exactly as
     * listed and not rebuilt from its number.
     */
    public static String[] PCPE_array_font_style = {"font_1.otf",
            "font_2.ttf", "font_3.ttf", "font_4.ttf", "font_5.ttf",
            "font_6.otf", "font_7.otf", "font_8.otf", "font_9.ttf",
            "font_10.otf", "font_11.otf", "font_12.otf", "font_13.ttf",
            "font_14.ttf", "font_15.ttf", "font_16.ttf", "font_17.otf",
            "font_18.ttf"};
    public static String PCPE_apply = "Apply";
    public static String PCPE_appname = "Perfect Selfie Camera";
    public static String PCPE_ename = "";
    public static String PCPE_Done = "Done";
    public static String PCPE_add_txt = "Add Text";

    /**
     * 50 frame drawables. The comma after the last entry is allowed in a Java array initializer
     * and adds no element, so the length is 50 and the valid indexes are 0 to 49.
     */
    public static int[] PCPE_array_frame = {R.drawable.pcpe_frame_1,
            R.drawable.pcpe_frame_2, R.drawable.pcpe_frame_3,
            R.drawable.pcpe_frame_4, R.drawable.pcpe_frame_5,
            R.drawable.pcpe_frame_6, R.drawable.pcpe_frame_7,
            R.drawable.pcpe_frame_8, R.drawable.pcpe_frame_9,
            R.drawable.pcpe_frame_10, R.drawable.pcpe_frame_11,
            R.drawable.pcpe_frame_12, R.drawable.pcpe_frame_13,
            R.drawable.pcpe_frame_14, R.drawable.pcpe_frame_15,
            R.drawable.pcpe_frame_16, R.drawable.pcpe_frame_17,
            R.drawable.pcpe_frame_18, R.drawable.pcpe_frame_19,
            R.drawable.pcpe_frame_20, R.drawable.pcpe_frame_21,
            R.drawable.pcpe_frame_22, R.drawable.pcpe_frame_23,
            R.drawable.pcpe_frame_24, R.drawable.pcpe_frame_25,
            R.drawable.pcpe_frame_26, R.drawable.pcpe_frame_27,
            R.drawable.pcpe_frame_28, R.drawable.pcpe_frame_29,
            R.drawable.pcpe_frame_30, R.drawable.pcpe_frame_31,
            R.drawable.pcpe_frame_32, R.drawable.pcpe_frame_33,
            R.drawable.pcpe_frame_34, R.drawable.pcpe_frame_35,
            R.drawable.pcpe_frame_36, R.drawable.pcpe_frame_37,
            R.drawable.pcpe_frame_38, R.drawable.pcpe_frame_39,
            R.drawable.pcpe_frame_40, R.drawable.pcpe_frame_41,
            R.drawable.pcpe_frame_42, R.drawable.pcpe_frame_43,
            R.drawable.pcpe_frame_44, R.drawable.pcpe_frame_45,
            R.drawable.pcpe_frame_46, R.drawable.pcpe_frame_47,
            R.drawable.pcpe_frame_48, R.drawable.pcpe_frame_49,
            R.drawable.pcpe_frame_50,};



    /**
     * 12 entries, with valid indexes 0 to 11.
     */
    public static int[] PCPE_array_img_candy = {R.drawable.pcpe_candy_1,
            R.drawable.pcpe_candy_2, R.drawable.pcpe_candy_3,
            R.drawable.pcpe_candy_4, R.drawable.pcpe_candy_5,
            R.drawable.pcpe_candy_6, R.drawable.pcpe_candy_7,
            R.drawable.pcpe_candy_8, R.drawable.pcpe_candy_9,
            R.drawable.pcpe_candy_10, R.drawable.pcpe_candy_11,
            R.drawable.pcpe_candy_12,};


    /**
     * Nine swatch drawables against eight colors in PCPE_array_color_code. Positions 0 to 7 line
     * up with a color code, while position 8, the text color editing image, has none, so code that
     * indexes both arrays by one position must handle index 8 separately.
     */
    public static int[] PCPE_array_img_color = {R.drawable.pcpe_color_1,
            R.drawable.pcpe_color_2, R.drawable.pcpe_color_3,
            R.drawable.pcpe_color_4, R.drawable.pcpe_color_5,
            R.drawable.pcpe_color_6, R.drawable.pcpe_color_7,
            R.drawable.pcpe_color_8, R.drawable.pcpe_text_color_editing,};


    /**
     * Color.parseColor turns each six-digit hex string into an ARGB int with alpha 0xFF, once at
     * class load. A malformed string would throw IllegalArgumentException and fail class
     * initialization.
     */
    public static int[] PCPE_array_color_code = {
            Color.parseColor("#f44236"), Color.parseColor("#e91d62"),
            Color.parseColor("#9b27b0"), Color.parseColor("#3e50b4"),
            Color.parseColor("#2095f2"), Color.parseColor("#019587"),
            Color.parseColor("#4baf4f"), Color.parseColor("#fdc006")};


    /**
     * 12 entries, the same count as the candy and texture tables.
     */
    public static int[] PCPE_array_img_metal = {R.drawable.pcpe_metal_1,
            R.drawable.pcpe_metal_2, R.drawable.pcpe_metal_3,
            R.drawable.pcpe_metal_4, R.drawable.pcpe_metal_5,
            R.drawable.pcpe_metal_6, R.drawable.pcpe_metal_7,
            R.drawable.pcpe_metal_8, R.drawable.pcpe_metal_9,
            R.drawable.pcpe_metal_10, R.drawable.pcpe_metal_11,
            R.drawable.pcpe_metal_12};



    /**
     * Suffixes run from a to l instead of numbers, giving 12 entries.
     */
    public static int[] PCPE_array_img_texture = {R.drawable.pcpe_texture_a,
            R.drawable.pcpe_texture_b, R.drawable.pcpe_texture_c,
            R.drawable.pcpe_texture_d, R.drawable.pcpe_texture_e,
            R.drawable.pcpe_texture_f, R.drawable.pcpe_texture_g,
            R.drawable.pcpe_texture_h, R.drawable.pcpe_texture_i,
            R.drawable.pcpe_texture_j, R.drawable.pcpe_texture_k,
            R.drawable.pcpe_texture_l};

    /**
     * Each sticker table holds six drawables, so any picker built from one has positions 0 to 5.
     */
    public static int[] PCPE_array_letter_sticker = {R.drawable.pcpe_letter_s_1,
            R.drawable.pcpe_letter_s_2, R.drawable.pcpe_letter_s_3,
            R.drawable.pcpe_letter_s_4, R.drawable.pcpe_letter_s_5,
            R.drawable.pcpe_letter_s_6};


    public static int[] PCPE_array_fruits_sticker = {R.drawable.pcpe_fruit_s_1,
            R.drawable.pcpe_fruit_s_2, R.drawable.pcpe_fruit_s_3,
            R.drawable.pcpe_fruit_s_4, R.drawable.pcpe_fruit_s_5,
            R.drawable.pcpe_fruit_s_6};


    public static int[] PCPE_array_animal_sticker = {R.drawable.pcpe_animal_s_1,
            R.drawable.pcpe_animal_s_2, R.drawable.pcpe_animal_s_3,
            R.drawable.pcpe_animal_s_4, R.drawable.pcpe_animal_s_5,
            R.drawable.pcpe_animal_s_6};

    public static int[] PCPE_array_pin_sticker = {R.drawable.pcpe_pin_s_1,
            R.drawable.pcpe_pin_s_2, R.drawable.pcpe_pin_s_3,
            R.drawable.pcpe_pin_s_4, R.drawable.pcpe_pin_s_5,
            R.drawable.pcpe_pin_s_6};


    public static int[] PCPE_array_ribbons_sticker = {R.drawable.pcpe_ribion_s_1,
            R.drawable.pcpe_ribion_s_2, R.drawable.pcpe_ribion_s_3,
            R.drawable.pcpe_ribion_s_4, R.drawable.pcpe_ribion_s_5,
            R.drawable.pcpe_ribion_s_6};


    public static int[] PCPE_array_brithday_sticker = {R.drawable.pcpe_birth_s_1,
            R.drawable.pcpe_birth_s_2, R.drawable.pcpe_birth_s_3,
            R.drawable.pcpe_birth_s_4, R.drawable.pcpe_birth_s_5,
            R.drawable.pcpe_birth_s_6};


    public static int[] PCPE_array_business_sticker = {R.drawable.pcpe_business_s_1,
            R.drawable.pcpe_business_s_2, R.drawable.pcpe_business_s_3,
            R.drawable.pcpe_business_s_4, R.drawable.pcpe_business_s_5,
            R.drawable.pcpe_business_s_6};

    public static int[] PCPE_array_natal_sticker = {R.drawable.pcpe_natal_s_1,
            R.drawable.pcpe_natal_s_2, R.drawable.pcpe_natal_s_3,
            R.drawable.pcpe_natal_s_4, R.drawable.pcpe_natal_s_5,
            R.drawable.pcpe_natal_s_6};



    public static int[] PCPE_array_easter_sticker = {R.drawable.pcpe_easter_s_1,
            R.drawable.pcpe_easter_s_2, R.drawable.pcpe_easter_s_3,
            R.drawable.pcpe_easter_s_4, R.drawable.pcpe_easter_s_5,
            R.drawable.pcpe_easter_s_6};



    public static int[] PCPE_array_emoticons_sticker = {
            R.drawable.pcpe_emoticon_s_1, R.drawable.pcpe_emoticon_s_2,
            R.drawable.pcpe_emoticon_s_3, R.drawable.pcpe_emoticon_s_4,
            R.drawable.pcpe_emoticon_s_5, R.drawable.pcpe_emoticon_s_6};


    public static int[] PCPE_array_friendship_day_sticker = {R.drawable.pcpe_friend_s_1,
            R.drawable.pcpe_friend_s_2, R.drawable.pcpe_friend_s_3,
            R.drawable.pcpe_friend_s_4, R.drawable.pcpe_friend_s_5,
            R.drawable.pcpe_friend_s_6};


    public static int[] PCPE_array_love_sticker = {R.drawable.pcpe_love_s_1,
            R.drawable.pcpe_love_s_2, R.drawable.pcpe_love_s_3,
            R.drawable.pcpe_love_s_4, R.drawable.pcpe_love_s_5,
            R.drawable.pcpe_love_s_6};


    public static int[] PCPE_array_nature_sticker = {R.drawable.pcpe_nature_s_1,
            R.drawable.pcpe_nature_s_2, R.drawable.pcpe_nature_s_3,
            R.drawable.pcpe_nature_s_4, R.drawable.pcpe_nature_s_5,
            R.drawable.pcpe_nature_s_6};


    public static int[] PCPE_array_sport_sticker = {R.drawable.pcpe_sport_s_1,
            R.drawable.pcpe_sport_s_2, R.drawable.pcpe_sport_s_3,
            R.drawable.pcpe_sport_s_4, R.drawable.pcpe_sport_s_5,
            R.drawable.pcpe_sport_s_6};

    public static int[] PCPE_array_trasport_sticker = {
            R.drawable.pcpe_transport_s_1, R.drawable.pcpe_transport_s_2,
            R.drawable.pcpe_transport_s_3, R.drawable.pcpe_transport_s_4,
            R.drawable.pcpe_transport_s_5, R.drawable.pcpe_transport_s_6};


    public static int[] PCPE_array_water_sticker = {R.drawable.pcpe_water_s_1,
            R.drawable.pcpe_water_s_2, R.drawable.pcpe_water_s_3,
            R.drawable.pcpe_water_s_4, R.drawable.pcpe_water_s_5,
            R.drawable.pcpe_water_s_6};


    public static int[] PCPE_array_summer_sticker = {R.drawable.pcpe_summer_s_1,
            R.drawable.pcpe_summer_s_2, R.drawable.pcpe_summer_s_3,
            R.drawable.pcpe_summer_s_4, R.drawable.pcpe_summer_s_5,
            R.drawable.pcpe_summer_s_6};



    public static int[] PCPE_array_winter_sticker = {R.drawable.pcpe_winter_s_1,
            R.drawable.pcpe_winter_s_2, R.drawable.pcpe_winter_s_3,
            R.drawable.pcpe_winter_s_4, R.drawable.pcpe_winter_s_5,
            R.drawable.pcpe_winter_s_6};


    public static int[] PCPE_array_sun_sticker = {R.drawable.pcpe_sun_s_1,
            R.drawable.pcpe_sun_s_2, R.drawable.pcpe_sun_s_3,
            R.drawable.pcpe_sun_s_4, R.drawable.pcpe_sun_s_5,
            R.drawable.pcpe_sun_s_6};


    public static int[] PCPE_array_object_sticker = {R.drawable.pcpe_object_s_1,
            R.drawable.pcpe_object_s_2, R.drawable.pcpe_object_s_3,
            R.drawable.pcpe_object_s_4, R.drawable.pcpe_object_s_5,
            R.drawable.pcpe_object_s_6};


    public static int[] PCPE_array_father_day_sticker = {R.drawable.pcpe_father_s_1,
            R.drawable.pcpe_father_s_2, R.drawable.pcpe_father_s_3,
            R.drawable.pcpe_father_s_4, R.drawable.pcpe_father_s_5,
            R.drawable.pcpe_father_s_6};



    public static int[] PCPE_array_mother_day_sticker = {R.drawable.pcpe_mother_s_1,
            R.drawable.pcpe_mother_s_2, R.drawable.pcpe_mother_s_3,
            R.drawable.pcpe_mother_s_4, R.drawable.pcpe_mother_s_5,
            R.drawable.pcpe_mother_s_6};



    public static int[] PCPE_array_music_sticker = {R.drawable.pcpe_music_s_1,
            R.drawable.pcpe_music_s_2, R.drawable.pcpe_music_s_3,
            R.drawable.pcpe_music_s_4, R.drawable.pcpe_music_s_5,
            R.drawable.pcpe_music_s_6};



    public static int[] PCPE_array_wedding_sticker = {R.drawable.pcpe_wedding_s_1,
            R.drawable.pcpe_wedding_s_2, R.drawable.pcpe_wedding_s_3,
            R.drawable.pcpe_wedding_s_4, R.drawable.pcpe_wedding_s_5,
            R.drawable.pcpe_wedding_s_6};


    /**
     * Null until something assigns it. Nothing in this class sets it.
     */
    public static File PCPE_file_path_creation;
    /**
     * The editor label repeats PCPE_appname. The second value joins its words with plus signs
     * instead of spaces.
     */
    public static String PCPE_str_photo_editing = "Perfect Selfie Camera", PCPE_moreapps = "Photo+Collage+Photo+Editor";
    public static Boolean PCPE_for_stickers = false;
    /**
     * Set in onCreate to the application context, which lives as long as the process, so holding
     * it statically keeps no activity alive.
     */
    private static Context context;
    private static PrefData mInstance;
    /**
     * An instance field, not a static one, so it is reached through getInstance and lives on
     * whichever object that returns.
     */
    public ImageUploadInfo referClass;

    /**
     * Returns true whenever the platform reports an active network, without checking
     * NetworkInfo.isConnected, so a network that is still connecting also counts.
     * getActiveNetworkInfo returns null when there is no default network, which gives false. The
     * context passed in must not be null.
     */
    public static boolean isNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }

    /**
     * Synchronized so that two threads cannot both see null and create two objects. Before
     * onCreate runs, this builds a PrefData with new, which the framework never attaches as the
     * application. Once onCreate runs, it replaces mInstance with the framework's instance, and
     * later calls return that one.
     */
    public static synchronized PrefData getInstance() {
        if (mInstance == null) {
            mInstance = new PrefData();
            return mInstance;
        }
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The loader is configured here, before any activity exists, because ImageLoader display
        // calls require init to have run first.
        pcpe_Image_Loader(getApplicationContext());
        context = getApplicationContext();
        // Overwrites any instance that getInstance built before the framework called onCreate.
        mInstance = this;
        // Starts the ads SDK with the application object, once per process.
        AudienceNetworkAds.initialize(this);

    }

    public static void pcpe_Image_Loader(Context context) {
        // Thread priority is NORM_PRIORITY - 2 = 5 - 2 = 3, below normal. Denying multiple sizes
        // keeps only one decoded size of each image in the memory cache. Disk cache files are
        // named by the MD5 of the image URI, and the cache is capped at 50 * 1024 * 1024 =
        // 52,428,800 bytes. LIFO loads the most recently queued request first, and debug logging
        // is enabled.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();
        // Initializes the global loader singleton, which every ImageLoader.getInstance caller in
        // the process then shares.
        ImageLoader.getInstance().init(config);
    }
}
