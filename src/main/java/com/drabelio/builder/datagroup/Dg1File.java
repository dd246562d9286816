/*
 * Parses data group 1 from a chip file response with JMRTD and keeps its machine-readable zone as
 * MrzData.
 */
package com.drabelio.builder.datagroup;

import com.drabelio.builder.card.FileResponse;

import org.jmrtd.lds.icao.DG1File;

import java.io.IOException;

/**
 * Data group 1: the machine-readable zone.
 */
public class Dg1File {
    public final MrzData mrzData;

    public Dg1File(FileResponse fileResponse) throws IOException {
        mrzData = new MrzData(new DG1File(fileResponse).getMRZInfo());
    }
}
