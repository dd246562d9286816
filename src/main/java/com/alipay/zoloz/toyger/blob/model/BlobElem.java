/*
 * Base element of an upload; subclasses fix type, and callers fill subType and content.
 */
package com.alipay.zoloz.toyger.blob.model;

/**
 * One captured item of an upload: its module type, what it is, and its bytes.
 */
public class BlobElem {
    public String type;
    public String subType;
    public byte[] content;
}
