/*
 * Pairs a result frame with its measurements; when packing, FaceBlobManager reads only the frame.
 */
package com.alipay.zoloz.toyger.face;

import com.alipay.zoloz.toyger.algorithm.TGFrame;

/**
 * A frame that the face check kept as a result, with what it measured of the face.
 */
public class ToygerFaceInfo {
    public TGFrame frame;
    public ToygerFaceAttr attr;

    public ToygerFaceInfo(TGFrame frame, ToygerFaceAttr attr) {
        this.frame = frame;
        this.attr = attr;
    }
}
