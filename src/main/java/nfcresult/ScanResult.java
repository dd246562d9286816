/*
 * Mutable holder with public fields; data is a raw HashMap with no key or value types.
 */
package nfcresult;

import java.util.HashMap;

/**
 * A chip read's result code and fields, kept to upload (again on retry).
 */
public class ScanResult {
    public int code;
    public HashMap data;
}
