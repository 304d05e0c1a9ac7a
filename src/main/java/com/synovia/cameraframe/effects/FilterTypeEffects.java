/*
 * Lists the selectable frame effects and turns one of them into a GPU filter. createFilterList
 * gives the constants in declaration order, which is the order the thumbnails are drawn in.
 * createGlFilter reads the date and message settings through EffectsUtils to build an overlay
 * text. For each frame constant, it resolves that frame's numbered raw resources with getListOfIds
 * and hands them to a GlEffectsFrame2, while DEFAULT yields a plain GlFilter. createFilterAdjuster
 * returns an adjuster only for EFFECTS_FRAME_1 and null otherwise, and range maps a 0-100
 * percentage onto a float span.
 */
package com.synovia.cameraframe.effects;

import android.content.Context;
import android.content.res.Resources;

import com.daasuu.gpuv.egl.filter.GlBilateralFilter;
import com.daasuu.gpuv.egl.filter.GlEffectsFrame2;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.synovia.cameraframe.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Order matters because each constant's ordinal is the adapter position that shows its thumbnail;
 * inserting a constant shifts every later thumbnail by one.
 */
public enum FilterTypeEffects {
        DEFAULT,


        EFFECTS_FRAME_1,
        EFFECTS_FRAME_2,
        EFFECTS_FRAME_3,
        EFFECTS_FRAME_4,
        EFFECTS_FRAME_5,
        EFFECTS_FRAME_6,
        EFFECTS_FRAME_7,
        EFFECTS_FRAME_8,
        EFFECTS_FRAME_9,
        EFFECTS_FRAME_10,
        EFFECTS_FRAME_11,
        EFFECTS_FRAME_12,
        EFFECTS_FRAME_13,
        EFFECTS_FRAME_14,
        EFFECTS_FRAME_15,
        EFFECTS_FRAME_16,
        EFFECTS_FRAME_17,
        EFFECTS_FRAME_18,
        EFFECTS_FRAME_19,
        EFFECTS_FRAME_20,
        EFFECTS_FRAME_21;

    /**
     * Passed as the second argument to every GlEffectsFrame2 built below.
     */
    private static int EFFECTS_FRAME_SIZE = 500;

    /**
     * For Effects Frame.
     */
    public static List<FilterTypeEffects> createFilterList() {
        // Arrays.asList wraps a fresh values() array, so the list is fixed-size and add or remove
        // throws UnsupportedOperationException.
        return Arrays.asList(FilterTypeEffects.values());
    }


    /**
     * For Effects Frame.
     */
    public static GlFilter createGlFilter(final FilterTypeEffects filterType, final Context context) {
        // The settings are read on each call, so a filter reflects the date and message switches
        // as they stood when it was built; later changes take effect only in a newly built filter.
        String edText = "";
        boolean isDate = false;
        boolean isMessage = false;
        boolean isMessageOrDate = false;

        isDate = EffectsUtils.getEffectsDateStatus(context);
        if (isDate) {
            // The trailing space separates the date from a message; with the date on and the
            // message off, the text is the date plus that space.
            edText = AppUtils.generateDate() + " ";
        }

        isMessage = EffectsUtils.getEffectsMessageStatus(context);

        if (isMessage) {
            // Example: date on and message "Hello" gives the date, a space, then "Hello"; message
            // only gives "Hello"; neither gives "" and leaves isMessageOrDate false.
            edText = edText + EffectsUtils.getEffectsMessageValue(context);
        }

        if (isDate || isMessage) {
            isMessageOrDate = true;
        }

        // Frames 2, 6, 7 and 15 use the GlEffectsFrame2 overload with an extra true argument; the
        // other frames use the shorter one.
        switch (filterType) {
            case DEFAULT:
                return new GlFilter();

            case EFFECTS_FRAME_1:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 4, "effects_frame1_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_2:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 17, "effects_frame2_"), true, edText, isMessageOrDate);
            case EFFECTS_FRAME_3:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 3, "effects_frame3_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_4:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 4, "effects_frame4_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_5:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 2, "effects_frame5_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_6:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 3, "effects_frame6_"), true, edText, isMessageOrDate);
            case EFFECTS_FRAME_7:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 6, "effects_frame7_"), true, edText, isMessageOrDate);
            case EFFECTS_FRAME_8:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 17, "effects_frame8_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_9:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 4, "effects_frame9_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_10:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 2, "effects_frame10_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_11:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 21, "effects_frame11_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_12:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 2, "effects_frame12_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_13:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 3, "effects_frame13_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_14:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 13, "effects_frame14_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_15:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 48, "effects_frame15_"), true, edText, isMessageOrDate);
            case EFFECTS_FRAME_16:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 6, "effects_frame16_"), edText, isMessageOrDate);
            // The number passed to getListOfIds is how many raw resources the frame has, named with
            // a prefix and a zero-based index; 85 here means effects_frame17_0 to
            // effects_frame17_84.
            case EFFECTS_FRAME_17:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 85, "effects_frame17_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_18:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 92, "effects_frame18_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_19:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 80, "effects_frame19_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_20:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 8, "effects_frame20_"), edText, isMessageOrDate);
            case EFFECTS_FRAME_21:
                return new GlEffectsFrame2(context, EFFECTS_FRAME_SIZE, getListOfIds(context, 9, "effects_frame21_"), edText, isMessageOrDate);
            // Reached only by a constant with no case above, which then gets an unmodified
            // GlFilter like DEFAULT.
            default:
                return new GlFilter();
        }
    }


    /**
     * Every type except EFFECTS_FRAME_1 gets null, so callers must check the result before calling
     * adjust.
     */
    public static FilterAdjusterEffects createFilterAdjuster(final FilterTypeEffects filterType) {
        switch (filterType) {
            case EFFECTS_FRAME_1:
                return new FilterAdjusterEffects() {
                    @Override
                    public void adjust(final GlFilter filter, final int percentage) {
                        // Nothing changes unless the filter passed in is a GlBilateralFilter; for
                        // one, 0 to 100 percent becomes a blur size from 0.0 to 1.0.
                        if (filter instanceof GlBilateralFilter) {
                            ((GlBilateralFilter) filter).setBlurSize(range(percentage, 0.0f, 1.0f));
                        }
                    }
                };
            default:
                return null;
        }
    }

    /**
     * getIdentifier returns 0 for a name with no raw resource, so a size larger than the frame's
     * resource count leaves zeros at the end of the array instead of failing.
     */
    private static int[] getListOfIds(Context context, int size, String pattern) {
        int[] list = new int[size];
        Resources resources = context.getResources();
        for (int i = 0; i < size; i++) {
            list[i] = resources.getIdentifier(pattern + i, "raw", context.getPackageName());
        }
        return list;
    }

    /**
     * Linear map with no clamping: 50 over 0.0 to 1.0 gives 0.5, 25 gives 0.25, and 150 would give
     * 1.5.
     */
    private static float range(final int percentage, final float start, final float end) {
        return (end - start) * percentage / 100.0f + start;
    }
}
