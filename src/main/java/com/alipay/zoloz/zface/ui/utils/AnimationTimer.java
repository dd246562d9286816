/*
 * Counts whole seconds toward a deadline and reports them to the subclass through onTick and
 * onFinish. start() fixes an absolute stop time and posts a first message. Each handled message
 * either finishes or reports a tick and posts itself again one second later. This repeats until
 * the stop time passes or cancel() sets the flag and removes pending messages.
 */
package com.alipay.zoloz.zface.ui.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class AnimationTimer {

    private final int   MSG           = 1;

    /**
     * 总时间
     */
    private int         mTotalTime;

    private final int   MESSAGE_DELAY = 1000;

    private boolean     mCancelled    = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the timer, so every
     * tick and the finish callback run on that thread.
     */
    private Handler     mHandler      = new Handler() {

                                          @Override
                                          public void handleMessage(Message msg) {
                                              synchronized (AnimationTimer.this) {
                                                  // A message already being handled when cancel() runs
                                                  // still sees the flag here and stops without calling
                                                  // back.
                                                  if (mCancelled) {
                                                      return;
                                                  }
                                                  final long millisLeft = mStopTimeInFuture
                                                                          - SystemClock
                                                                              .elapsedRealtime();

                                                  if (millisLeft <= 0) {
                                                      onFinish();
                                                  } else {
                                                      // The value passed on is whole seconds elapsed, not
                                                      // seconds remaining: with a total of 10 and
                                                      // millisLeft of 7400, 7400 / 1000 = 7 and 10 - 7 =
                                                      // 3.
                                                      long leftSeconds = mTotalTime
                                                                         - millisLeft / 1000;
                                                      onTick(leftSeconds);
                                                      // The next message waits a full second after this
                                                      // one is handled, so the ticks follow the handler's
                                                      // timing rather than a fixed schedule.
                                                      sendEmptyMessageDelayed(MSG, MESSAGE_DELAY);
                                                  }
                                              }
                                          }

                                      };

    private long        mStopTimeInFuture;

    public AnimationTimer(int totalTime) {
        mTotalTime = totalTime;
    }

    public void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public void start() {
        // Clearing the flag lets a cancelled timer be started again.
        mCancelled = false;
        // A zero or negative total reports finish at once and schedules no message.
        if (mTotalTime <= 0) {
            onFinish();
        } else {
            // The elapsed-realtime clock keeps counting through deep sleep and ignores wall-clock
            // changes, so the deadline stays fixed.
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mTotalTime * 1000;
            mHandler.sendEmptyMessage(MSG);
        }
    }
}
