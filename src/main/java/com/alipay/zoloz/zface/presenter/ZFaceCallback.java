/*
 * Implemented by the face activities; ZFacePresenter calls it from camera, face check and upload
 * callbacks, so implementations that touch views have to move to the UI thread, as
 * BaseFaceActivity.onFail and ZFaceActivity.onFrameStateUpdate do.
 */
package com.alipay.zoloz.zface.presenter;

import android.graphics.Bitmap;

import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;

import java.util.Map;

/**
 * The face screen as its presenter tells it what happens: the camera's frames and size, the face
 * check's states and events, the capture done and uploaded, and failures (onFail, with a fail
 * type of AlertUtil).
 */
public interface ZFaceCallback {
    /**
     * Called with the camera's preview size once the camera is ready.
     */
    void onSurfaceviewInit(double frameWidth, double frameHeight);

    void onPreviewFrame(PreviewData previewFrameData);

    void onFrameStateUpdate(FrameStateData frameStateData);

    void onFrameQualify(Bitmap bitmap, ToygerFaceAttr faceAttr);

    void onEvent(int event, Map<String, Object> params);

    void onFrameComplete(boolean isMotion);

    void onUploadSuccess(UploadData uploadData);

    void onFail(int failType);

    void retry(int failType);

    void retryUpload();

    void showFrame();

    void handleFinish(boolean needCreate);

    /**
     * Called right after releaseCameraView; the implementation has to re-attach the presenter to
     * the new camera.
     */
    void switchToCamera1(boolean isUseGLRender);

    void releaseCameraView();

    /**
     * Read when the capture ends, to put actionName into the upload's ext info.
     */
    String getCurrentActionName();

    void changePageColor(String validColor);
}
