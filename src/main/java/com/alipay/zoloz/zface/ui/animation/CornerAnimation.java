/*
 * Plays a breathing view animation on a corner view from its own inflated layout, as a non-lottie
 * config entry that AnimationManager creates by reflection. While it runs, the corner view is
 * shown and the lottie view hidden. When it ends, the two swap back and the manager's callback is
 * told, which lets the next animation be chosen.
 */
package com.alipay.zoloz.zface.ui.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.alipay.biometrics.common.annotation.NotProguard;
import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.zface.ui.animation.widget.GarfieldCornerView;

/**
 * The four corner animation.
 */
@NotProguard
public class CornerAnimation extends AbsCustomAnimation {

    private Animation mCornerAnimation;
    private GarfieldCornerView mCornerView;
    protected LottieAnimationView mAnimationView;

    /**
     * The super constructor has already inflated getLayoutResId into root, so both lookups search
     * that root.
     */
    public CornerAnimation(Context context, ViewGroup root) {
        super(context, root);
        mCornerView = (GarfieldCornerView) findViewById(ZR.id.cornor_view);
        mAnimationView = (LottieAnimationView) findViewById(ZR.id.animation_view);
        mCornerAnimation = AnimationUtils.loadAnimation(root.getContext(), ZR.anim.anim_corner_breath);

        mCornerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCornerView.setVisibility(View.VISIBLE);
                mAnimationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCornerView.setVisibility(View.INVISIBLE);
                mAnimationView.setVisibility(View.VISIBLE);
                // mOnAnimationCallback is set by AnimationManager after construction and must be
                // set before the animation ends.
                mOnAnimationCallback.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return ZR.layout.kakao_garfield_cornor_view;
    }

    @Override
    public void start() {
        mCornerView.startAnimation(mCornerAnimation);
    }

    @Override
    public void stop() {
        mCornerView.clearAnimation();
    }
}
