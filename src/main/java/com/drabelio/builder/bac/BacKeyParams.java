/*
 * Passes the document number, date of birth and date of expiry unchanged to BacKey and adds
 * nothing.
 */
package com.drabelio.builder.bac;

import com.drabelio.builder.passport.BacKey;

/**
 * The access key made from the scan's config.
 */
public class BacKeyParams extends BacKey {
    public BacKeyParams(String documentNumber, String dateOfBirth, String dateOfExpiry) {
        super(documentNumber, dateOfBirth, dateOfExpiry);
    }
}
