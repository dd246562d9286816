/*
 * Runs a front camera through the native SmileCameraKit/SmileCamera layer on a work looper, passes
 * its frames to an ICameraCallback, and asks the callback to fall back to Camera1 when the native
 * path fails. The constructor arms a 2500 ms stream watchdog. startPreview stores the surface and
 * posts CODE_START, so doStart opens the camera, picks the preview size and rotation, allocates
 * the shared frame buffer and starts capture. Native frames arrive in onNativeFrameAvailable, are
 * copied into static direct buffers, wrapped as CameraData and delivered, and the first good frame
 * fires onSuccess and cancels the watchdog. stopCamera posts CODE_STOP to doStop, which closes the
 * camera and drops the buffers. The watchdog, open failures, native errors and ten consecutive
 * size mismatches all lead to degrade2Camera1, which reports the fallback once.
 */
package com.alipay.zoloz.hardware.camera2;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.hardware.camera.CameraParams;
import com.alipay.zoloz.hardware.camera.ICameraCallback;
import com.alipay.zoloz.hardware.camera.ICameraInterface;
import com.alipay.zoloz.hardware.camera.impl.AbsCamera1Impl;
import com.alipay.zoloz.hardware.camera.impl.CameraType;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.hardware.log.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : ndk camera implement.
 */

@TargetApi(Build.VERSION_CODES.N)
public class AndroidNDKCamera2 implements ICameraInterface, SmileCamera.StateCallback, SmileCamera.OnNativeImageAvailableListener {
    public static final String TAG = "AndroidNDKCamera2";
    public static final int ANGLE_0 = 0;
    public static final int ANGLE_90 = 90;
    public static final int ANGLE_270 = 270;

    /**
     * Message codes for CameraHandler, so that start, stop and queued tasks all run on the work
     * looper in the order they were posted.
     */
    private static final int CODE_STOP = 0;
    private static final int CODE_START = 1;
    private static final int CODE_TASK = 2;
    /**
     * Delay in milliseconds for postDelayed before the watchdog checks whether any good frame has
     * arrived.
     */
    private static final int CHECK_TIME_GAP = 2500;


    /**
     * Starts as 640x480 with rotate 90. doStart overwrites the colour size and the rotation, and
     * the getters and onFrame read them from here.
     */
    protected CameraData mCameraParam;
    protected ICameraCallback mCallback;
    private AbsCamera1Impl mCameraImpl;
    /**
     * smile camera kit
     */
    private SmileCameraKit mSmileCamKit = null;
    /**
     * Non-null means a native camera is open. doStart chooses between opening a camera and only
     * restarting capture on this field.
     */
    private SmileCamera mCamera = null;
    /**
     * Frames are delivered only while this is true. doStart sets it after startCapture, and doStop
     * clears it before tearing down.
     */
    private boolean mIsStarted = false;
    private Surface mPreviewSurface = null;
    private DeviceSetting mDeviceSetting = null;
    /**
     * Passed to setRequestIndices before every startCapture, and always set to 3 here.
     */
    private int mRequestIndices = 0;
    /**
     * Holds the time of the last open attempt until the first frame logs its latency. After that
     * it is -1, so the latency is logged only once per start.
     */
    private long mStartTime = -1L;
    private Context mContext = null;

    public final Handler mWorkHandler;

    /**
     * Static, so these buffers are shared by all instances. The face buffer is sized on the first
     * doStart after it is null, and doStop sets both back to null.
     */
    private static ByteBuffer mByteBufferFace;
    private static ByteBuffer mByteBufferFaceSign;
    /**
     * Counts consecutive frames whose size differs from mByteBufferFace. At 10 the camera
     * degrades, and frames are ignored until doStart resets the count.
     */
    private int byteBufferErrorCount = 0;
    /**
     * Makes initCamera take effect only once, and makes releaseCamera release only once, until the
     * two alternate again.
     */
    private boolean isCameraInit = false;

