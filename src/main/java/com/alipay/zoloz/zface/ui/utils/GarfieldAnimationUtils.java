/*
 * Drives the face-scan guide animation from a countdown timer and forwards its stages to a
 * TimeOutListener. The constructor creates a ShowGuideAnimationManager on the garfield_root_view
 * layout and registers itself for its callbacks. It then calls reset(), which starts both the
 * timer and the animation. Timer ticks switch the animation to LIFT_PHONE and request the quit
 * option at configured seconds. Timer finish reports a timeout and stops the animation.
 * updateDetectFace and updateUploadSuccess move the animation on, and status changes coming back
 * from the manager are mapped onto the listener.
 */
package com.alipay.zoloz.zface.ui.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.zface.ui.IAnimationManager;
import com.alipay.zoloz.zface.ui.animation.ShowGuideAnimationManager;

public class GarfieldAnimationUtils implements IAnimationManager.OnAnimationChangeListener {

    /**
     * Set by updateUploadSuccess and run when the manager reports that an animation ended.
     */
    private AnimationCallback            mAnimationCallback;

    private AnimationTimer               mAnimationTimer;

    private IAnimationManager            mManager;

    private View                         mRootView;

    private TimeOutListener              mTimeOutListener;

    /**
     * Elapsed second, as counted by AnimationTimer, at which the animation switches to LIFT_PHONE.
     */
    private int                          mNoFaceTime;

    /**
     * Elapsed second at which the listener's onShowQuit is called.
     */
    private int                          mShowQuickTime;

    private int                          mTotalTime;

    public GarfieldAnimationUtils(Context context, View rootView, int noFaceTime,
                                  int showQuickTime, int totalTime) {
        this.mRootView = rootView;
        this.mNoFaceTime = noFaceTime;
        this.mShowQuickTime = showQuickTime;
        this.mTotalTime = totalTime;

        mManager = new ShowGuideAnimationManager();
        mManager.initialization((RelativeLayout) rootView.findViewById(ZR.id.garfield_root_view),
            context);
        mManager.setOnAnimationChangeListener(this);

        // No listener can be set yet at this point, so the first onStart is not delivered from
        // here.
        reset();
    }

    public void cancel() {
        if (mAnimationTimer != null) {
            mAnimationTimer.cancel();
        }
    }

    public View getTimeoutView() {
        return mManager.getTimeoutView();
    }

    @Override
    public void onAnimationEnd() {
        if (mAnimationCallback != null) {
            mAnimationCallback.onCallback();
        }
    }

    public void onDestroy() {
        cancel();
        if (mManager != null) {
            mManager.stop();
        }
    }

    public void onFinish() {
        if (mTimeOutListener != null) {
            mTimeOutListener.onTimeOut();
        }
        // The timeout is reported before the animation stops.
        mManager.stop();
    }

    @Override
    public void onStatusChange(AnimationStatus status) {
        if (mTimeOutListener != null) {
            switch (status) {
                case SCAN:
                    mTimeOutListener.onStart();
                    break;
                case LIFT_PHONE:
                    mTimeOutListener.onNoFace();
                    break;
                case PROCESSING:
                    mTimeOutListener.onProcessing();
                    break;
                case SUCCESS:
                    mTimeOutListener.onSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    public void onTick(long second) {
        // AnimationTimer passes elapsed seconds. With a total of 10 and mNoFaceTime of 3, this
        // fires on the tick that reports 3.
        if (second == mNoFaceTime) {
            mManager.update(AnimationStatus.LIFT_PHONE);
        }
        if (second == mShowQuickTime) {
            // Unlike the other listener calls, this one has no null check, so it relies on a
            // listener having been set before this second is reached.
            mTimeOutListener.onShowQuit();
        }
    }

    public void reset() {
        if (mAnimationTimer == null) {
            mAnimationTimer = new AnimationTimer(mTotalTime) {
                @Override
                public void onFinish() {
                    GarfieldAnimationUtils.this.onFinish();
                }

                @Override
                public void onTick(long lastSeconds) {
                    GarfieldAnimationUtils.this.onTick(lastSeconds);
                }
            };
            // A new timer starts here. Otherwise the existing one is cancelled and restarted, and
            // start() clears its cancel flag and sets a fresh stop time.
            mAnimationTimer.start();
        } else {
            mAnimationTimer.cancel();
            mAnimationTimer.start();
        }
        if (mTimeOutListener != null) {
            mTimeOutListener.onStart();
        }
        mManager.start();
    }

    public void setTimeOutListener(TimeOutListener listener) {
        this.mTimeOutListener = listener;
    }

    public void updateDetectFace() {
        mManager.update(AnimationStatus.PROCESSING);
        // Once a face is detected the countdown stops, so neither LIFT_PHONE nor the timeout
        // follows.
        cancel();
    }

    public void updateUploadSuccess(AnimationCallback callback) {
        // The callback is stored before the SUCCESS update so that it is in place if the manager
        // ends the animation in response.
        mAnimationCallback = callback;
        mManager.update(AnimationStatus.SUCCESS);
    }

    public interface TimeOutListener {

        public void onNoFace();

        public void onProcessing();

        public void onShowQuit();

        public void onStart();

        public void onSuccess();

        public void onTimeOut();
    }
}
