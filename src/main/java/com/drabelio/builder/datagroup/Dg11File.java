package com.drabelio.builder.datagroup;

import com.drabelio.builder.card.FileResponse;

import org.jmrtd.lds.icao.DG11File;

import java.io.IOException;
import java.util.List;

/**
 * Data group 11: additional personal details, such as the holder's full name and other names.
 */
public class Dg11File {
    public final String nameOfHolder;
    private final DG11File file;

    public Dg11File(FileResponse fileResponse) throws IOException {
        file = new DG11File(fileResponse);
        nameOfHolder = file.getNameOfHolder();
    }

    public int getFieldCount() {
        return file.getTagPresenceList().size();
    }

    public List<String> getNames() {
        return file.getOtherNames();
    }
}