    /**
     * Set by the first good frame. While it stays false, the watchdog keeps degrading or
     * rescheduling.
     */
    private boolean isCameraStreamOk = false;
    /**
     * Makes the missing-permission error reach the callback once per instance. Later doStart calls
     * without permission return silently.
     */
    private boolean isCheckPermission = false;
    /**
     * Set only when a callback received onDegradeToCamera1. After that doStart refuses to open
     * and the degrade is not reported again.
     */
    private boolean isDowngraded = false;
    /**
     * Makes onSuccess fire at most once, but only after a callback was set when a good frame
     * arrived.
     */
    private boolean isSuccessCallback = false;

    /**
     * Runs start, stop and arbitrary Runnable tasks on the looper given to the constructor, so
     * doStart and doStop do not overlap with each other.
     */
    class CameraHandler extends Handler {
        CameraHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_START:
                    doStart();
                    break;
                case CODE_STOP:
                    doStop();
                    break;
                case CODE_TASK:
                    // A CODE_TASK message carries its Runnable in msg.obj. Any Throwable it throws
                    // is logged, so one failing task does not escape handleMessage.
                    try {
                        ((Runnable) msg.obj).run();
                    } catch (Throwable e) {
                        Log.w(TAG, e);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }


    /**
     * Uses the given looper for all camera work and schedules the first watchdog check 2500 ms
     * after construction, before any start.
     */
    public AndroidNDKCamera2(Context context, Looper looper) {
        mWorkHandler = new CameraHandler(looper);
        mCameraParam = new CameraData(640, 480, 0, ANGLE_90, false);
        mContext = context;
        try {
            // If getInstance throws IllegalAccessException, mSmileCamKit stays null, and a later
            // doStart degrades with "mSmileCamKit is null".
            this.mSmileCamKit = SmileCameraKit.getInstance(context);
        } catch (IllegalAccessException e) {
            BioLog.w(TAG, e);
        }

        //初始化检查时间
        mWorkHandler.postDelayed(mRunnable, CHECK_TIME_GAP);

    }

    /**
     * Watchdog body. It is cancelled by successCallback and by releaseCamera.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            checkStreamError();
        }
    };


    //检测camera不出帧，ndk不回调
    private void checkStreamError() {
        // Once a good frame has arrived, the check ends without rescheduling itself.
        if (isCameraStreamOk) {
            return;
        }

        // If permission is granted and still no frame came within the gap, the camera degrades.
        // Without permission the same check is posted again after another 2500 ms, so it keeps
        // waiting for the user to grant it.
        if (hasCameraPermission()) {
            degrade2Camera1("5_CAMERA_OPEN_COLOR_DEVICE_STREAM_ERROR","steamError");
        } else {

            //可能存在用户授予权限慢的情况
            mWorkHandler.postDelayed(mRunnable, CHECK_TIME_GAP);
        }
    }

    /**
     * Marks this device as degraded and tells the callback (once) to fall back to Camera1.
     */
    private void degrade2Camera1(String code, String msg) {
        // The model and OS brand are logged here and appended to the message given to the
        // callback.
        String model = Build.MODEL;
        BioLog.e(TAG, "AndroidNDKCamera2.demotion() Build.MODEL：" + model + " code: " + code + " msg：" + msg + "_os:" + NDKCameraUtil.getOSVersion());
        // Runs on every degrade call, including repeats, unlike the callback notification below.
        DegradeUtil.put(mContext);

        // If no callback is set yet, isDowngraded stays false, so doStart can still open the
        // camera and a later degrade is still reported.
        if (!isDowngraded && mCallback != null) {
            mCallback.onDegradeToCamera1(code, msg + "+Build.MODEL_" + model + "_os:" + NDKCameraUtil.getOSVersion());
            isDowngraded = true;
        }
    }

    private boolean hasCameraPermission() {
        // mContext is null after releaseCamera, so permission then reads as not granted.
        if (mContext == null) {
            return false;
        }
        int hasPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA);
        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void initCamera(int previewWidth, int previewHeight, boolean isPortrait) {

    }

    @Override
    public void initCamera(DeviceSetting setting) {
        // Repeated calls are ignored until releaseCamera clears the flag. A null setting keeps the
        // previous mDeviceSetting.
        if (isCameraInit) {
            return;
        }

        if (setting != null) {
            this.mDeviceSetting = setting;
        }

        isCameraInit = true;
    }

    @Override
    public void openCamera(DeviceSetting setting) {

    }

    @Override
    public void startCamera() {

    }

