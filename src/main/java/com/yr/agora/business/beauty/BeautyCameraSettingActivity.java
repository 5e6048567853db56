/*
 * Shows a live camera preview run through a beauty preprocessor, and lets the user toggle beauty,
 * switch camera, open an options dialog and save. startPreview builds the camera manager before
 * the presenter's loadSettings sends the stored values back through setBeautyValue, setFilterValue
 * and setBeautyEnabled. Those three callbacks all write into the preprocessor, so preview must
 * start first. Capture restarts in onStart and stops in onStop, unless finish has already stopped
 * it. Back navigation asks for confirmation while the presenter reports unsaved changes.
 */
package com.yr.agora.business.beauty;

import android.os.Bundle;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yr.agora.R;
import com.yr.agora.bean.BeautyFilterItem;
import com.yr.agora.constant.BeautyType;
import com.yr.agora.dialog.dismiss.AutoDismissDialog;
import com.yr.agora.preprocessor.BeautyPreprocessor;
import com.yr.base.mvp.YRBaseActivity;
import com.yr.uikit.dialog.ConfirmDialog;

import io.agora.capture.video.camera.CameraVideoManager;

public class BeautyCameraSettingActivity extends YRBaseActivity<BeautyPresenter> implements BeautyView, View.OnClickListener {
    private TextView beautyButton;

    private CameraVideoManager cameraManager;
    private BeautyPreprocessor preprocessor;

    private AutoDismissDialog optionsDialog;
    /**
     * Set by finish() so that the onStop that follows does not call stopCapture a second time.
     */
    private boolean finished;

    private void startPreview() {
        // 视频预处理器
        cameraManager = new CameraVideoManager(mContext, new BeautyPreprocessor(mContext));
        // Requests 1280x720 frames at 24 fps from the capture pipeline.
        cameraManager.setPictureSize(1280, 720);
        cameraManager.setFrameRate(24);
        // Read back from the manager instead of kept from the constructor call. The view callbacks
        // dereference it, so it is null until this line has run.
        preprocessor = (BeautyPreprocessor) cameraManager.getPreprocessor();

        // The preview surface is created in code, added to the layout's container, and then handed
        // to the manager as its preview target.
        TextureView mVideoSurface = new TextureView(this);
        FrameLayout containerLocal = findViewById(R.id.fl_video_view);
        containerLocal.addView(mVideoSurface);
        cameraManager.setLocalPreview(mVideoSurface);
        cameraManager.startCapture();
    }

    private void initView() {
        beautyButton = findViewById(R.id.tv_switch_beauty_on_off);
        findViewById(R.id.tv_switch_beauty_on_off).setOnClickListener(this);
        findViewById(R.id.tv_switch_camera).setOnClickListener(this);
        findViewById(R.id.tv_switch_beauty_options).setOnClickListener(this);
        findViewById(R.id.iv_save).setOnClickListener(this);
    }

    private void showBeautyOptions() {
        // Created lazily and reused on later taps, under its class name as the fragment tag.
        if (optionsDialog == null) optionsDialog = AutoDismissDialog.newInstance();
        optionsDialog.show(getSupportFragmentManager(), AutoDismissDialog.class.getSimpleName());
    }

    /**
     * The null check lets lifecycle callbacks call this even when no camera manager exists.
     */
    private void resumeCapture() {
        if (cameraManager != null) {
            cameraManager.startCapture();
        }
    }

    private void stopCapture() {
        if (cameraManager != null) {
            cameraManager.stopCapture();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.agora_beauty_activity_set_beauty_camera_options;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();

        // Must come before loadSettings, which calls back into the setters that use preprocessor.
        startPreview();

        mPresenter.loadSettings();
    }

    @Override
    public void setBeautyValue(BeautyType type, float value) {
        // The enum is turned into the preprocessor's own type value through getType().
        preprocessor.setBeautyValue(type.getType(), value);
    }

    @Override
    public void setFilterValue(BeautyFilterItem filterItem, float value) {
        preprocessor.setFilterValue(filterItem.getModel(), value);
    }

    @Override
    public void setBeautyEnabled(boolean enabled) {
        // The selected state mirrors the flag, while the label names the action the next tap will
        // perform.
        beautyButton.setSelected(enabled);
        if (enabled) {
            beautyButton.setText("关闭美颜");
        } else {
            beautyButton.setText("开启美颜");
        }
        // Turns all preprocessing on or off, regardless of the stored levels and filter.
        preprocessor.enablePreProcess(enabled);
    }

    @Override
    protected BeautyPresenter initPresenter() {
        return new BeautyPresenterImpl(mContext, this);
    }

    @Override
    public void onBackPressed() {
        // 如果数据没有被保存则弹窗提示
        if (mPresenter.isSettingsSaved()) {
            // Nothing is pending, so the normal back behaviour closes the screen.
            super.onBackPressed();
        } else {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mContext);
            builder.setMessage("还没保存新设置的美颜数据，确定退出吗？");
            builder.setMessageGravity(Gravity.CENTER);
            builder.setPositiveText("确定");
            builder.setNegativeText("取消");
            builder.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onPosClick() {
                    // Confirming goes through the overridden finish(), which also stops capture.
                    // Cancelling does nothing and leaves the screen open.
                    finish();
                }

                @Override
                public void onNegClick() {

                }
            });
            builder.build().show();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.tv_switch_beauty_on_off == vId) {
            // The presenter flips its own flag and then calls setBeautyEnabled back on this view.
            mPresenter.toggleBeauty();
        } else if (R.id.tv_switch_camera == vId) { // 切换相机
            cameraManager.switchCamera();
        } else if (R.id.tv_switch_beauty_options == vId) {
            showBeautyOptions();
        } else if (R.id.iv_save == vId) {
            // Saving sets the presenter's saved flag, so a later back press exits without asking.
            mPresenter.saveBeautySettings();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 重新获取预览画面
        resumeCapture();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!finished) {
            // Skipped after finish(), which has already stopped capture.
            stopCapture();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish() so the later onStop sees it and does not stop capture
        // again.
        finished = true;
        stopCapture();
    }
}
