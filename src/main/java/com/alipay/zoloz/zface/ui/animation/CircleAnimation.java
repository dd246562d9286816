/*
 * Changes only the repeat count and the stop of SingleAnimation.
 */
package com.alipay.zoloz.zface.ui.animation;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie animation that repeats until stopped: an interruptible one is cut short, the others
 * end after the current round.
 */
public class CircleAnimation extends SingleAnimation {
    public CircleAnimation(LottieAnimationView animationView, String name, String jsonName) {
        super(animationView, name, jsonName);
    }

    @Override
    protected int getRepeatCount() {
        return ValueAnimator.INFINITE;
    }

    /**
     * For a non-interruptible animation, a repeat count of 0 lets the running round finish, after
     * which onAnimationEnd reaches the manager; with INFINITE left in place it would never end.
     */
    @Override
    public void stop() {
        if (isInterrupt) {
            mAnimationView.cancelAnimation();
        } else {
            mAnimationView.setRepeatCount(0);
        }
    }
}
