package com.alipay.alipaysecuritysdk.sign.legacy.bridge;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.exception.ErrorCode;

/**
 * Stand-in for the native signing of the security SDK (a device-side library this build doesn't
 * have; the first commit's copy declares the native methods): signing fails with
 * E_SO_LOAD_FAILED as on a device without the library, and the pre-colour info is empty.
 */
public class SignJNIBridge {

    public static String getColorInfo(int type, String salt, String signParamsStr, int sndMode) throws APSecException {
        throw new APSecException(ErrorCode.E_SO_LOAD_FAILED, "native library not present");
    }

    public static String initColorInfo(int type, String mdr) throws APSecException {
        throw new APSecException(ErrorCode.E_SO_LOAD_FAILED, "native library not present");
    }

    public static String preColorInfo(int type, String cfg) {
        return "";
    }
}
