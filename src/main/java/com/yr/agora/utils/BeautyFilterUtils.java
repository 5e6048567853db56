package com.yr.agora.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.yr.agora.bean.BeautyFilterItem;
import com.yr.agora.constant.BeautyType;

/**
 * Saves the beauty settings through SharedPrefsHelper: the on/off flag, one level per BeautyType
 * (keyed by getType()) and the filter item. getFilterItem returns null until a filter is saved, so
 * callers must handle a null filter item.
 */
public class BeautyFilterUtils {

    public static void setBeautyEnabled(Context context, boolean enabled) {
        SharedPrefsHelper.getInstance(context).putValue("beauty_enabled", enabled);
    }

    public static boolean isBeautyEnabled(Context context) {
        return (Boolean) SharedPrefsHelper.getInstance(context).getValue("beauty_enabled", false);
    }

    public static void setBeautyValue(Context context, BeautyType beautyType, float value) {
        SharedPrefsHelper.getInstance(context).putValue("beauty_value_" + beautyType.getType(), value);
    }

    public static float getBeautyValue(Context context, BeautyType beautyType) {
        return (Float) SharedPrefsHelper.getInstance(context).getValue("beauty_value_" + beautyType.getType(), 0.0f);
    }

    public static void setFilterItem(Context context, BeautyFilterItem item) {
        SharedPrefsHelper.getInstance(context).putValue("beauty_filter_item", new Gson().toJson(item));
    }

    public static BeautyFilterItem getFilterItem(Context context) {
        return new Gson().fromJson((String) SharedPrefsHelper.getInstance(context).getValue("beauty_filter_item", ""), BeautyFilterItem.class);
    }



}
