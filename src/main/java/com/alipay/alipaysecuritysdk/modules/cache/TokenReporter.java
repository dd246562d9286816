/*
 * Sends a client_token event with "1" for a non-empty token and "0" otherwise. Only a report
 * config of exactly "0" suppresses the event; null still sends.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

/**
 * Reports whether a device report left a token, unless the server's report config turned it off
 * ("0").
 */
public final class TokenReporter {

    private TokenReporter() {
    }

    public static void report(Context context, String appName, String token, String reportConfig) {
        if ("0".equals(reportConfig)) {
            return;
        }
        EventReporter.report("client_token", "report", StringUtil.isEmpty(token) ? "0" : "1", null);
    }
}
