/*
 * Single measured value; nothing here enforces the 0 to 1 range.
 */
package com.alipay.zoloz.toyger.face;

/**
 * What the face check measured of a face: its quality (0 to 1).
 */
public class ToygerFaceAttr {
    public float quality;
}
