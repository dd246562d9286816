package com.drabelio.builder.upload;

import com.alipay.mobile.security.bio.service.BioUploadService;

/**
 * The flow's upload service for one screen.
 */
public class UploadHolder {
    public final BioUploadService uploadService;

    UploadHolder(BioUploadService uploadService) {
        this.uploadService = uploadService;
    }
}
