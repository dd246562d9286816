package com.drabelio.builder.trace;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.Map;

/**
 * Receives the scan's trace events; this one writes them to the log.
 */
public class TraceCallback {
    public void onEvent(String event, Map data) {
        BioLog.d("ZLZNFC", "trace " + event + ": " + data);
    }
}
