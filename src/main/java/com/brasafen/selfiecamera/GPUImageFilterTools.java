/*
 * Turns a FilterType into a GPUImage filter and lets one percentage set that filter's strength. A
 * screen builds a FilterList by calling addFilter once per strip entry. Each call writes the type
 * into the shared static filters list and the background id into the list's own bgIds, so a strip
 * position maps to a type. createFilterForType then makes a new filter object for the chosen type,
 * and a FilterAdjuster wrapped around that object turns a 0 to 100 value into the filter's
 * parameter. Each createFilterForType call returns a new instance, so adjusting one filter leaves
 * others of the same type untouched.
 */
package com.brasafen.selfiecamera;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.IF1977Filter;
import jp.co.cyberagent.android.gpuimage.IFAmaroFilter;
import jp.co.cyberagent.android.gpuimage.IFBrannanFilter;
import jp.co.cyberagent.android.gpuimage.IFEarlybirdFilter;
import jp.co.cyberagent.android.gpuimage.IFHefeFilter;
import jp.co.cyberagent.android.gpuimage.IFHudsonFilter;
import jp.co.cyberagent.android.gpuimage.IFInkwellFilter;
import jp.co.cyberagent.android.gpuimage.IFLomoFilter;
import jp.co.cyberagent.android.gpuimage.IFLordKelvinFilter;
import jp.co.cyberagent.android.gpuimage.IFNashvilleFilter;
import jp.co.cyberagent.android.gpuimage.IFRiseFilter;
import jp.co.cyberagent.android.gpuimage.IFSierraFilter;
import jp.co.cyberagent.android.gpuimage.IFSutroFilter;
import jp.co.cyberagent.android.gpuimage.IFToasterFilter;
import jp.co.cyberagent.android.gpuimage.IFValenciaFilter;
import jp.co.cyberagent.android.gpuimage.IFWaldenFilter;
import jp.co.cyberagent.android.gpuimage.IFXproIIFilter;

/**
 * The filters both screens offer: their types, the list a strip shows, a filter for each type,
 * and the setter of a filter's strength.
 */
public class GPUImageFilterTools {

    /**
     * Every constant here has a case in createFilterForType; a constant added without a matching
     * case reaches the default branch and throws.
     */
    public enum FilterType {
        TONE_CURVE, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN,
        I_XPROII, CONTRAST, SEPIA, VIGNETTE, I_1977, LOOKUP_AMATORKA, SOBEL_EDGE_DETECTION,
        SHARPEN, GRAYSCALE, FILTER_GROUP, POSTERIZE, INVERT, HUE, MONOCHROME, EMBOSS,
        HIGHLIGHT_SHADOW
    }

    /**
     * One entry per addFilter call. filters is shared by every list, and a list's n-th call sets
     * its n-th entry, so lists built in the same order agree on each position.
     */
    public static class FilterList {
        /**
         * Static, so it outlives any one FilterList and holds as many types as the longest list
         * built so far; entries past the current list's length keep what earlier lists wrote.
         */
        public static List<FilterType> filters = new ArrayList<>();
        /**
         * Per list: its size is the number of addFilter calls on this list, and so the position in
         * filters that the next call writes.
         */
        public List<Integer> bgIds = new LinkedList<>();

        public void addFilter(final String name, final FilterType filter, final int bgId) {
            // Example: a first list adds AMARO, SEPIA and HUE, so filters is [AMARO, SEPIA, HUE].
            // A second list's first call finds size 0 below 3 and overwrites index 0, and its
            // fourth call finds 3 not below 3 and appends.
            if (bgIds.size() < filters.size()) {
                filters.set(bgIds.size(), filter);
            } else {
                filters.add(filter);
            }
            // Added after the check, because the check reads bgIds.size() as this call's position.
            bgIds.add(bgId);
        }
    }

    /**
     * Each call builds a new filter object; a null type throws NullPointerException at the switch
     * before any case is tried.
     */
    public static GPUImageFilter createFilterForType(final Context context, final FilterType type) {
        switch (type) {
            case TONE_CURVE:
                return new GPUImageToneCurveFilter();
            case I_AMARO:
                return new IFAmaroFilter();
            case I_BRANNAN:
                return new IFBrannanFilter();
            case I_EARLYBIRD:
                return new IFEarlybirdFilter();
            case I_HEFE:
                return new IFHefeFilter();
            case I_HUDSON:
                return new IFHudsonFilter();
            case I_INKWELL:
                return new IFInkwellFilter();
            case I_LOMO:
                return new IFLomoFilter();
            case I_LORDKELVIN:
                return new IFLordKelvinFilter();
            case I_NASHVILLE:
                return new IFNashvilleFilter();
            case I_RISE:
                return new IFRiseFilter();
            case I_SIERRA:
                return new IFSierraFilter();
            case I_SUTRO:
                return new IFSutroFilter();
            case I_TOASTER:
                return new IFToasterFilter();
            case I_VALENCIA:
                return new IFValenciaFilter();
            case I_WALDEN:
                return new IFWaldenFilter();
            case I_XPROII:
                return new IFXproIIFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case I_1977:
                return new IF1977Filter();
            case LOOKUP_AMATORKA:
                return new GPUImageLookupFilter();
            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetection();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            // Three filters run in turn inside one GPUImageFilterGroup: contrast, then Sobel
            // edges, then grayscale. FilterAdjuster has no branch for the group, so adjust leaves
            // it unchanged.
            case FILTER_GROUP:
                List<GPUImageFilter> group = new LinkedList<>();
                group.add(new GPUImageContrastFilter());
                group.add(new GPUImageSobelEdgeDetection());
                group.add(new GPUImageGrayscaleFilter());
                return new GPUImageFilterGroup(group);
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case INVERT:
                return new GPUImageColorInvertFilter();
            case HUE:
                return new GPUImageHueFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();
            default:
                // Reached only by a constant that has no case above.
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Maps a percentage from 0 to 100 onto the strength of the filters that have one; the others
     * are left as they are.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(final GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Only the first matching instanceof branch runs, and a filter with no branch, such as
         * grayscale, is left as it is. Percentages outside 0 to 100 are not clamped and map past
         * the ends of each range. For highlight-shadow, shadows and highlights both get the same
         * value.
         */
        public void adjust(final int percentage) {
            // Contrast spans 0 to 2, so 50 gives 1.0. Sharpness spans -4 to 4, so 50 gives 0 and
            // 25 gives -2. Posterize spans 1 to 50, so 50 gives 25.5, which the int cast turns
            // into 25 levels.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageSepiaFilter) {
                ((GPUImageSepiaFilter) filter).setIntensity(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageLookupFilter) {
                ((GPUImageLookupFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageSobelEdgeDetection) {
                ((GPUImageSobelEdgeDetection) filter).setLineSize(range(percentage, 0.0f, 5.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(percentage, 1, 50));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0.0f, 360.0f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0.0f, 4.0f));
            } else if (filter instanceof GPUImageHighlightShadowFilter) {
                ((GPUImageHighlightShadowFilter) filter).setShadows(range(percentage, 0.0f, 1.0f));
                ((GPUImageHighlightShadowFilter) filter).setHighlights(range(percentage, 0.0f, 1.0f));
            }
        }

        /**
         * Linear map: 0 gives start and 100 gives end; with start 0 and end 360, 25 gives 90. (end
         * - start) is a float, so the product and division are done in float and do not truncate.
         */
        private static float range(final int percentage, final float start, final float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
