/*
 * Immutable pair built by ZFacePresenter.onResponse for an accepted upload; ZFaceActivity puts
 * originalData into the flow's response ext as upload_response.
 */
package com.alipay.zoloz.zface.beans;

import com.alipay.mobile.security.bio.service.BioUploadResult;

/**
 * The server's answer to the face upload, and that answer as it came (JSON).
 */
public class UploadData {
    private final BioUploadResult bioUploadResult;
    private final String originalData;

    public UploadData(BioUploadResult bioUploadResult, String originalData) {
        this.bioUploadResult = bioUploadResult;
        this.originalData = originalData;
    }

    public BioUploadResult getBioUploadResult() {
        return bioUploadResult;
    }

    public String getOriginalData() {
        return originalData;
    }
}
