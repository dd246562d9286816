/*
 * Wraps a native camera session, held as the handle in mNdkCamera, and bridges it to Java callers.
 * The constructor creates the session through nativeSetup with a weak reference to itself, and the
 * native side hands that reference back to the static postEventFromNative, onNativeCameraError and
 * onNativeFrameCome callbacks. A caller sets output sizes, surfaces and the request mask, then
 * startCapture hands the surfaces over and starts the stream; stopCapture pauses it and close
 * releases the handle. Disconnect, device error and image events are posted to an EventHandler
 * looper, while error strings and raw frame buffers reach the image listener directly on the
 * calling thread.
 */
package com.alipay.zoloz.hardware.camera2;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Keep;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@TargetApi(Build.VERSION_CODES.N)
@Keep
public class SmileCamera {
    static {
        // Loads the JNI library behind every native method below; if it cannot be loaded, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("ndk_camera");
    }

    public void setSoFun(int type, String model) {
        // The two-argument form passes empty strings for both hex parameters.
        setSoFun(type, model, "", "");
    }

    public void setSoFun(int type, String model, String filehexString, String identificationHexString) {
        // Passes whatever handle is current, including 0 after close.
        nativeSetSoFun(mNdkCamera, type, model, filehexString, identificationHexString);
    }

    /**
     * Runs on the looper chosen in the constructor, so onDisconnected, onError and
     * onNativeImageAvailable are delivered on that thread rather than on the native thread that
     * posted the event.
     */
    private class EventHandler extends Handler {
        SmileCamera mCamera;

