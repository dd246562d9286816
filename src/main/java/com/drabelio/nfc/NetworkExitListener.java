/*
 * Exit button of the network error dialog: dismisses it, records network_error with 0 and finishes
 * the activity with the NETWORK_ERROR result code.
 */
package com.drabelio.nfc;

import android.content.DialogInterface;

import nfcresult.ResultCode;

final class NetworkExitListener implements DialogInterface.OnClickListener {
    final NFCScanActivity activity;

    NetworkExitListener(NFCScanActivity nfcScanActivity) {
        this.activity = nfcScanActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.session.record("network_error", Integer.toString(0));
        this.activity.finishWithCode(ResultCode.NETWORK_ERROR.code);
    }
}
