/*
 * Holds one DeviceSetting and at most one open Camera. initCamera and openCamera only record the
 * setting; the first startPreview opens the camera, sets the preview size, reads back the size the
 * driver chose, saves the parameters for resetParams and starts sending frames to the callback.
 * Later startPreview calls only move the preview to a new surface. releaseCamera closes the
 * camera, and the next startPreview opens it again. Set the callback before startPreview, because
 * success or failure is reported only then.
 */
package com.alipay.zoloz.hardware.camera.impl;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.hardware.camera.CameraParams;
import com.alipay.zoloz.hardware.camera.ICameraCallback;
import com.alipay.zoloz.hardware.camera.ICameraInterface;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * The face screens' camera through android.hardware.Camera: opens the camera that the setting
 * names, previews into the surface, hands each NV21 frame to the callback, and sets or restores
 * parameters while it runs. A camera that can't be opened reports error 101.
 */
public class AbsCamera1Impl implements ICameraInterface {
    private static final String TAG = "AbsCamera1Impl";
    public static final int ERROR_OPEN = 101;

    private final Context mContext;
    /**
     * Starts with DeviceSetting's defaults; initCamera may replace it.
     */
    private DeviceSetting mSetting = new DeviceSetting();
    private Camera mCamera;
    /**
     * The flattened parameters saved just after the preview size was set. resetParams restores
     * this state, not the camera's own defaults.
     */
    private String mOriginalParams;
    private ICameraCallback mCallback;
    /**
     * The size read back from the camera, which may differ from the one requested. Frames and the
     * size getters report this size.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mRotation;
    private boolean mMirror;
    /**
     * Kept so that resumePreview can reattach the same callback after stopPreview removed it.
     */
    private Camera.PreviewCallback mPreviewCallback;

    public AbsCamera1Impl(Context context) {
        this.mContext = context;
    }

    @Override
    public void initCamera(int previewWidth, int previewHeight, boolean isPortrait) {
        // mSetting may be the very object a caller passed to initCamera earlier, in which case
        // that caller's DeviceSetting is changed too.
        mSetting.width = previewWidth;
        mSetting.height = previewHeight;
    }

    @Override
    public void initCamera(DeviceSetting setting) {
        // A null setting keeps the current one.
        if (setting != null) {
            mSetting = setting;
        }
    }

    @Override
    public void openCamera(DeviceSetting setting) {
        // Only records the setting; nothing is opened until startPreview.
        initCamera(setting);
    }

    @Override
    public void startCamera() {
    }

    @Override
    public void resumePreview() {
        // Does nothing before the camera is open. After stopPreview, it restores the frame
        // callback that stopPreview cleared.
        if (mCamera != null) {
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
        }
    }

