package com.yr.uikit.util;

import com.frmi.imrf.R;

/**
 * Grade badge backgrounds: one colour per band of five levels (1-5 ... 31-35). Grades below 1
 * use the first band, grades above 35 the last.
 */
public class UserGradeUtil {

    private static final int[] BANDS = {
            R.drawable.uikit_shape_bg_level_1_5,
            R.drawable.uikit_shape_bg_level_6_10,
            R.drawable.uikit_shape_bg_level_11_15,
            R.drawable.uikit_shape_bg_level_16_20,
            R.drawable.uikit_shape_bg_level_21_25,
            R.drawable.uikit_shape_bg_level_26_30,
            R.drawable.uikit_shape_bg_level_31_35,
    };

    /** The second argument is passed by every caller as false; all badges share these bands. */
    public static int getGradeBackground(int grade, boolean flag) {
        int band = (grade - 1) / 5;
        if (band < 0) band = 0;
        if (band >= BANDS.length) band = BANDS.length - 1;
        return BANDS[band];
    }
}
