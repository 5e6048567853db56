package com.yr.agora.business.beauty;

import com.yr.agora.bean.BeautyFilterItem;
import com.yr.agora.constant.BeautyType;
import com.yr.base.mvp.BaseView;

/**
 * Callbacks the presenter uses to apply beauty levels, filter strength and the on/off state to the
 * screen.
 */
public interface BeautyView extends BaseView {
    void setBeautyValue(BeautyType beautyType, float value);

    void setFilterValue(BeautyFilterItem beautyFilterItem, float value);

    void setBeautyEnabled(boolean checked);
}
