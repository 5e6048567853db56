// Stand-in for the Agora camera capture library: a camera device with no frames, keeping its settings and state.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.View;

import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private final Context context;
    private final IPreprocessor preprocessor;
    private int width;
    private int height;
    private int frameRate;
    private View localPreview;
    private boolean capturing;
    private boolean frontFacing = true;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setLocalPreview(View localPreview) {
        this.localPreview = localPreview;
    }

    /** Starting again while capturing changes nothing. */
    public void startCapture() {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void switchCamera() {
        frontFacing = !frontFacing;
    }
}
