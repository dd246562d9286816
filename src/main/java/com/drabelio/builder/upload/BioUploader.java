package com.drabelio.builder.upload;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadService;

/**
 * Uploads a screen's capture through the flow's upload service.
 */
public class BioUploader {
    public final UploadHolder holder;
    public final BioAppDescription appDescription;

    public BioUploader(BioServiceManager services, BioAppDescription appDescription) {
        this.holder = new UploadHolder(services.getBioService(BioUploadService.class));
        this.appDescription = appDescription;
    }
}
