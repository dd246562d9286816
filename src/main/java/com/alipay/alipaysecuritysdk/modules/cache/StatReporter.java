/*
 * Writes each statistic as a debug line under the tag SEC_SDK-stat. For example, ("start", "cost",
 * "12") logs start.cost=12. report is only an alias of record.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * Timing and state statistics of the security SDK, written to its log.
 */
public final class StatReporter {

    private StatReporter() {
    }

    public static void record(String category, String key, String value) {
        SecLogger.debug("SEC_SDK-stat", category + "." + key + "=" + value);
    }

    public static void report(String category, String key, String value) {
        record(category, key, value);
    }
}
