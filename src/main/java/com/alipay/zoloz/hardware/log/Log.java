/*
 * Forwards the camera layer's debug, info, warning and error logging to BioLog unchanged.
 */
package com.alipay.zoloz.hardware.log;

import com.alipay.mobile.security.bio.utils.BioLog;

/**
 * The camera layer's log, written to the SDK's log.
 */
public class Log {
    public static void d(String tag, String msg) {
        BioLog.d(tag, msg);
    }

    public static void i(String msg) {
        BioLog.i(msg);
    }

    public static void w(String tag, Throwable t) {
        BioLog.w(tag, t);
    }

    public static void e(String tag, Throwable t) {
        BioLog.e(tag, t);
    }
}
