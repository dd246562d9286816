package com.drabelio.nfc.api;

/**
 * The NFC step's config: the access key fields from the document's machine-readable zone, its
 * type, and the captured card image (Base64) to upload with the chip data.
 */
public class BacData {
    public String documentNumber;
    public String dateOfBirth;
    public String dateOfExpiry;
    public String docType;
    public String cardImage;
}
