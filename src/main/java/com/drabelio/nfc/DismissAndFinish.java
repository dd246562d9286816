/*
 * Runnable that UploadResponseCallback posts 800 ms after a 1001 upload response: it closes any
 * open dialog, broadcasts the upload result to the caller, then finishes the scan activity.
 */
package com.drabelio.nfc;

import com.alipay.mobile.security.bio.service.BioUploadResult;

final class DismissAndFinish implements Runnable {
    final UploadResponseCallback callback;
    final BioUploadResult result;

    DismissAndFinish(UploadResponseCallback callback, BioUploadResult result) {
        this.callback = callback;
        this.result = result;
    }

    public final void run() {
        NFCScanActivity activity = this.callback.activity;
        if (activity.dialogHelper != null) {
            activity.dialogHelper.dismissDialog();
        }

        activity.sendUploadResponse(this.result);

        activity.finish();
    }
}