    /**
     * @param width  w
     * @param height h
     * @param format f
     * @return byteBuffer capacity
     */
    public static int length(int width, int height, int format) {
        // Gives the byte size for a frame mode. For example, 640x480 in mode 0 gives 640*480*3/2 =
        // 460800, and in mode 1 it gives 640*480*4 = 1228800. Unknown modes give 0.
        switch (format) {
            case 0:
                return width * height * 3 / 2;
            case 1:
                return width * height * 4;
            case 2:
                return width * height * 3;
            case 3:
                return width * height * 4;
            case 4:
                return width * height * 3;
            default:
                return 0;
        }
    }

    private void successCallback() {
        // Setting this first stops any watchdog run that is already queued from degrading a
        // working stream.
        isCameraStreamOk = true;
        if (mCallback != null && !isSuccessCallback) {
            mCallback.onSuccess();
            isSuccessCallback = true;
        }

        if (mWorkHandler != null) {
            // Drops the pending watchdog, so a started stream is not checked again.
            mWorkHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Normally reached through CODE_START on the work looper. It is synchronized with doStop, and
     * it refuses to run once a degrade has been reported.
     */
    public synchronized void doStart() {
        if (isDowngraded) {
            BioLog.e(TAG, "has been isDowngraded");
            return;
        }

        // Each start gets a fresh budget of 10 mismatched frames.
        this.byteBufferErrorCount = 0;
        long startTs = System.currentTimeMillis();
        String errorString = "";
        if (null == this.mCamera) {
            try {
                // Missing permission does not degrade. It sends onError with code -1 the first
                // time and then returns quietly.
                if (!hasCameraPermission()) {
                    if (isCheckPermission) {
                        return;
                    }

                    BioLog.e(TAG, "has no Permission");
                    isCheckPermission = true;
                    onError(1, -1, "has no Permission");
                    return;
                }

                if (null == mSmileCamKit) {
                    BioLog.e(TAG, "mSmileCamKit is null");
                    degrade2Camera1("1_CAMERA_OPEN_COLOR_DEVICE_ERROR", "mSmileCamKit is null");
                    return;
                }

                String cameraId = mSmileCamKit.getFrontCameraID();
                // The kit returns "-1" when it has no front camera ID, and that case degrades.
                if ("-1".equals(cameraId)) {
                    BioLog.e(TAG, "has no cameraID");
                    degrade2Camera1("1_CAMERA_OPEN_COLOR_NDK_DEVICE_ERROR", "has no cameraID");
                    return;
                }

                // This object is the StateCallback, and the work handler is given as the handler
                // for the camera.
                this.mCamera = mSmileCamKit.open(cameraId, this, mWorkHandler);

                if (this.mCamera == null) {
                    BioLog.e(TAG, "camera is null");
                    degrade2Camera1("1_CAMERA_OPEN_COLOR_DEVICE_ERROR", "camera is null");
                    return;
                }

                this.mCamera.setOnNativeImageAvailableListener(this);

                // The supported sizes for format 35 and the server-configured ratio and size feed
                // the choice of preview size. A null choice degrades.
                List<SmileCamera.AImage> listPreviewSize =
                        this.mCamera.getSupportedPreviewSizes(35);
                SmileCamera.AImage prop =
                        mSmileCamKit.getPropPreviewSizeWithServerConfig(listPreviewSize, 1.33f, 480);
                if (null == prop) {
                    BioLog.e(TAG, "size not supported");
                    degrade2Camera1("1_CAMERA_OPEN_COLOR_NDK_DEVICE_ERROR", "size not supported");
                    return;
                }

                //get sensor angle
                CameraCharacteristics characteristics = SmileCameraKit.getCameraCharacteristicsForCameraId(mContext, cameraId);
                // The existing rotation is kept when characteristics or SENSOR_ORIENTATION are
                // unavailable.
                int preAngle = mCameraParam.rotate;
                int curAngle = preAngle;

                if (characteristics != null) {
                    Integer sensorAngleInteger = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    if (sensorAngleInteger != null) {
                        // Gives the opposite rotation of the sensor. A sensor of 270 gives 90, 90
                        // gives 270, and 0 gives (360-0)%360 = 0.
                        curAngle = (360 - sensorAngleInteger) % 360;
                    }
                }

                mCameraParam.rotate = curAngle;
                this.mCameraParam.setColorWidth(prop.width);
                this.mCameraParam.setColorHeight(prop.height);
                this.mRequestIndices = 3;
                // Allocated only when null, so the size from the first open remains until doStop
                // clears it. Frames of another size then count as errors in
                // onNativeFrameAvailable.
                if (null == mByteBufferFace) {
                    mByteBufferFace = ByteBuffer.allocateDirect(length(mCameraParam.getColorWidth(),
                            mCameraParam.getColorHeight(),
                            mCameraParam.getColorFrameMode()));
                }
                BioLog.i(TAG, "mCamera.startCapture(): scanMode=, previewSize=[" + mCameraParam.getColorWidth() + " x "
                        + mCameraParam.getColorHeight() + "], rotate=" + mCameraParam.getRotate());
                // Uses the surface stored by startPreview or setSurface. It is null if neither ran
                // before this.
                this.mCamera.setPreviewSurface(this.mPreviewSurface);
                this.mCamera.setFaceDataInfo(this.mCameraParam.getColorWidth(), this.mCameraParam.getColorHeight(),
                        35);
                this.mCamera.setRequestIndices(this.mRequestIndices);
                this.mCamera.startCapture();
                // Set only after startCapture returns, so frames that arrive earlier are dropped.
                this.mIsStarted = true;
            } catch (Throwable e) {
                errorString = e.toString();
                // Any failure while opening closes and clears mCamera, then degrades.
                closeCameraQuietly();
                this.mCamera = null;
                degrade2Camera1("1_CAMERA_OPEN_COLOR_NDK_DEVICE_ERROR", errorString);
                Log.e(TAG, e);
            }
            // Reached after a successful open or a caught failure. The early returns above skip
            // it, so no first-frame latency is logged for them.
            this.mStartTime = System.currentTimeMillis();

            Map<String, String> extraInfo = new HashMap<>();
            String elapsedTime = mStartTime - startTs + "";
            extraInfo.put("elapsedTime", elapsedTime);
            if (!TextUtils.isEmpty(errorString)) {
                extraInfo.put("errorString", errorString);
            }
        } else {
            if (isDowngraded) {
                BioLog.e(TAG, this.getClass().getSimpleName() + ".doStart() ignore, " + "null != mCamera, and isDemotion!");
                return;
            }
            // With the camera already open, only a stopped capture is restarted, using the same
            // request indices.
            if (!this.mIsStarted) {
                this.mIsStarted = true;
                this.mRequestIndices = 3;
                this.mCamera.setRequestIndices(this.mRequestIndices);
                this.mCamera.startCapture();
                BioLog.d(TAG, "AndroidNDKCamera2.doStart() end with (isStarted=true). cost "
                        + (System.currentTimeMillis() - startTs) + " ms.");
            } else {
                BioLog.v(TAG, this.getClass().getSimpleName() + ".doStart() ignore, " + "null != mCamera, and has started!");
            }
        }
    }

    @Override
    public void resumePreview() {

    }

    @Override
    public void stopCamera() {
        // Only posts CODE_STOP. The teardown runs later in doStop on the work looper.
        BioLog.d(TAG, "stopCamera, isDowngraded: " + isDowngraded);

        //即使本轮降级，也关闭camera
        // Stop runs on the work looper, also after a degrade, so an open camera is closed.
        mWorkHandler.sendEmptyMessage(CODE_STOP);

    }

    @Override
    public void stopPreview() {

    }

    @Override
    public void releaseCamera() {
        // The watchdog is cancelled on every call, even when the release itself is skipped.
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacks(mRunnable);
        }

        if (!isCameraInit) {
            return;
        }

        isCameraInit = false;//保证释放一次

        mContext = null;//释放外部引用，避免内存泄露

        // After release mContext is null, so a later doStart sees no permission.
        CameraSurfaceView.release();
    }

    @Override
    public void startPreview(SurfaceHolder holder, float previewRate, int width, int height) {
        // The surface is stored before CODE_START is posted, so doStart passes it to
        // setPreviewSurface.
        mPreviewSurface = holder.getSurface();
        BioLog.d(TAG,"startPreview");
        mWorkHandler.sendEmptyMessage(CODE_START);
    }

    public synchronized void doStop() {
        if (null == this.mCamera) {
            BioLog.e(TAG, this.getClass().getSimpleName() + ".doStop() null == mCamera");
        } else {
            // The callback is dropped first, so nothing from this camera reaches the caller after
            // a stop, including the onError below.
            this.mCallback = null;
            // An open camera that never started capture is closed and cleared without touching the
            // buffers.
            if (!this.mIsStarted) {
                BioLog.e(TAG, "mIsStarted is false");
                closeCameraQuietly();
                this.mCamera = null;
                return;
            }
            long startTs = System.currentTimeMillis();
            // Cleared before teardown, so frames that arrive during stopCapture and close are
            // ignored.
            this.mIsStarted = false;
            try {
                BioLog.d(TAG, "mCamera.stopPreview()");
                this.mCamera.stopCapture();
                this.mCamera.close();
                this.mCamera.setPreviewSurface(null);
                this.mCamera = null;
            } catch (Throwable throwable) {
                onError(1, 201, "Camera error.");
                this.mCamera = null;
            }
            Log.d(TAG, this.getClass().getSimpleName() + ".doStop() => mCamera.release()");
            // release bytebuffer
            mByteBufferFace = null;
            mByteBufferFaceSign = null;
            this.byteBufferErrorCount = 0;
            BioLog.d(TAG, this.getClass().getSimpleName() + ".doStop() cost "
                    + (System.currentTimeMillis() - startTs) + " ms.");
        }
    }

    /**
     * Stops and then closes the camera, guarding each step separately, so close still runs if
     * stopCapture throws. It leaves mCamera set, so callers must null it.
     */
    private void closeCameraQuietly() {
        if (this.mCamera == null) {
            return;
        }
        try {
            this.mCamera.stopCapture();
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
        try {
            this.mCamera.close();
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
    }

    @Override
    public void resetParams() {

    }

    @Override
    public void closeCamera() {

    }


    @Override
    public void autoFocus(List<Camera.Area> areas, Camera.AutoFocusCallback afCallback) {

    }

    @Override
    public void setOntShotPreviewCallback() {

    }

    @Override
    public CameraParams getCameraParams() {
        return null;
    }

    @Override
    public void setCameraParams(List<CameraType> cameraTypeList) {

    }

    @Override
    public int getCameraViewRotation() {
        // Gives the rotation computed in doStart, or 90 before any open has set it.
        return mCameraParam.rotate;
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
        return false;
    }

    @Override
    public int getColorWidth() {
        // The colour size is the chosen preview size from mCameraParam, which is 640x480 until
        // doStart sets it.
        return getPreviewWidth();
    }

    @Override
    public int getColorHeight() {
        return getPreviewHeight();
    }

    @Override
    public int getDepthWidth() {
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
        return mCameraParam.getColorWidth();
    }

    @Override
    public int getPreviewHeight() {
        return mCameraParam.getColorHeight();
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
        return null;
    }

    public void setSurface(Surface surface) {
        this.mPreviewSurface = surface;
    }

    @Override
    public void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener) {

    }


    /**
     * ----------------------------------------------------------------------------------------------
     * api
     * ----------------------------------------------------------------------------------------------
     */

    @Override
    public void setCallback(ICameraCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Only errorCode reaches the callback. level and name are not passed on.
     */
    protected final void onError(int level, int errorCode, String name) {
        if (mCallback != null) {
            mCallback.onError(errorCode);
        }
    }

    /**
     * A camera state error from the native layer degrades with code 2, carrying the error number.
     */
    @Override
    public void onError(int i) {
        BioLog.w(TAG, "onError-- err=" + i);
        degrade2Camera1("2_CAMERA_OPEN_COLOR_DEVICE_ON_ERROR", i + "");
    }

    @Override
    public void onDisconnected() {
        // A disconnect is only logged and neither stops nor degrades the camera.
        BioLog.w(TAG, "onDisconnected--");
    }

    /**
     * ----------------------------------------------------------------------------------------------
     * data
     * ----------------------------------------------------------------------------------------------
     */

    protected final void onFrame(int tag, ByteBuffer rgbByteBuffer, ByteBuffer irByteBuffer,
                                 int extra1, int extra2) {
        // Wraps only the colour buffer with the stored colour size. The second buffer and the
        // extra values are not put into CameraData.
        CameraData data = new CameraData(rgbByteBuffer, mCameraParam.getColorWidth(),
                mCameraParam.getColorHeight(), 0, null, 0, 0,
                mCameraParam.getColorWidth(),
                mCameraParam.getColorHeight());
        if (mCallback != null) {
            mCallback.onPreviewFrame(data);
        }
    }

    @Override
    public void onNativeImageAvailable(SmileCamera.AImage image) {
        //FIXME AImage for process.
        BioLog.e(TAG, "onNativeImageAvailable");
    }


    @Override
    public void onNativeCameraError(String msg) {
        // An empty or null message is replaced, so the log and the degrade carry some text.
        if (TextUtils.isEmpty(msg)) {
            msg = "onNativeCameraError";
        }
        BioLog.e(TAG, msg);
        degrade2Camera1("4_CAMERA_OPEN_COLOR_NATIVE_ERROR", msg);
    }

    @Override
    public void onNativeFrameAvailable(ByteBuffer rgbByteBuffer,
                                       ByteBuffer irByteBuffer, int width, int height) {
        // Frames are handled only while started and while fewer than 10 mismatches are in a row.
        // After the tenth, every frame is ignored until doStart resets the count.
        if (this.mIsStarted && this.byteBufferErrorCount < 10) {
            if (this.mStartTime > 0L) {
                BioLog.d(TAG, "AndroidNDKCamera2"
                        + "first frame cost " + (System.currentTimeMillis() - this.mStartTime) + " ms.");
                this.mStartTime = -1L;
            }

            // A frame whose capacity differs from the preallocated buffer is not copied. The
            // shared buffer is cleared and the error count goes up.
            if (rgbByteBuffer.capacity() != AndroidNDKCamera2.mByteBufferFace.capacity()) {
                ((Buffer) AndroidNDKCamera2.mByteBufferFace).clear();
                ++this.byteBufferErrorCount;
                BioLog.w(TAG, "this maybe the last cache frame,"
                        + "byteBuffer capacity=" + AndroidNDKCamera2.mByteBufferFace.capacity()
                        + ",remaing=" + AndroidNDKCamera2.mByteBufferFace.remaining()
                        + ",but data.len=" + rgbByteBuffer.capacity());
                // The tenth consecutive mismatch degrades with code 3 and the frame width as the
                // message.
                if (this.byteBufferErrorCount >= 10) {
                    degrade2Camera1("3_CAMERA_OPEN_COLOR_DEVICE_BUFFER_ERROR", width + "");
                }
            } else {
                ((Buffer) AndroidNDKCamera2.mByteBufferFace).rewind();
                // Rewind, then put, then flip: the copy starts at index 0, and flip sets the limit
                // to the copied length and the position back to 0, so the consumer reads exactly
                // one frame.
                AndroidNDKCamera2.mByteBufferFace.put(rgbByteBuffer);
                ((Buffer) AndroidNDKCamera2.mByteBufferFace).flip();
                // A good frame resets the count, so only consecutive mismatches lead to a degrade.
                this.byteBufferErrorCount = 0;
                //渲染sign分类图片
                if (null == AndroidNDKCamera2.mByteBufferFaceSign) {
                    // Sized from the second buffer of the first good frame after it was null.
                    AndroidNDKCamera2.mByteBufferFaceSign = ByteBuffer.allocateDirect(irByteBuffer.capacity());
                }
                ((Buffer) AndroidNDKCamera2.mByteBufferFaceSign).rewind();
                AndroidNDKCamera2.mByteBufferFaceSign.put(irByteBuffer);
                ((Buffer) AndroidNDKCamera2.mByteBufferFaceSign).flip();
                onFrame(1,
                        AndroidNDKCamera2.mByteBufferFace,
                        AndroidNDKCamera2.mByteBufferFaceSign,
                        width,
                        height);
                // Runs after the frame is delivered. It marks the stream as working and fires
                // onSuccess once.
                successCallback();
            }
        }
    }
}
