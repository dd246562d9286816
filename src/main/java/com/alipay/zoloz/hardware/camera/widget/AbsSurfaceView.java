/*
 * Hosts the camera preview. The constructor picks the NDK camera when NDKCameraUtil reports
 * support, else Camera1, and initialises it with this view's DeviceSetting. The surface callbacks
 * then drive it: creation keeps the holder and starts the preview at the view's size, and
 * destruction forgets the holder and stops the camera. switchToCamera1 swaps the camera later and
 * restarts the preview only while a holder is kept.
 */
package com.alipay.zoloz.hardware.camera.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import com.alipay.zoloz.hardware.camera.ICameraInterface;
import com.alipay.zoloz.hardware.camera.impl.AbsCamera1Impl;
import com.alipay.zoloz.hardware.camera2.AndroidNDKCamera2;
import com.alipay.zoloz.hardware.camera2.NDKCameraUtil;

/**
 * The surface that the face screens preview the camera in. It holds the screen's camera (the NDK
 * camera where the device supports it, else Camera1) and starts its preview once the surface
 * stands.
 */
public abstract class AbsSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    protected ICameraInterface mCameraInterface;
    /**
     * Initialised at the field, before the constructor body runs, so it already exists when the
     * constructor's setCameraInterface passes it to initCamera.
     */
    protected DeviceSetting mDeviceSetting = new DeviceSetting();
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; switchToCamera1 checks it to tell
     * whether the preview can start now.
     */
    private SurfaceHolder mHolder;

    public AbsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        if (NDKCameraUtil.isSupportNdk(context).isSupport) {
            setCameraInterface(new AndroidNDKCamera2(context, Looper.getMainLooper()));
        } else {
            setCameraInterface(new AbsCamera1Impl(context));
        }
    }

    /**
     * Runs from the constructor, so an override executes before the subclass's own instance fields
     * are initialised.
     */
    protected void setCameraInterface(ICameraInterface cameraInterface) {
        mCameraInterface = cameraInterface;
        mCameraInterface.initCamera(mDeviceSetting);
    }

    public ICameraInterface getCameraInterface() {
        return mCameraInterface;
    }

    /** Replaces the camera with Camera1 and starts it at once when the surface stands. */
    public ICameraInterface switchToCamera1() {
        setCameraInterface(new AbsCamera1Impl(getContext()));
        // Without a surface, the new camera waits for the next surfaceCreated to start.
        if (mHolder != null) {
            mCameraInterface.startPreview(mHolder, 0, getWidth(), getHeight());
        }
        return mCameraInterface;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        // Uses the view's laid-out size, not a size from the holder. surfaceChanged does nothing,
        // so later size changes do not restart the preview.
        mCameraInterface.startPreview(holder, 0, getWidth(), getHeight());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        // Only stops the camera; releasing it is left to other code, such as
        // CameraSurfaceView.release.
        mCameraInterface.stopCamera();
    }
}
