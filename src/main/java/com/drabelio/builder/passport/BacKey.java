package com.drabelio.builder.passport;

import org.jmrtd.BACKey;

/**
 * The basic access key: document number, date of birth and date of expiry (yyMMdd) from the
 * document's machine-readable zone.
 */
public class BacKey extends BACKey {
    public BacKey(String documentNumber, String dateOfBirth, String dateOfExpiry) {
        super(documentNumber, dateOfBirth, dateOfExpiry);
    }
}
