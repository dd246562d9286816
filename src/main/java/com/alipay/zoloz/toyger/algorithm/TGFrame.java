/*
 * Plain mutable holder of one frame's bytes and geometry for the face check.
 */
package com.alipay.zoloz.toyger.algorithm;

/**
 * A frame as the face check takes it: image bytes (NV21 for frameMode 0), size and rotation.
 */
public class TGFrame {
    public byte[] data;
    public int frameMode;
    public int rotation;
    public int width;
    public int height;
}
