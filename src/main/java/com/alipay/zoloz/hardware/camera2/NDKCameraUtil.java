/*
 * Uses the Camera2 CameraManager to check whether the device has a front camera above the LEGACY
 * hardware level and a camera with YUV_420_888 output, which is what the native camera path needs.
 * isSupportNdk also records each camera's level and facing in trackData, and it takes its final
 * answer from DegradeUtil. getOSVersion reads an OS brand string by reflection for log and degrade
 * messages.
 */
package com.alipay.zoloz.hardware.camera2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import static android.graphics.ImageFormat.YUV_420_888;

public class NDKCameraUtil {


    /**
     * Returns the IDs of front-facing cameras whose hardware level is not LEGACY. On
     * CameraAccessException the IDs collected so far are returned.
     */
    public static ArrayList<String> getSupportCameraList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] camIds = manager.getCameraIdList();
            // No cameras gives an empty list.
            if (camIds.length == 0) {
                return list;
            }
            boolean isSupportYuv = false;
            for (String cameraId : camIds) {
                CameraCharacteristics characteristics = manager.
                        getCameraCharacteristics(cameraId);

                StreamConfigurationMap map = characteristics
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                int[] outputFormats = map.getOutputFormats();
                for (int format : outputFormats) {
                    if (format == YUV_420_888) {
                        isSupportYuv = true;
                        break;
                    }
                }

                Integer deviceLevel = characteristics
                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                Integer facing = characteristics
                        .get(CameraCharacteristics.LENS_FACING);
                if (deviceLevel != CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                        && facing == CameraMetadata.LENS_FACING_FRONT) {
                    list.add(cameraId);
                }

            }

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static NDKSupportData isSupportNdk(Context context) {
        ArrayList<String> list = new ArrayList<>();
        NDKSupportData ndkSupportData = new NDKSupportData();
        // trackData gathers diagnostic strings: the SDK level, one entry per camera, and the
        // support outcome.
        ndkSupportData.trackData.put("osVersion", Build.VERSION.SDK_INT + "");

        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Shared across the loop, so it becomes true if any camera, even one not added to the
        // list, offers YUV_420_888 output.
        boolean isSupportYuv = false;
        try {
            String[] camIds = manager.getCameraIdList();
            for (String cameraId : camIds) {
                CameraCharacteristics characteristics = manager.
                        getCameraCharacteristics(cameraId);

                //check if YUV_420_888 output is supported
                StreamConfigurationMap map = characteristics
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                int[] outputFormats = map.getOutputFormats();
                for (int format : outputFormats) {
                    if (format == YUV_420_888) {
                        isSupportYuv = true;
                        break;
                    }
                }

                Integer deviceLevel = characteristics
                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                Integer facing = characteristics
                        .get(CameraCharacteristics.LENS_FACING);
                //only non-legacy front cameras count
                if (deviceLevel != CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                        && facing == CameraMetadata.LENS_FACING_FRONT) {
                    list.add(cameraId);
                }

                // One entry per camera under the key "camera" plus its ID. For example, a camera
                // with ID "1" gives ",deviceLevel:...,facing:...".
                ndkSupportData.trackData.put("camera" + cameraId, ","
                        + "deviceLevel:" + deviceLevel + ","
                        + "facing:" + facing);
            }

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        //if ndk org camera is less then 1, it can not support ndk.
        boolean support = list.size() != 0 && isSupportYuv;
        if (support) {
            // Even when the hardware qualifies, the result is whatever DegradeUtil.get returns. It
            // is read again for the degradeData entry.
            ndkSupportData.isSupport = DegradeUtil.get(context);
            ndkSupportData.trackData.put("isSupportNdk", ndkSupportData.isSupport + "");
            ndkSupportData.trackData.put("degradeData", DegradeUtil.get(context) + "");
        } else {
            ndkSupportData.trackData.put("isSupportNdk", "false");
            ndkSupportData.isSupport = false;
        }

        return ndkSupportData;
    }


    /**
     * HuaWei Device
     *
     * @return the OS brand, or an empty string if it cannot be read
     */
    public static String getOSVersion() {
        // Calls the static getOsBrand through reflection. Any of the four caught exceptions is
        // printed and gives "", while a null brand becomes "null" through String.valueOf.
        try {
            Class BuildExClz = Class.forName("com.huawei.system.BuildEx");
            Object brandObj = BuildExClz.getMethod("getOsBrand").invoke(BuildExClz);
            return String.valueOf(brandObj);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return "";

    }

}
