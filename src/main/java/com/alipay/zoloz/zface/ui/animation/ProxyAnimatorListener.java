/*
 * Forwards the shared lottie view's animator callbacks to the one AbsAnimation most recently
 * passed to setAnimation, and drops them while none is set; start events are not forwarded.
 */
package com.alipay.zoloz.zface.ui.animation;

import android.animation.Animator;

/**
 * The proxy listener to receive all lottie animation callback.
 */
public class ProxyAnimatorListener implements Animator.AnimatorListener {

    /**
     * The animation item.
     */
    private AbsAnimation mAnimationItem;

    /**
     * Override methods.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel is forwarded as an end, so the current animation handles both the same way.
        if (mAnimationItem != null) {
            mAnimationItem.onAnimationEnd(animation);
        }
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (mAnimationItem != null) {
            mAnimationItem.onAnimationEnd(animation);
        }
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        if (mAnimationItem != null) {
            mAnimationItem.onAnimationRepeat(animation);
        }
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Only one target is held, and each call replaces the previous one.
     */
    public void setAnimation(AbsAnimation animation) {
        mAnimationItem = animation;
    }
}
