/*
 * Each action's presenter gets the camera data with its TGFrame, and the face check's event codes
 * with their params.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.toyger.algorithm.TGFrame;

import java.util.Map;

/**
 * The presenter of one liveness action, which takes the frames and events while its action is
 * current.
 */
public interface ZFaceActionPresenter {
    void handleEvent(int errorCode, Map<String, Object> map);

    void processImage(CameraData cameraData, TGFrame tgFrame);
}
