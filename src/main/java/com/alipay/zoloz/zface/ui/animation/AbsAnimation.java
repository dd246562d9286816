package com.alipay.zoloz.zface.ui.animation;

import android.animation.Animator;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The animation abstract class.
 */
public abstract class AbsAnimation implements Animator.AnimatorListener {

    /**
     * The interface for animation call back.
     */
    public interface OnAnimationCallback {
        /**
         * Called to notify the animation play end.
         */
        void onAnimationEnd();
    }

    /**
     * The handler used to post runnable.
     */
    protected Handler mHandler;

    /**
     * The listener to listen all animations end event.
     */
    protected OnAnimationCallback mOnAnimationCallback;

    /**
     * The next animation to be played.
     */
    private Map<String, String> mNextAnimations = new HashMap<>();

    /**
     * If the animation is interrupted by focusly stop.
     */
    protected boolean isInterrupt = false;

    /**
     * The index of the animation in json config. Search next animation using the index.
     */
    private String index;

    /**
     * @param status point the aim status.
     * @param aim    animation name.
     */
    public void addNext(String status, String aim) {
        // Keys are stored exactly as given, while getNextAnimation lowercases its argument before
        // lookup, so a status key with capitals can never match.
        mNextAnimations.put(status, aim);
    }

    /**
     * Stop animation. This method will not be ignored since there is not judge whether it is stopped.
     */
    public void focusStop() {
        // Saves the configured interrupt flag and forces it on only for the duration of stop(), so
        // a subclass's stop() sees a forced stop; the configured value is then restored.
        boolean interrupt = isInterrupt;
        isInterrupt = true;
        stop();
        isInterrupt = interrupt;
    }

    public String getIndex() {
        return index;
    }

    /**
     * Get next animation.
     *
     * @param status aim status.
     * @return the next animation name.
     */
    public String getNextAnimation(String status) {
        // Throws NullPointerException on a null status. Falls back to the "none" entry when the
        // status has no entry or maps to an empty name; returns null if "none" is also absent.
        String aim = mNextAnimations.get(status.toLowerCase());
        if (TextUtils.isEmpty(aim)) {
            aim = mNextAnimations.get("none");
        }
        return aim;
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
    }

    /**
     * Override methods.
     */
    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
    }

    /**
     * Set handler to post task.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Set index.
     */
    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Set interruption.
     */
    public void setInterrupt(boolean interrupt) {
        isInterrupt = interrupt;
    }

    /**
     * Set the OnAnimationCallback.
     */
    public void setOnAnimationCallback(OnAnimationCallback onAnimationCallback) {
        mOnAnimationCallback = onAnimationCallback;
    }

    /**
     * Called to notify the all animations end and finally show the end view.
     */
    public void showEnd() {
    }

    /**
     * Start animation.
     */
    public abstract void start();

    /**
     * Stop animation.
     */
    public abstract void stop();

}
