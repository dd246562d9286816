/*
 * Enumerates scan outcomes, each with a numeric code, a sub code "Z" plus that number, and a
 * message, and offers a lookup from number to constant.
 */
package nfcresult;

/**
 * The ways an NFC scan ends, with the sub code and message that the flow reports.
 */
public enum ResultCode {
    CANCEL(3000, "Z3000", "the user cancelled the scan"),
    INVALID_BAC(2001, "Z2001", "the access key fields are invalid"),
    ACCESS_DENIED(2002, "Z2002", "the chip refused the access key"),
    READ_FAILED(2003, "Z2003", "the chip could not be read"),
    NFC_DISABLED(2004, "Z2004", "NFC is switched off"),
    NFC_NOT_SUPPORTED(2005, "Z2005", "the device has no NFC"),
    NETWORK_ERROR(3001, "Z3001", "network error"),
    SYSTEM_ERROR(1001, "Z1001", "system error");

    /**
     * Codes are not in declaration order (SYSTEM_ERROR is 1001 but comes last), so use getCode
     * rather than ordinal to map a number.
     */
    public final int code;
    public final String subCode;
    public final String messaage;

    ResultCode(int code, String subCode, String messaage) {
        this.code = code;
        this.subCode = subCode;
        this.messaage = messaage;
    }

    /** The result for a code; a code not in the table is a system error. */
    public static ResultCode getCode(int code) {
        // Linear scan over eight constants; the codes are distinct, so the first match is the only
        // one. getCode(2002) gives ACCESS_DENIED, and getCode(42) gives SYSTEM_ERROR.
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return SYSTEM_ERROR;
    }
}
