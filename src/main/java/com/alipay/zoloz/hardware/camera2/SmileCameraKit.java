/*
 * Singleton entry point that lists the supported cameras, maps lens facing to a camera id, chooses
 * a preview size and opens SmileCamera sessions. getInstance fills the static camera list once
 * from NDKCameraUtil and refuses to create the instance when that list is empty. The facing
 * lookups query CameraManager for each listed id, and getPropPreviewSizeWithServerConfig picks
 * from a size list such as the one SmileCamera.getSupportedPreviewSizes returns.
 */
package com.alipay.zoloz.hardware.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import com.alipay.zoloz.hardware.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(24)
public class SmileCameraKit {
    private static SmileCameraKit sInstance;
    private SmileCameraSizeComparator sizeComparator = new SmileCameraSizeComparator();
    private ArrayList<CameraStatusCallback> mCallbackList = new ArrayList<>();
    private static ArrayList<String> mCameraList = new ArrayList<>();
    private static Map<String, Integer> mSupportedMap;
    private Context mContext;

    /**
     * Orders by width only: sizes of equal width compare equal, and because Collections.sort is
     * stable they keep their input order.
     */
    private class SmileCameraSizeComparator implements Comparator<SmileCamera.AImage> {
        public int compare(SmileCamera.AImage lhs, SmileCamera.AImage rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            }
            return -1;
        }
    }

    private boolean equalRate(SmileCamera.AImage s, float rate) {
        // Compares width/height with the target within 0.03; for example, 1280x720 gives 1.778 and
        // matches 16/9, while 640x480 gives 1.333 and does not.
        float r = s.width / (float) s.height;
        if (Math.abs(r - rate) <= 0.03f) {
            return true;
        }
        return false;
    }

    public interface CameraStatusCallback {
        public void onCameraAvailable(String cameraId, long timestamp);

        public void onCameraUnavailable(String cameraId, long timestamp);
    }

    public static CameraCharacteristics getCameraCharacteristicsForCameraId(Context context,
                                                                            String cameraId) {
        // A null context or a CameraAccessException yields null instead of an exception.
        if (context == null) {
            return null;
        }
        try {
            CameraManager manager = (CameraManager) context
                    .getSystemService(Context.CAMERA_SERVICE);
            return manager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            return null;
        }
    }

    /**
     * Returns the first id in mCameraList order whose LENS_FACING equals facing, or "-1" when none
     * matches or a lookup throws.
     */
    private String getCameraID(int facing) {
        CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : mCameraList) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer lid = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lid != null && lid == facing) {
                    return id;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "-1";
    }

    public static SmileCameraKit getInstance(Context context) throws IllegalAccessException {
        // Only the first successful call's context and camera list are kept; later calls return
        // the same instance whatever context they pass.
        if (sInstance == null) {
            mCameraList = NDKCameraUtil.getSupportCameraList(context);
            if (mCameraList.size() == 0) {
                throw new IllegalAccessException();
            }
            sInstance = new SmileCameraKit(context);
        }
        return sInstance;
    }

    private SmileCameraKit(Context context) {
        mContext = context;
    }

    public String getBackCameraID() {
        return getCameraID(CameraCharacteristics.LENS_FACING_BACK);
    }

    public String[] getCameraList() {
        String[] array = new String[mCameraList.size()];
        return mCameraList.toArray(array);
    }

    public String getFrontCameraID() {
        return getCameraID(CameraCharacteristics.LENS_FACING_FRONT);
    }

    public SmileCamera.AImage getPropPreviewSizeWithServerConfig(List<SmileCamera.AImage> previewSizes,
                                                                 float having, int minHeight) {
        if (previewSizes == null) {
            return null;
        }
        int index = -1;
        // Sorts the caller's list in place by ascending width.
        Collections.sort(previewSizes, sizeComparator);
        Map<String, String> dataMap = new HashMap();
        int i = 0;
        int m = -1;
        for (SmileCamera.AImage s : previewSizes) {
            int w = s.width;
            int h = s.height;
            dataMap.put("resolution" + i, w + "*" + h);
            // Picks the first size, in width order, that is at least minHeight tall and has the
            // target ratio; m counts the too-short sizes, minus one.
            if (s.height >= minHeight) {
                if (equalRate(s, having)) {
                    Log.i("PreviewSize:w = " + s.width + "h = " + s.height);
                    if (index < 0) {
                        index = i;
                    }
                }
            } else {
                m++;
            }
            i++;
        }
        if (index < 0) {
            // Worked example with sizes 320x240, 640x480 and 1280x720, minHeight 480 and rate
            // 16/9: 1280x720 is chosen. With rate 2.0 nothing matches, so m = 0 picks 320x240.
            // With no short sizes, the widest is used, and an empty list makes get(-1) throw.
            index = m >= 0 ? m : previewSizes.size() - 1;
        }
        dataMap.put("selected1", previewSizes.get(index).width + "*" + previewSizes.get(index).height);
        return previewSizes.get(index);
    }

    public SmileCamera open(String cameraId, SmileCamera.StateCallback cb, Handler handler) {
        return new SmileCamera(cameraId, cb, handler);
    }

    public void registerCameraStatusCallback(CameraStatusCallback callback) {

    }

    public void unregisterCameraStatusCallback(CameraStatusCallback callback) {

    }
}
