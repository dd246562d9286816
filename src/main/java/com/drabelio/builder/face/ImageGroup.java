/*
 * Wraps one JMRTD face record and turns each of its face image records into a FaceImage, in the
 * order given.
 */
package com.drabelio.builder.face;

import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One biometric record of DG2 and its facial images.
 */
public class ImageGroup {
    private final List<FaceImage> faceImages = new ArrayList<>();

    public ImageGroup(FaceInfo info) {
        for (FaceImageInfo imageInfo : info.getFaceImageInfos()) {
            faceImages.add(new FaceImage(imageInfo));
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<FaceImage> getFaceImages() {
        return faceImages;
    }
}
