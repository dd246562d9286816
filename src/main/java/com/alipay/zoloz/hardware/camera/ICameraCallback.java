/*
 * AbsCamera1Impl calls onSuccess after a fresh preview starts, onError with 101 when opening
 * fails, and onPreviewFrame once per frame.
 */
package com.alipay.zoloz.hardware.camera;

/**
 * Told what the camera does: started, failed, a preview frame, or a fall back from the NDK camera
 * to Camera1.
 */
public interface ICameraCallback {
    void onSuccess();

    void onError(int errorCode);

    void onPreviewFrame(CameraData cameraData);

    void onDegradeToCamera1(String source, String ndkError);
}
