package com.alipay.mobile.security.bio.workspace;

/**
 * A capture screen's own result before it is sent to the flow.
 */
public class BioFragmentResponse {
    /**
     * Plain fields that sendResponse copies into a BioResponse.
     */
    public int errorCode;
    public String subCode;
    public String subMsg;
}
