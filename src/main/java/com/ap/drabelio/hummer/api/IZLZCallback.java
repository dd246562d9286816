/*
 * ZLZFacade.start and its Flow call one of these with a ZLZResponse holding code, message and
 * extras.
 */
package com.ap.drabelio.hummer.api;

/**
 * Told once when a capture flow ends: completed when every step was captured and uploaded,
 * interrupted when a step was cancelled or failed, or the flow could not start.
 */
public interface IZLZCallback {
    void onCompleted(ZLZResponse response);

    void onInterrupted(ZLZResponse response);
}
