/*
 * Runnable that, when run, finishes the scan activity with the result code captured at
 * construction.
 */
package com.drabelio.nfc;

final class DelayedFinish implements Runnable {
    final NFCScanActivity activity;
    final int code;

    DelayedFinish(NFCScanActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public final void run() {
        this.activity.finishWithCode(this.code);
    }
}
