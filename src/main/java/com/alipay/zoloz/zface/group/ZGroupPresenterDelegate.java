/*
 * Lets an action presenter send a frame, with its camera data, down the shared check path.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.toyger.algorithm.TGFrame;

/**
 * The group presenter as an action presenter hands a frame on to the face check.
 */
public interface ZGroupPresenterDelegate {
    void commonProcessImage(CameraData cameraData, TGFrame tgFrame);
}
