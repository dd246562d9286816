/*
 * EventReporter logs these constants by their name().
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * Event names the security SDK reports.
 */
public enum EventCode {
    UC_RDS_APK_VERIFY,
    UC_STORAGE_CHECK_MONITOR,
    UC_DYNAMIC_ERROR,
    UC_SI_MONITOR
}
