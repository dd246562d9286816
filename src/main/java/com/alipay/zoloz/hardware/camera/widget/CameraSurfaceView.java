/*
 * Extends the preview surface by keeping, in a static field, the camera most recently set on any
 * instance, so that release can stop and free it without a view at hand.
 */
package com.alipay.zoloz.hardware.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.zoloz.hardware.camera.ICameraInterface;

/**
 * The face screen's preview surface. The camera of the surface last made is kept, so that a
 * camera can release it (release()) when the screen gives it up.
 */
public class CameraSurfaceView extends AbsSurfaceView {
    /**
     * Guarded by the class lock; the last setCameraInterface call of any instance wins.
     */
    private static ICameraInterface sCameraInterface;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setCameraInterface(ICameraInterface cameraInterface) {
        super.setCameraInterface(cameraInterface);
        synchronized (CameraSurfaceView.class) {
            sCameraInterface = cameraInterface;
        }
    }

    public static void release() {
        ICameraInterface cameraInterface;
        synchronized (CameraSurfaceView.class) {
            // Taken and cleared under the lock, then stopped and released outside it, so a second
            // call finds null and does nothing.
            cameraInterface = sCameraInterface;
            sCameraInterface = null;
        }
        if (cameraInterface != null) {
            cameraInterface.stopCamera();
            cameraInterface.releaseCamera();
        }
    }
}
