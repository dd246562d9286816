/*
 * Wraps one JMRTD face image record as an ImageSource: the MIME type is copied at construction,
 * and each call reads the image stream from the record.
 */
package com.drabelio.builder.face;

import com.drabelio.builder.image.ImageSource;

import org.jmrtd.lds.iso19794.FaceImageInfo;

import java.io.InputStream;

/**
 * One facial image of DG2.
 */
public class FaceImage extends ImageSource {
    private final FaceImageInfo info;

    FaceImage(FaceImageInfo info) {
        this.info = info;
        mimeType = info.getMimeType();
    }

    @Override
    public InputStream getImageInputStream() {
        return info.getImageInputStream();
    }
}