    @Override
    public synchronized void startPreview(SurfaceHolder holder, float previewRate, int width, int height) {
        // With the camera already open, the preview stops, moves to the new surface and restarts
        // with frames. No success callback follows.
        if (mCamera != null) {
            stopPreview();
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (Exception e) {
                // A surface error is logged, but the preview is still restarted.
                BioLog.w(TAG, e);
            }
            resumePreview();
            return;
        }
        try {
            // Camera.open throws when the camera is busy or missing. That error and the null check
            // below both reach the catch, which releases the camera and reports 101.
            mCamera = Camera.open(mSetting.cameraID);
            if (mCamera == null) {
                throw new RuntimeException("no camera " + mSetting.cameraID);
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mSetting.cameraID, info);
            // A front camera is marked as mirrored, since Android shows its preview mirrored.
            mMirror = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // A displayAngle of 0 or more overrides the sensor's orientation. For example, -1 with
            // a sensor mounted at 270 gives 270.
            mRotation = mSetting.displayAngle >= 0 ? mSetting.displayAngle : info.orientation;
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(mSetting.width, mSetting.height);
            // setParameters throws if the driver rejects the size, and the catch reports that as
            // error 101.
            mCamera.setParameters(parameters);
            // Saved after the size is set, so resetParams keeps this preview size.
            mOriginalParams = mCamera.getParameters().flatten();
            // Read back from the camera rather than taken from the request, so frames carry the
            // size the driver actually uses.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size == null ? mSetting.width : size.width;
            mPreviewHeight = size == null ? mSetting.height : size.height;
            mCamera.setDisplayOrientation(mRotation);
            mCamera.setPreviewDisplay(holder);
            mPreviewCallback = new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Copied to a local, so setCallback can't change it between the null check and
                    // the call.
                    ICameraCallback callback = mCallback;
                    if (callback != null && data != null) {
                        // Wraps the driver's array without copying it, and passes the preview size
                        // as both the colour and the preview size.
                        callback.onPreviewFrame(new CameraData(ByteBuffer.wrap(data), mPreviewWidth, mPreviewHeight,
                                0, null, 0, 0, mPreviewWidth, mPreviewHeight));
                    }
                }
            };
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
        } catch (Exception e) {
            BioLog.w(TAG, e);
            // Releases whatever was opened, so a later startPreview makes a fresh attempt.
            releaseCamera();
            if (mCallback != null) {
                mCallback.onError(ERROR_OPEN);
            }
            return;
        }
        // Reached only after a fresh open has fully succeeded.
        if (mCallback != null) {
            mCallback.onSuccess();
        }
    }

    @Override
    public void stopCamera() {
        stopPreview();
    }

    @Override
    public void stopPreview() {
        if (mCamera != null) {
            // The callback is removed before the preview stops, so no frame arrives afterwards.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    @Override
    public synchronized void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            // Setting mCamera to null after release makes the next startPreview open the camera
            // again.
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void closeCamera() {
        releaseCamera();
    }

    @Override
    public synchronized void resetParams() {
        // Without an open camera or saved parameters, nothing changes.
        if (mCamera != null && mOriginalParams != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            // unflatten loads every saved key over the current values, undoing setCameraParams and
            // the focus areas set by autoFocus.
            parameters.unflatten(mOriginalParams);
            mCamera.setParameters(parameters);
        }
    }

    @Override
    public synchronized void setCameraParams(List<CameraType> cameraTypeList) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // Entries are applied in list order, so a later entry with the same key wins. If the
        // driver rejects a value, setParameters throws to the caller.
        for (CameraType type : cameraTypeList) {
            parameters.set(type.key, type.value);
        }
        mCamera.setParameters(parameters);
    }

    @Override
    public void autoFocus(List<Camera.Area> areas, Camera.AutoFocusCallback afCallback) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            // The focus areas are set before autoFocus so that this focus run uses them. They stay
            // set afterwards until resetParams.
            parameters.setFocusAreas(areas);
            mCamera.setParameters(parameters);
            mCamera.autoFocus(afCallback);
        }
    }

    @Override
    public void setOntShotPreviewCallback() {
    }

    @Override
    public CameraParams getCameraParams() {
        return null;
    }

    @Override
    public int getCameraViewRotation() {
        // The angle chosen at open: the setting's displayAngle, or the sensor orientation when
        // that angle is -1.
        return mRotation;
    }

    @Override
    public PointF depthToColor(PointF depthPoint) {
        return null;
    }

    @Override
    public PointF colorToDepth(PointF depthPoint) {
        return null;
    }

    @Override
    public boolean isMirror() {
        return mMirror;
    }

    @Override
    public int getColorWidth() {
        return mPreviewWidth;
    }

    @Override
    public int getColorHeight() {
        return mPreviewHeight;
    }

    @Override
    public int getDepthWidth() {
        // This camera gives no depth data, so both depth sizes are 0.
        return 0;
    }

    @Override
    public int getDepthHeight() {
        return 0;
    }

    @Override
    public int getColorMode() {
        return 0;
    }

    @Override
    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    @Override
    public int getPreviewHeight() {
        return mPreviewHeight;
    }

    @Override
    public Rect getROI() {
        return null;
    }

    @Override
    public String getCameraSN() {
        return null;
    }

    @Override
    public String getFirmwareVersion() {
        return null;
    }

    @Override
    public Object getUVCCamera() {
        // The android.hardware.Camera itself, or null while the camera is closed.
        return mCamera;
    }

    @Override
    public void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener) {
    }

    @Override
    public void setCallback(ICameraCallback callback) {
        // The frame callback reads this through a local copy, so it can be replaced while frames
        // are flowing.
        this.mCallback = callback;
    }
}
