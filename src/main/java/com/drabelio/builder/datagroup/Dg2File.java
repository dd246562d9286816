/*
 * Parses data group 2 with JMRTD and wraps each face record as an ImageGroup, which in turn wraps
 * that record's facial images.
 */
package com.drabelio.builder.datagroup;

import com.drabelio.builder.card.FileResponse;
import com.drabelio.builder.face.ImageGroup;

import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.lds.icao.DG2File;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Data group 2: the holder's facial images.
 */
public class Dg2File {
    private final List<ImageGroup> imageGroups = new ArrayList<>();

    public Dg2File(FileResponse fileResponse) throws IOException {
        // Makes one ImageGroup per face record, in the order JMRTD lists them.
        for (FaceInfo info : new DG2File(fileResponse).getFaceInfos()) {
            imageGroups.add(new ImageGroup(info));
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<ImageGroup> getImageGroups() {
        return imageGroups;
    }
}
