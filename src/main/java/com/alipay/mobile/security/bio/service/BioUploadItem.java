package com.alipay.mobile.security.bio.service;

/**
 * One packed capture to upload, with its signature and the flow's token.
 */
public class BioUploadItem {
    /**
     * BioUploadService Base64-encodes content and contentSig into the request body. A null array
     * is sent as null.
     */
    public byte[] content;
    public byte[] contentSig;
    public String bisToken;
    public boolean isNeedSendResponse;
}
