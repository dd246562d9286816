package com.drabelio.builder.trace;

import android.app.Activity;
import android.nfc.NfcAdapter;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.drabelio.builder.monitor.NfcMonitor;
import com.drabelio.nfc.api.BacData;

import java.util.HashMap;

/**
 * The trace of one NFC scan, sent as events to the TraceCallback service of the flow.
 */
public class TraceLogger extends NfcMonitor {
    public TraceCallback callback;
    public long startTime;

    public TraceLogger(String ekycId) {
        this.ekycId = ekycId;
        BioServiceManager services = BioServiceManager.getCurrentInstance();
        callback = services == null ? null : services.getBioService(TraceCallback.class);
        eventListener = callback;
        startTime = System.currentTimeMillis();
    }

    /** Tags stop reaching the screen once the scan has ended. */
    public static void stopScan(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null) {
            adapter.disableForegroundDispatch(activity);
        }
    }

    public void setError(String message) {
        record("error", message);
    }

    public void record(String name, long timeCost) {
        record(name, timeCost + "ms");
    }

    public void record(String name, String value) {
        if (callback != null) {
            HashMap<String, String> data = new HashMap<>();
            data.put(name, value);
            data.put("ekycId", ekycId);
            callback.onEvent("recordNFC", data);
        }
    }

    public void record(BacData bacData, String message) {
        record("message", message + (bacData == null ? "" : " (" + bacData.docType + ")"));
    }
}
