package com.yr.agora.utils;

import android.content.Context;

import com.yr.agora.beauty.BeautyType;
import com.yr.agora.bean.BeautyFilterItem;

/**
 * Every method does nothing. The getters always return false, 0.0f or null, so callers must handle
 * a null filter item.
 */
public class BeautyFilterUtils {

    public static void setBeautyEnabled(Context context, boolean enabled) {

    }

    public static boolean isBeautyEnabled(Context context) {
        return false;
    }

    public static void setBeautyValue(Context context, BeautyType beautyType, float value) {
    }

    public static float getBeautyValue(Context context, BeautyType beautyType) {
        return 0.0f;
    }

    public static void setFilterItem(Context context, BeautyFilterItem item) {

    }

    public static BeautyFilterItem getFilterItem(Context context) {
        return null;
    }



}
