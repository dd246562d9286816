/*
 * Public frame fields with a few accessors. The first constructor describes settings only: its
 * buffers stay null and its preview size copies the colour size. The second carries the buffers
 * and takes the preview size separately, leaving rotate at 0 and mirror false. setColorWidth and
 * setColorHeight keep the preview size in step with the colour size.
 */
package com.alipay.zoloz.hardware.camera;

import java.nio.ByteBuffer;

/**
 * A preview frame (colour data, its size and format, optional depth data) or, without data, the
 * camera's preview settings (size, rotation, mirroring).
 */
public class CameraData {
    public ByteBuffer colorData;
    public ByteBuffer depthData;
    public int colorWidth;
    public int colorHeight;
    public int colorFrameMode;
    public int depthWidth;
    public int depthHeight;
    public int previewWidth;
    public int previewHeight;
    public int rotate;
    public boolean mirror;

    public CameraData(int colorWidth, int colorHeight, int colorFrameMode, int rotate, boolean mirror) {
        this.colorWidth = colorWidth;
        this.colorHeight = colorHeight;
        this.previewWidth = colorWidth;
        this.previewHeight = colorHeight;
        this.colorFrameMode = colorFrameMode;
        this.rotate = rotate;
        this.mirror = mirror;
    }

    /**
     * AbsCamera1Impl calls this with mode 0 and no depth data, passing its preview size as both
     * the colour and the preview size.
     */
    public CameraData(ByteBuffer colorData, int colorWidth, int colorHeight, int colorFrameMode,
                      ByteBuffer depthData, int depthWidth, int depthHeight, int previewWidth, int previewHeight) {
        this.colorData = colorData;
        this.colorWidth = colorWidth;
        this.colorHeight = colorHeight;
        this.colorFrameMode = colorFrameMode;
        this.depthData = depthData;
        this.depthWidth = depthWidth;
        this.depthHeight = depthHeight;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    /**
     * Returns the same buffer, not a copy, so a reader that moves its position affects every other
     * holder.
     */
    public ByteBuffer getColorData() {
        return colorData;
    }

    public int getColorWidth() {
        return colorWidth;
    }

    /**
     * Also overwrites previewWidth, even when the second constructor set a different preview
     * width.
     */
    public void setColorWidth(int colorWidth) {
        this.colorWidth = colorWidth;
        this.previewWidth = colorWidth;
    }

    public int getColorHeight() {
        return colorHeight;
    }

    /**
     * Also overwrites previewHeight, as setColorWidth does for the width.
     */
    public void setColorHeight(int colorHeight) {
        this.colorHeight = colorHeight;
        this.previewHeight = colorHeight;
    }

    public int getColorFrameMode() {
        return colorFrameMode;
    }

    public int getRotate() {
        return rotate;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
