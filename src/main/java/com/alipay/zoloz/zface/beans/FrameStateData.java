/*
 * Value that ZFacePresenter.onStateUpdated builds for the screen's onFrameStateUpdate after each
 * state change.
 */
package com.alipay.zoloz.zface.beans;

import com.alipay.zoloz.toyger.face.ToygerFaceState;

/**
 * The face check's state after a frame: what the screen should tell the user (uiDesState, an
 * index into the screen's tips; 1 keeps the tip shown) and the face found.
 */
public class FrameStateData {
    /**
     * ZFaceActivity drops every update with this value, so tip 1 of the tips array is never set
     * through it.
     */
    public static final int UI_DES_KEEP = 1;

    public int uiDesState;
    public ToygerFaceState tgFaceState;

    public FrameStateData(int uiDesState, ToygerFaceState tgFaceState) {
        this.uiDesState = uiDesState;
        this.tgFaceState = tgFaceState;
    }
}
