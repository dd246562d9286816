package com.alipay.edge.legacy.impl;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.exception.ErrorCode;
import com.alipay.edge.legacy.face.EdgeException;

/**
 * Stand-in for the native trusted-execution framework (a device-side library this build doesn't
 * have): every event fails as it does on a device without the library (E_SO_LOAD_FAILED), and
 * initSI reports that code too.
 */
public class EdgeNativeBridge {

    public static Object scpInvokeEvent(int event, Object... args) throws EdgeException {
        throw new EdgeException(ErrorCode.E_SO_LOAD_FAILED, "native framework not present");
    }

    public static int initSI(Context context, String authCode) {
        return ErrorCode.E_SO_LOAD_FAILED;
    }
}
