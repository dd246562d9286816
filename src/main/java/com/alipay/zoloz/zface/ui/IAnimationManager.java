/*
 * Contract between the face screen and its animation player: update switches what is played by
 * AnimationStatus, start and stop control playing, and getTimeoutView gives a view for the
 * time-out case.
 */
package com.alipay.zoloz.zface.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.zoloz.zface.ui.utils.AnimationStatus;

/**
 * Plays the face screen's guide animations in a root view, following the status it is given,
 * and tells its listener of status changes and of the last animation's end.
 */
public interface IAnimationManager {
    void initialization(RelativeLayout root, Context context);

    void setOnAnimationChangeListener(OnAnimationChangeListener listener);

    void start();

    void stop();

    void update(AnimationStatus status);

    View getTimeoutView();

    interface OnAnimationChangeListener {
        void onAnimationEnd();

        void onStatusChange(AnimationStatus status);
    }
}
