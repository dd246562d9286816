/*
 * Runs on the UI thread for each frame-timer tick, advancing the activity's shared frameIndex and
 * swapping the icon by its parity.
 */
package com.drabelio.nfc;

import android.graphics.BitmapFactory;

import nfc.resources.NfcDrawableIds;

final class FrameSwapper implements Runnable {
    final FrameAnimationTask task;

    FrameSwapper(FrameAnimationTask task) {
        this.task = task;
    }

    public final void run() {
        NFCScanActivity activity = this.task.activity;
        activity.frameIndex = activity.frameIndex + 1;
        // The first tick moves 0 to 1 and shows prepareIcon, the next shows readingIcon, and so
        // on, one icon per second.
        if (activity.frameIndex % 2 == 1) {
            activity.imageView.setImageBitmap(BitmapFactory.decodeResource(this.task.activity.getResources(), NfcDrawableIds.prepareIcon));
        } else {
            activity.imageView.setImageBitmap(BitmapFactory.decodeResource(this.task.activity.getResources(), NfcDrawableIds.readingIcon));
        }

    }
}
