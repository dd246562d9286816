package com.alipay.zoloz.hardware.camera.preview;

/**
 * Stand-in for the face preview's GL renderer (a renderer is not rebuilt): it keeps the scale
 * that the guide animation sets for the preview (ANIMRATION, 0 to 1); the preview here is a plain
 * surface that draws at full size.
 */
public class CameraTextureRender {
    public static float ANIMRATION = 1f;
}
