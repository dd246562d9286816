/*
 * Forwards each timer event from GarfieldAnimationUtils to the wrapped listener by posting it onto
 * the activity's UI thread. destroy clears the listener, and each posted event checks for it only
 * when it runs. So an event posted before destroy but run after it is dropped rather than
 * delivered to the screen.
 */
package com.alipay.zoloz.zface.ui.utils;

import android.app.Activity;

/**
 * Hands the guide timers' events to the screen's listener on the UI thread, until destroyed.
 */
public class ProxyGarfieldAnimationListener implements GarfieldAnimationUtils.TimeOutListener {
    private final Activity mActivity;
    /**
     * Volatile, so the null written by destroy is seen by the check in post, which runs on the UI
     * thread.
     */
    private volatile GarfieldAnimationUtils.TimeOutListener mListener;

    public ProxyGarfieldAnimationListener(Activity activity, GarfieldAnimationUtils.TimeOutListener listener) {
        this.mActivity = activity;
        this.mListener = listener;
    }

    public void destroy() {
        mListener = null;
    }

    private void post(final Runnable event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    event.run();
                }
            }
        });
    }

    /**
     * Every event below is forwarded the same way, so the listener's methods are only ever called
     * on the UI thread.
     */
    @Override
    public void onNoFace() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onNoFace();
            }
        });
    }

    @Override
    public void onProcessing() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onProcessing();
            }
        });
    }

    @Override
    public void onShowQuit() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onShowQuit();
            }
        });
    }

    @Override
    public void onStart() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onStart();
            }
        });
    }

    @Override
    public void onSuccess() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onSuccess();
            }
        });
    }

    @Override
    public void onTimeOut() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onTimeOut();
            }
        });
    }
}
