package com.alipay.softtee.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.exception.ErrorCode;

/**
 * Stand-in for the native soft TEE (a device-side library this build doesn't have): it fails to
 * start with E_SO_LOAD_FAILED, as on a device without the library.
 */
public class NativeHelper {

    public static int init(Context context) {
        return ErrorCode.E_SO_LOAD_FAILED;
    }
}
