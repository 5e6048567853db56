package com.yr.agora.event;

import com.yr.agora.bean.BeautyFilterItem;
import com.yr.agora.constant.BeautyType;

/**
 * Posted when one beauty option changes: a beauty level (BeautyType) or a filter
 * (BeautyFilterItem), with its value.
 */
public class CameraOptionsEvent {
    private final Object option;
    private final float value;

    public CameraOptionsEvent(BeautyType beautyType, float value) {
        this.option = beautyType;
        this.value = value;
    }

    public CameraOptionsEvent(BeautyFilterItem filterItem, float value) {
        this.option = filterItem;
        this.value = value;
    }

    public Object getOption() {
        return option;
    }

    public float getValue() {
        return value;
    }
}
