/*
 * Packs and unpacks integer error codes whose major part names a failure kind, and tests decoded
 * codes against three of the constants below. build places a major code in its bit field, while
 * the string and predicate methods read the fields back out with shifts and masks.
 */
package com.alipay.alipaysecuritysdk.common.legacy.exception;

public class ErrorCode {
    /**
     * Field widths: 10 bits for the line, 9 for major, 12 for minor.
     */
    private static final int LINE_NUMBER_MASK = 1023;
    private static final int MAJOR_MASK = 511;
    private static final int MINOR_MASK = 4095;
    public static final int E_TA_TIMEOUT = 108;
    public static final int E_UNSUPPORT_DEVICE = 301;
    public static final int E_VOS_NOT_START = 302;
    public static final int E_T0_NOT_START = 303;
    public static final int E_KERNEL_BIN_NOT_EXIST = 304;
    public static final int E_KERNEL_BIN_TOO_LARGE = 305;
    public static final int E_LEVEL_DB_WORK_DIR = 306;
    public static final int E_OPERATIONTYPE_EMPTY = 307;
    public static final int E_SIGN_ERROR = 308;
    public static final int E_T0_HANDLE_INVALID = 309;
    public static final int E_VOS_UPDATE_TRUSTTIME = 310;
    public static final int E_BUSY = 311;
    public static final int E_CRASHED_BEFORE = 312;
    public static final int E_APP_HOOKED = 314;
    /**
     * Shares 314 with E_APP_HOOKED, so a decoded major of 314 matches both names.
     */
    public static final int E_T0_DATA_DELETE = E_APP_HOOKED;
    public static final int E_TA_DEGRADE = 313;
    public static final int E_TA_CRASHED_BEFORE = 401;
    public static final int E_DL_CRASHED_BEFORE = 403;
    public static final int E_SO_LOAD_FAILED = 402;
    public static final int E_INVALID_ARGUMENT = 404;
    public static final int E_INVALID_APP_CONTEXT = 405;
    public static final int E_T0_INIT_FAILED = 406;
    public static final int E_SCP_INIT_FAILED = 407;

    // Layout: bits 21+ line number, bits 12-20 major code, bits 0-11 minor code.
    public static int build(int code) {
        // Negative codes keep their value, as their sign bit is already set.
        if (code < 0) {
            return Integer.MIN_VALUE | code;
        }
        if (code == 0) {
            return 0;
        }
        // Only the low nine bits are kept; build(404) gives 404 << 12 = 1654784, which
        // errorCodeToString shows as line=0,major=404,minor=0.
        return ((code & MAJOR_MASK) << 12) & Integer.MAX_VALUE;
    }

    public static String errorCodeToString(int code) {
        if (code == 0) {
            return "OK";
        }
        return "errorInfo:line=" + ((code >> 21) & LINE_NUMBER_MASK) + ",major=" + ((code >> 12) & MAJOR_MASK) + ",minor=" + (code & MINOR_MASK);
    }

    public static String formatErrorCode(int code) {
        // Unlike errorCodeToString, zero is not special-cased and formats as "0_0"; 1654784
        // formats as "404_0".
        return ((code >> 12) & MAJOR_MASK) + "_" + (code & MINOR_MASK);
    }

    /**
     * Only the major field is compared, so any line and minor bits still match; build(403) returns
     * true here.
     */
    public static boolean isDLModelCrashedBefore(int code) {
        if (code != 0 && ((code >> 12) & MAJOR_MASK) == E_DL_CRASHED_BEFORE) {
            return true;
        }
        return false;
    }

    public static boolean isEdgeTACrashedBefore(int code) {
        if (code != 0 && ((code >> 12) & MAJOR_MASK) == E_TA_CRASHED_BEFORE) {
            return true;
        }
        return false;
    }

    public static boolean isTimeout(int code) {
        if (code != 0 && ((code >> 12) & MAJOR_MASK) == E_TA_TIMEOUT) {
            return true;
        }
        return false;
    }
}
