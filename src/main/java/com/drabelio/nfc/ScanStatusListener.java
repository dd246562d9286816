/*
 * Read callback for ReadNfcTask: any state change cancels the frame animation task, then hands the
 * status and data to StatusUiUpdater on the UI thread.
 */
package com.drabelio.nfc;

import com.drabelio.builder.nfc.ReadCallback;

import java.util.HashMap;

final class ScanStatusListener implements ReadCallback {
    final NFCScanActivity activity;

    ScanStatusListener(NFCScanActivity nfcScanActivity) {
        this.activity = nfcScanActivity;
    }

    public final void onStateChanged(int status, HashMap data) {
        if (this.activity.timerTask != null) {
            this.activity.timerTask.cancel();
        }
        this.activity.runOnUiThread(new StatusUiUpdater(this, status, data));
    }
}
