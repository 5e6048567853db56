/*
 * Keeps the beauty state being edited (per-type levels, chosen filter, on/off flag) and a
 * settingsSaved flag. loadSettings reads the stored values from BeautyFilterUtils and pushes them
 * to the view. EventBus events from the options UI update that state and the view and mark it
 * unsaved. saveBeautySettings writes the state back and marks it saved. The constructor registers
 * with EventBus and onDestroy unregisters.
 */
package com.yr.agora.business.beauty;

import android.content.Context;

import com.yr.agora.bean.BeautyFilterItem;
import com.yr.agora.constant.BeautyType;
import com.yr.agora.event.BeautyOptionsResetEvent;
import com.yr.agora.event.CameraOptionsEvent;
import com.yr.agora.utils.BeautyFilterUtils;
import com.yr.base.mvp.BaseMvpPresenter;

import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeautyPresenterImpl extends BaseMvpPresenter<BeautyView> implements BeautyPresenter {
    /**
     * Filled with one entry per BeautyType by loadSettings. Option events overwrite single
     * entries.
     */
    HashMap<BeautyType, Float> beautyValues = new HashMap<>();
    private BeautyFilterItem selectedFilter;

    private boolean beautyEnabled;
    /**
     * Starts true, so a back press before any edit exits without a prompt.
     */
    private boolean settingsSaved = true;

    public BeautyPresenterImpl(Context context, BeautyView beautyView) {
        super(context, beautyView);

        EventBus.getDefault().register(this);
    }

    @Override
    public void saveBeautySettings() {
        settingsSaved = true;
        BeautyFilterUtils.setBeautyEnabled(mContext, beautyEnabled);
        Set<BeautyType> types = beautyValues.keySet();
        for (BeautyType type : types) {
            Float value = beautyValues.get(type);
            if (value != null)
                BeautyFilterUtils.setBeautyValue(mContext, type, value);
        }

        // The filter is written only when one was loaded or chosen.
        if (selectedFilter != null)
            BeautyFilterUtils.setFilterItem(mContext, selectedFilter);

        mView.toastMessage("保存成功");
    }

    @Override
    public boolean isSettingsSaved() {
        return settingsSaved;
    }

    @Override
    public void toggleBeauty() {
        beautyEnabled = !beautyEnabled;
        mView.setBeautyEnabled(beautyEnabled);
        // Compares with the stored flag but only ever sets false. For example, with true stored,
        // one toggle gives false, which is unsaved. A second toggle gives true again, and the flag
        // stays false.
        if (BeautyFilterUtils.isBeautyEnabled(mContext) != beautyEnabled)
        settingsSaved = false;
    }

    @Override
    public void loadSettings() {
        beautyEnabled = BeautyFilterUtils.isBeautyEnabled(mContext);
        mView.setBeautyEnabled(beautyEnabled);
        for (BeautyType type : BeautyType.values()) {
            float value = BeautyFilterUtils.getBeautyValue(mContext, type);
            beautyValues.put(type, value);
            mView.setBeautyValue(type, value);
        }

        selectedFilter = BeautyFilterUtils.getFilterItem(mContext);
        if (selectedFilter != null) {
            // The stored filter is applied at strength 1, since no strength is read back here.
            mView.setFilterValue(selectedFilter, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetBeautyOptionsEvent(BeautyOptionsResetEvent event) {
        // Reloads the stored values into the view and the fields without touching settingsSaved.
        loadSettings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCameraBeautyOptions(CameraOptionsEvent event) {
        // Any option event marks the state unsaved, even when the value is unchanged or the option
        // type matches neither branch.
        settingsSaved = false;
        Object option = event.getOption();
        if (option instanceof BeautyType) {
            beautyValues.put((BeautyType) option, event.getValue());
            mView.setBeautyValue((BeautyType) option, event.getValue());
        } else if (option instanceof BeautyFilterItem) {
            selectedFilter = (BeautyFilterItem) option;
            mView.setFilterValue(selectedFilter, event.getValue());
        }
    }
}