        EventHandler(SmileCamera c, Looper looper) {
            super(looper);
            mCamera = c;
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DEVICE_DISCONNECTED:
                    if (mStateCb != null) {
                        mStateCb.onDisconnected();
                    }
                    break;
                case MSG_DEVICE_ERROR:
                    if (mStateCb != null) {
                        // arg1 is the value postEventFromNative received in its width slot; for
                        // this message it is passed on as the StateCallback error code.
                        mStateCb.onError(msg.arg1);
                    }
                    break;
                case MSG_NATIVE_FRAME_AVAILABLE:
                    if (mImageListener != null) {
                        // The image is looked up by the same Message instance it was stored under
                        // in postEventFromNative, then removed so the map stops holding it once
                        // delivered.
                        AImage image =  mAImageMap.get(msg);
                        mImageListener.onNativeImageAvailable(image);
                        mAImageMap.remove(msg);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Keep
    private static void postEventFromNative(Object camera_ref, int message, int width, int height, int format, long nativeImage) {
        // camera_ref is the WeakReference passed to nativeSetup; after the SmileCamera has been
        // collected, get() returns null and the event is dropped.
        SmileCamera c = ((WeakReference<SmileCamera>) camera_ref).get();

        if (c != null) {
            if (c.mEventHandler != null) {
                // obtainMessage puts width in arg1 and height in arg2.
                Message msg = c.mEventHandler.obtainMessage(message, width, height, null);
                if (message == MSG_NATIVE_FRAME_AVAILABLE) {
                    SmileCamera.AImage image = new AImage(width, height, format, nativeImage);
                    // Stored before sendMessage, so the map entry already exists when the handler
                    // runs.
                    c.mAImageMap.put(msg, image);
                }
                c.mEventHandler.sendMessage(msg);
            }
        }
    }

    @Keep
    private static void onNativeCameraError(Object camera_ref, String msg) {
        SmileCamera c = ((WeakReference<SmileCamera>) camera_ref).get();

        if (c != null) {
            BioLog.w(TAG, "onNativeCameraError:" + msg);
            if (c.mImageListener != null) {
                // Invoked directly on the native caller's thread, not through mEventHandler, so
                // the listener runs off the handler looper.
                c.mImageListener.onNativeCameraError(msg);
            }
        }
    }

    @Keep
    private static void onNativeFrameCome(Object camera_ref, ByteBuffer byteBuffer, ByteBuffer signBuffer, int dataType, int streamID) {
        SmileCamera c = ((WeakReference<SmileCamera>) camera_ref).get();
        if (c != null) {
            BioLog.w(TAG, "invalidate indices disturb:" + dataType + " sign:" + signBuffer + " tag:" + streamID);
            if (c.mImageListener != null) {
                // Like onNativeCameraError, this delivers the buffers on the native thread,
                // bypassing mEventHandler.
                c.mImageListener.onNativeFrameAvailable(byteBuffer, signBuffer, dataType, streamID);
            }
        }
    }

    public static interface OnNativeImageAvailableListener {
        void onNativeImageAvailable(AImage image);

        void onNativeFrameAvailable(ByteBuffer byteBuffer, ByteBuffer signBuffer, int dataType, int tag);

        void onNativeCameraError(String message);
    }

    /**
     * Returns the native session handle kept in mNdkCamera; startCapture, stopCapture and close
     * treat 0 as no session.
     */
    private final native long nativeSetup(Object camera_this, int cameraId);

    private final native void nativeStartPreview(long ndk_camera, boolean preview);

    private final native String nativeGetSupportedImageFormat(long id , int format);

    private final native void nativeRelease(long ndk_camera);

    private final native void nativeDumpImage(long ndk_camera);

    private final native void setNativeSurfaces(long ndk_camera, Object previewSurface, Object faceSurface, Object codeSurface);

    private final native boolean setNativeDataInfo(long ndk_camera, int dataType, int width, int height, int format);

    private final native void nativeSetRequestIndices(long ndk_camera, int indices);

    private final native void nativeSetMeteringArea(long ndk_camera, float x0, float y0, float x1, float y1);

    private final native void nativeSetSoFun(long ndk_camera, int type, String model, String filehexString, String identificationHexString);

    /**
     * Last mask sent by setRequestIndices; it stays 0 until the first accepted call and is read
     * and written only under mLock.
     */
    private int mRequestIndices = 0;

    /**
     * Serializes setNativeDataInfo, setNativeSurfaces and request-mask updates, so calls from
     * different threads never interleave.
     */
    private final Object mLock = new Object();

    // native camera session
    private long mNdkCamera = 0;
    private StateCallback mStateCb;
    private final String mCameraId;
    private Surface mPreviewSurface = null;
    private Surface mFaceSurface = null;
    private Surface mCodeSurface = null;
    private EventHandler mEventHandler = null;
    /**
     * Written on the native callback thread and read and cleared on the handler thread, hence a
     * concurrent map; Message keeps Object equality, so entries are matched by instance.
     */
    private AbstractMap<Message, AImage> mAImageMap = new ConcurrentHashMap<>();
    private OnNativeImageAvailableListener mImageListener = null;

    /**
     * The request index values are distinct powers of two, so they can be OR-ed into one mask,
     * e.g. PREVIEW_REQUEST_INDEX | FACE_REQUEST_INDEX = 3.
     */
    public static final int FACE_REQUEST_INDEX = 2;
    public static final int PREVIEW_REQUEST_INDEX = 1;
    public static final int CODE_REQUEST_INDEX = 4;
    public static final int DEPTH_REQUEST_INDEX = 8;

    public static final int RGB_888 = 3;
    private static final int MSG_DEVICE_DISCONNECTED = 0;
    private static final int MSG_DEVICE_ERROR = 1;
    private static final int MSG_NATIVE_FRAME_AVAILABLE = 2;

    /**
     * native_image carries the native image pointer for delivered frames and is 0 when the object
     * only describes a size and format parsed by strToSize.
     */
    public static class AImage {
        public AImage(int width, int height, int format, long nativeImage) {
            this.width = width;
            this.height = height;
            this.format = format;
            native_image = nativeImage;
        }

        public int width;
        public int height;
        public int format;
        public long native_image;
    }

    public interface StateCallback {
        /**
         * error code : camera is already in use
         */
        public static final int ERROR_CAMERA_IN_USE = 1;

        /**
         * error code : maximum number of cameras in use reached
         */
        public static final int ERROR_MAX_CAMERAS_IN_USE = 2;

        /**
         * error code : camera is disabled
         */
        public static final int ERROR_CAMERA_DISABLED = 3;

        /**
         * error code : camera device encountered a fatal error
         */
        public static final int ERROR_CAMERA_DEVICE = 4;

        /**
         * error code : camera service encountered a fatal error
         */
        public static final int ERROR_CAMERA_SERVICE = 5;

        public void onError(int code);

        public void onDisconnected();
    }

    /**
     * Package-private, so code outside this package gets instances through SmileCameraKit.open.
     */
    SmileCamera(String cameraId, StateCallback cb, Handler handler) {
        mCameraId = cameraId;
        mStateCb = cb;
        // Events go to the given handler's looper, otherwise to the current thread's looper,
        // otherwise to the main looper.
        if (handler != null) {
            mEventHandler = new EventHandler(this, handler.getLooper());
        } else {
            Looper looper;
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                // With no looper available, postEventFromNative skips every event because
                // mEventHandler is null.
                mEventHandler = null;
            }
        }
        // cameraId must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before any native session exists.
        mNdkCamera = nativeSetup(new WeakReference<SmileCamera>(this), Integer.parseInt(cameraId));
        BioLog.d(TAG, "run: mNdkCamera " + mNdkCamera);
    }


    public void close() {
        if (mNdkCamera != 0) {
            nativeRelease(mNdkCamera);
            // Zeroing the handle makes a second close a no-op and makes startCapture and
            // stopCapture return early.
            mNdkCamera = 0;
        }
    }

    public void dumpImage() {
        nativeDumpImage(mNdkCamera);
    }

    public long getNativePtr() {
        return mNdkCamera;
    }

    public int getRequestIndices() {
        synchronized (mLock) {
            return mRequestIndices;
        }
    }

    /**
     * Parses a comma-separated list of WIDTHxHEIGHTxFORMAT entries; for example
     * "1280x720x35,640x480x35" gives two AImage entries with native_image 0, and unparseable
     * entries are skipped.
     */
    private ArrayList<AImage> splitSize(String str) {
        if (str == null) {
            return null;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
        splitter.setString(str);
        ArrayList<AImage> sizeList = new ArrayList<>();
        for (String s : splitter) {
            AImage size = strToSize(s);
            if (size != null) {
                sizeList.add(size);
            }
        }
        // An empty result becomes null, like a null input, so callers need only a null check.
        if (sizeList.size() == 0) {
            sizeList = null;
        }
        return sizeList;
    }

    public List<AImage> getSupportedPreviewSizes(int format) {
        // May return null when the native side reports no usable entries.
        return splitSize(nativeGetSupportedImageFormat(mNdkCamera, format));
    }

    private AImage strToSize(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final String[] split = s.split("x");
        // Parts beyond the third are ignored; a two-part entry such as "640x480" is logged and
        // skipped, and a non-numeric part makes parseInt throw.
        if (split.length >= 3) {
            final String width = split[0];
            final String height = split[1];
            final String format = split[2];
            return new AImage(Integer.parseInt(width), Integer.parseInt(height),Integer.parseInt(format), 0);
        }
        BioLog.e(TAG, "Invalid size parameter string=" + s);
        return null;
    }

    public boolean setCodeDataInfo(int width, int height, int format) throws IllegalAccessException {
        // Allowed only while no code surface is set, so call it before setCodeSurface.
        if (mCodeSurface != null) {
            throw new IllegalAccessException("Code surface is not null");
        }
        synchronized (mLock) {
            return setNativeDataInfo(mNdkCamera, CODE_REQUEST_INDEX, width, height, format);
        }
    }

    public void setCodeSurface(Surface codeSurface) {
        mCodeSurface = codeSurface;
    }

    public boolean setFaceDataInfo(int width, int height, int format) throws IllegalAccessException {
        // Same rule as setCodeDataInfo, for the FACE_REQUEST_INDEX stream: call it before
        // setFaceSurface.
        if (mFaceSurface != null) {
            throw new IllegalAccessException("Face Surface is not null");
        }
        synchronized (mLock) {
            return setNativeDataInfo(mNdkCamera, FACE_REQUEST_INDEX, width, height, format);
        }
    }

    public void setFaceSurface(Surface faceSurface) {
        mFaceSurface = faceSurface;
    }

    public void setMeteringArea(float x0, float y0, float x1, float y1) {
        // Each coordinate must lie in [0, 1]; for example, x1 = 1.2 rejects the whole call and
        // nothing reaches native code.
        if (x0 < 0.0f || x0 > 1.0d || y0 < 0.0f || y0 > 1.0d || x1 < 0.0f || x1 > 1.0d || y1 < 0.0f || y1 > 1.0d) {
            BioLog.e(TAG, "Requested metering areas are malformed");
            return;
        }

        nativeSetMeteringArea(mNdkCamera, x0, y0, x1, y1);
    }

    public void setOnNativeImageAvailableListener(OnNativeImageAvailableListener l) {
        mImageListener = l;
    }

    public void setPreviewSurface(Surface previewSurface) {
        mPreviewSurface = previewSurface;
    }

    /**
     * General form of setCodeDataInfo and setFaceDataInfo for any request index, without the
     * surface check.
     */
    public boolean setRequestImage(int index, int width, int height, int format) {
        synchronized (mLock) {
            return setNativeDataInfo(mNdkCamera, index, width, height, format);
        }
    }

    public void setRequestIndices(int indices) {
        // Zero and negative masks are logged and ignored, leaving the previous mask in place.
        if (indices <= 0) {
            BioLog.w(TAG, "invalidate indices " + indices);
            return;
        }
        synchronized (mLock) {
            // Only a changed mask reaches native code, and the compare-and-set happens under
            // mLock, so two threads cannot both send the same new value.
            if (mRequestIndices != indices) {
                mRequestIndices = indices;
                BioLog.d(TAG, "new request indices " + indices);
                nativeSetRequestIndices(mNdkCamera, indices);
            }
        }
    }

    private static final String TAG = "AndroidNDKCamera2";

    public void startCapture() {
        BioLog.d(TAG, "startCapture ");
        if (mNdkCamera == 0) {
            return;
        }
        synchronized (mLock) {
            // Passes whichever surfaces are set at this moment, with unset ones as null; a surface
            // set later is picked up only by the next startCapture.
            setNativeSurfaces(mNdkCamera, mPreviewSurface, mFaceSurface, mCodeSurface);
        }
        nativeStartPreview(mNdkCamera, true);
    }

    public void stopCapture() {
        if (mNdkCamera == 0) {
            return;
        }
        // The handle is kept, so startCapture can be called again; only close releases it.
        nativeStartPreview(mNdkCamera, false);
    }
}
