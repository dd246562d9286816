/*
 * Copies the MRZ fields out of a JMRTD MRZInfo once, at construction, into final fields.
 */
package com.drabelio.builder.datagroup;

import org.jmrtd.lds.icao.MRZInfo;

/**
 * The fields of the machine-readable zone held in DG1.
 */
public class MrzData {
    public final String issuingState;
    public final String dateOfExpiry;
    public final String dateOfBirth;
    public final String documentNumber;
    public final Object gender;
    public final String lastName;
    public final String firstName;

    /**
     * This constructor is package-private, so only classes in this package, such as Dg1File, can
     * build one.
     */
    MrzData(MRZInfo info) {
        issuingState = info.getIssuingState();
        dateOfExpiry = info.getDateOfExpiry();
        dateOfBirth = info.getDateOfBirth();
        documentNumber = info.getDocumentNumber();
        gender = info.getGender();
        // The MRZ primary identifier is the surname and the secondary identifier holds the given
        // names.
        lastName = info.getPrimaryIdentifier();
        firstName = info.getSecondaryIdentifier();
    }
}
