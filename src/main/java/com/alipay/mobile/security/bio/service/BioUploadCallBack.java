package com.alipay.mobile.security.bio.service;

/**
 * Told the server's answer to an upload.
 */
public interface BioUploadCallBack {
    /**
     * BioUploadService calls this on the main thread and ignores the boolean it returns.
     */
    boolean onResponse(BioUploadResult result);
}
