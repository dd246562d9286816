package com.alipay.zoloz.hardware.camera;

/**
 * The camera's current parameter set, as the camera reports it; a camera that can't tell
 * answers null.
 */
public class CameraParams {
}
