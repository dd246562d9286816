/*
 * Timer task that, on each tick of the activity's frame timer, posts a FrameSwapper to the UI
 * thread.
 */
package com.drabelio.nfc;

import java.util.TimerTask;

final class FrameAnimationTask extends TimerTask {
    final NFCScanActivity activity;

    FrameAnimationTask(NFCScanActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.runOnUiThread(new FrameSwapper(this));
    }
}
