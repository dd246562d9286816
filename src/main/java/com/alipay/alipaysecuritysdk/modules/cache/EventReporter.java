/*
 * Every overload funnels into the four-argument report, which writes one pipe-separated line at
 * info level, or into reportError, which writes at error level. The EventCode overloads use the
 * constant's name as the module.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import java.util.Arrays;
import java.util.Map;

/**
 * Monitoring events of the security SDK (module, action, result code and extras), written to its
 * log.
 */
public final class EventReporter {
    private static final String TAG = "SEC_SDK-event";

    private EventReporter() {
    }

    public static void report(String module, String action, String code, Map<String, String> extra) {
        // Example: report("rpc_request", "state", "ok", null) logs "rpc_request|state|ok|null",
        // because a null map prints as null.
        SecLogger.info(TAG, module + "|" + action + "|" + code + "|" + extra);
    }

    public static void report(String module, String action, String code, String detail, Map<String, String> extra) {
        // detail is appended straight onto code with no separator: code "E1" and detail "x" give
        // "E1x".
        report(module, action, code + detail, extra);
    }

    public static void report(EventCode event, String[] values) {
        // values are rendered by Arrays.toString, so {"a","b"} logs as "[a, b]" in the code slot,
        // with an empty action.
        report(event.name(), "", "", Arrays.toString(values), null);
    }

    public static void report(EventCode event, Map<String, String> extra) {
        report(event.name(), "", "", extra);
    }

    public static void report(EventCode event, Map<String, String> extra, String module) {
        // module goes into the action slot here, not the module slot.
        report(event.name(), module, "", extra);
    }

    public static void reportEvent(String module, String action, String code, Map<String, String> extra) {
        report(module, action, code, extra);
    }

    public static void reportModuleEvent(String module, String action, String code, Map<String, String> extra) {
        report(module, action, code, extra);
    }

    public static void reportEdgeEvent(String module, String action, String code, Map<String, String> extra) {
        report(module, action, code, extra);
    }

    public static void reportError(String module, String message) {
        SecLogger.error(TAG, module + "|" + message);
    }

    public static void reportError(String module, String action, String message) {
        // Joins module and action with "|" so the error line keeps the same field layout as info
        // events.
        reportError(module + "|" + action, message);
    }

    public static void reportError(EventCode event, String action, String message) {
        reportError(event.name(), action, message);
    }

    public static void reportRpcState(String state) {
        report("rpc_request", "state", state, null);
    }

    public static void reportToken(String packageName, String apdidToken, String umidToken) {
        // Logs only whether apdidToken is empty ("0") or not ("1"); neither token value is
        // written, and umidToken is not read.
        report("client_token", packageName, StringUtil.isEmpty(apdidToken) ? "0" : "1", null);
    }
}
