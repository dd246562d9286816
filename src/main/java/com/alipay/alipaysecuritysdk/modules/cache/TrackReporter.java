/*
 * Forwards monitoring to EventReporter with an empty third value. track is only an alias of
 * report, so both produce the same event.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import java.util.Map;

/**
 * Monitoring of the trusted engine, sent as SDK events.
 */
public final class TrackReporter {

    private TrackReporter() {
    }

    public static void report(String monitorId, String eventType, Map<String, String> infos) {
        EventReporter.report(monitorId, eventType, "", infos);
    }

    public static void track(String monitorId, String eventType, Map<String, String> infos) {
        report(monitorId, eventType, infos);
    }
}
