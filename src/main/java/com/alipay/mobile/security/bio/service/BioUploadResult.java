package com.alipay.mobile.security.bio.service;

/**
 * The server's answer to an upload: 1001 accepted, 3001 and 3002 network errors.
 */
public class BioUploadResult {
    /**
     * Filled by parsing the server's JSON by field name, or by BioUploadService when the upload
     * fails.
     */
    public int productRetCode;
    public String subCode;
    public String subMsg;
}
