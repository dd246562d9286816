/*
 * Defaults to camera 1, a 640 by 480 preview and a display angle of -1. AbsCamera1Impl opens
 * cameraID and requests this preview size.
 */
package com.alipay.mobile.security.faceauth.circle.protocol;

/**
 * How the capture screen wants the camera set up: which camera, the preview size and the
 * display angle (-1 takes the sensor's own).
 */
public class DeviceSetting {
    public int cameraID = 1;
    public int width = 640;
    public int height = 480;
    public int displayAngle = -1;
}
