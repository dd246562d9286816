/*
 * Declares the lifecycle calls (init, open, start or resume, stop, release), surface preview,
 * focus and parameter calls, and getters for sizes, rotation and mirroring. The depth mapping,
 * ROI, serial number and firmware queries are answered with null or 0 by a colour-only camera such
 * as AbsCamera1Impl.
 */
package com.alipay.zoloz.hardware.camera;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import com.alipay.zoloz.hardware.camera.impl.CameraType;

import java.util.List;

/**
 * A camera that the face screens drive: set up, preview into a surface, hand each frame to its
 * callback, and change its parameters while it runs.
 */
public interface ICameraInterface {
    void initCamera(int previewWidth, int previewHeight, boolean isPortrait);

    void initCamera(DeviceSetting setting);

    void openCamera(DeviceSetting setting);

    void startCamera();

    void resumePreview();

    void stopCamera();

    void stopPreview();

    void releaseCamera();

    /**
     * AbsCamera1Impl opens the camera on the first call and takes its size from DeviceSetting, not
     * from previewRate, width or height.
     */
    void startPreview(SurfaceHolder holder, float previewRate, int width, int height);

    void resetParams();

    void closeCamera();

    void autoFocus(List<Camera.Area> areas, Camera.AutoFocusCallback afCallback);

    void setOntShotPreviewCallback();

    CameraParams getCameraParams();

    /**
     * Applies each entry's key and value to the running camera. resetParams is the call that
     * undoes them.
     */
    void setCameraParams(List<CameraType> cameraTypeList);

    int getCameraViewRotation();

    PointF depthToColor(PointF depthPoint);

    PointF colorToDepth(PointF depthPoint);

    boolean isMirror();

    int getColorWidth();

    int getColorHeight();

    int getDepthWidth();

    int getDepthHeight();

    int getColorMode();

    int getPreviewWidth();

    int getPreviewHeight();

    Rect getROI();

    String getCameraSN();

    String getFirmwareVersion();

    /**
     * Typed as Object so each implementation can return its own camera. AbsCamera1Impl returns its
     * android.hardware.Camera.
     */
    Object getUVCCamera();

    void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener);

    /**
     * This callback receives the outcome of startPreview and every preview frame.
     */
    void setCallback(ICameraCallback callback);
}
