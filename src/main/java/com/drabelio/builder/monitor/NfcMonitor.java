/*
 * Turns chip-read progress into TraceCallback events: a "readingNFC" event for each step and an
 * "endNFC" event at the end. Each event carries its time cost and the ekycId, and nothing is sent
 * while eventListener is null.
 */
package com.drabelio.builder.monitor;

import com.drabelio.builder.trace.TraceCallback;

import java.util.HashMap;

/**
 * Reports the steps of a chip read as "readingNFC" events.
 */
public class NfcMonitor {
    public TraceCallback eventListener;
    public String ekycId;

    /**
     * Reports a step with no error and a time cost of 0ms.
     */
    public void recordStep(String step) {
        recordStepResult(step, null, 0L);
    }

    public void recordStepResult(String step, String error, long timeCost) {
        if (eventListener != null) {
            HashMap<String, String> details = new HashMap<>();
            details.put("step", step);
            if (error != null) {
                details.put("error", error);
            }
            // The cost is sent as text, so a cost of 250 is sent as "250ms".
            details.put("timeCost", timeCost + "ms");
            details.put("ekycId", ekycId);
            eventListener.onEvent("readingNFC", details);
        }
    }

    public void recordCompletion(String result, long timeCost) {
        if (eventListener != null) {
            HashMap<String, String> details = new HashMap<>();
            details.put("result", result);
            details.put("timeCost", timeCost + "ms");
            details.put("ekycId", ekycId);
            eventListener.onEvent("endNFC", details);
        }
    }
}
