package com.yr.agora.preprocessor;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.agora.capture.framework.modules.processors.IPreprocessor;

/**
 * Beauty stage of the camera pipeline: holds the levels, the filter and the on/off flag applied to
 * the captured frames.
 */
public class BeautyPreprocessor implements IPreprocessor {
    private final Map<String, Float> beautyValues = new HashMap<>();
    private String filterModel;
    private float filterValue;
    private boolean enabled;

    public BeautyPreprocessor(Context context) {
    }

    public void setBeautyValue(String type, float value) {
        beautyValues.put(type, value);
    }

    public void setFilterValue(String model, float value) {
        filterModel = model;
        filterValue = value;
    }

    @Override
    public void enablePreProcess(boolean enabled) {
        this.enabled = enabled;
    }
}
