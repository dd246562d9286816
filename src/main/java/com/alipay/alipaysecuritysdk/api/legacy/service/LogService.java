/*
 * Log levels in the style of Android Log; e and w also take a Throwable, and only e takes a
 * message together with a Throwable.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service;

/**
 * Where the security SDK writes its log.
 */
public interface LogService extends ThirdPartyService {

    void d(String tag, String log);

    void i(String tag, String log);

    void e(String tag, String log);

    void w(String tag, String log);

    void e(String tag, Throwable tr);

    void w(String tag, Throwable tr);

    void e(String tag, String log, Throwable tr);
}
