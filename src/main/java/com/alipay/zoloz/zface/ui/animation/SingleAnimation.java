/*
 * start is asynchronous: playing begins only when the Lottie composition is ready, and the repeat
 * count comes from getRepeatCount, so subclasses change only that.
 */
package com.alipay.zoloz.zface.ui.animation;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

/**
 * A Lottie animation played once; stopping it cuts it short only when it may be interrupted.
 * Its end is told to the manager.
 */
public class SingleAnimation extends LottieAnimation {
    public SingleAnimation(LottieAnimationView animationView, String name, String jsonName) {
        super(animationView, name, jsonName);
    }

    /**
     * 0 plays the animation once.
     */
    protected int getRepeatCount() {
        return 0;
    }

    @Override
    public void start() {
        getLottieTask().addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                mAnimationView.setComposition(composition);
                mAnimationView.setRepeatCount(getRepeatCount());
                mAnimationView.playAnimation();
            }
        });
    }

    @Override
    public void stop() {
        // Non-interruptible animations ignore stop and play to their end.
        if (isInterrupt) {
            mAnimationView.cancelAnimation();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With no callback set, the end goes unreported.
        if (mOnAnimationCallback != null) {
            mOnAnimationCallback.onAnimationEnd();
        }
    }
}
