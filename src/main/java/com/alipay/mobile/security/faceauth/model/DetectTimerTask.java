/*
 * Holds one listener reference: setTimerTaskListener replaces it and stop clears it to null.
 */
package com.alipay.mobile.security.faceauth.model;

/**
 * The face SDK's detection timer as a dialog holds it: a listener that it reports to, and stop,
 * after which it reports to none.
 */
public class DetectTimerTask {

    /**
     * An empty marker interface that declares no callbacks.
     */
    public interface TimerTaskListener {
    }

    private TimerTaskListener mListener;

    public void setTimerTaskListener(TimerTaskListener listener) {
        mListener = listener;
    }

    public void stop() {
        mListener = null;
    }
}
