/*
 * Sets type to "face" on construction; subType and content are left to the caller.
 */
package com.alipay.zoloz.toyger.blob.model;

/**
 * An image or video of the face capture in an upload (type "face").
 */
public class FaceBlobElement extends BlobElem {
    public FaceBlobElement() {
        type = "face";
    }
}
