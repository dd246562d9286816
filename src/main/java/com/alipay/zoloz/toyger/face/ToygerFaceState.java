/*
 * Starts with no face and an unknown distance until the check fills it in.
 */
package com.alipay.zoloz.toyger.face;

/**
 * Whether the frame holds a face, and how far it is (iodUi: -1 unknown, 0 right, 1 too far,
 * 2 too close).
 */
public class ToygerFaceState {
    public boolean hasFace;
    public int iodUi = -1;
}
