/*
 * Adds a grow effect to AnimationManager for the lift phone status. The root view is scaled from
 * 0.77 to 1 and the mask fades from alpha 1 to 0.7 over 300 ms, and CameraTextureRender.ANIMRATION
 * is set alongside. start resets to the small state, and each animation start decides whether to
 * grow.
 */
package com.alipay.zoloz.zface.ui.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.alipay.zoloz.hardware.camera.preview.CameraTextureRender;
import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.zface.ui.utils.AnimationStatus;

/**
 * Animation manager that enlarges the preview while the lift phone guide is shown.
 */
public class ShowGuideAnimationManager extends AnimationManager {

    private View mRootView;
    private View mMaskView;
    private boolean isShowBigView = false;
    private ValueAnimator mValueAnimator;
    private final float START_SIZE = 0.77f;
    private final float END_SIZE = 1f;
    private final float START_ALPHA = 1.0f;
    private final float END_ALPHA = 0.7f;

    private void cancelShowBigAnimator() {
        if (null != mValueAnimator) {
            // end jumps to the final frame, whose update snaps everything to full size. The
            // animator is then dropped, so showBigView builds a fresh one.
            mValueAnimator.end();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    @Override
    public void start() {
        // Requires initialization first, since mRootView and mMaskView are set there.
        cancelShowBigAnimator();
        CameraTextureRender.ANIMRATION = 0.77f;
        mRootView.setScaleX(START_SIZE);
        mRootView.setScaleY(START_SIZE);
        mMaskView.setAlpha(START_ALPHA);
        isShowBigView = false;
        super.start();
    }

    @Override
    protected void start(AbsAnimation animation) {
        super.start(animation);
        // This runs even when the base call started nothing. A grow still in progress is snapped
        // to full size here, and isShowBigView then keeps showBigView from starting it again.
        cancelShowBigAnimator();
        if (getCurrentStatus() == AnimationStatus.LIFT_PHONE) {
            CameraTextureRender.ANIMRATION = 0.77f;
            showBigView();
        } else {
            // Leaving lift phone restores the mask alpha but not the scale or isShowBigView, which
            // only start() resets.
            CameraTextureRender.ANIMRATION = 0.0001f;
            mMaskView.setAlpha(START_ALPHA);
        }
    }

    @Override
    protected String getGarfieldConfigName() {
        return "show-guide-garfield.json";
    }

    @Override
    public void initialization(RelativeLayout root, Context context) {
        super.initialization(root, context);
        mRootView = root;
        mMaskView = root.findViewById(ZR.id.garfield_mask_view);
    }

    private void showBigView() {
        if (isShowBigView) {
            return;
        }
        cancelShowBigAnimator();
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.setDuration(300);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = valueAnimator.getAnimatedFraction();
                // The final frame sets the exact end values instead of interpolating them.
                if (1f == value) {
                    valueAnimator.cancel();
                    CameraTextureRender.ANIMRATION = 1f;
                    mRootView.setScaleX(END_SIZE);
                    mRootView.setScaleY(END_SIZE);
                    mMaskView.setAlpha(END_ALPHA);
                    return;
                }
                // Example: at fraction 0.5 the scale is 0.77 + 0.23 × 0.5 = 0.885, ANIMRATION is
                // 0.875, and alpha is 1 − 0.3 × 0.5 = 0.85.
                float radio = START_SIZE + ((END_SIZE - START_SIZE) * value);
                CameraTextureRender.ANIMRATION = radio - 0.01f;
                mRootView.setScaleX(radio);
                mRootView.setScaleY(radio);

                float alpha = START_ALPHA + ((END_ALPHA - START_ALPHA) * value);
                mMaskView.setAlpha(alpha);
            }
        });
        mValueAnimator.start();
        isShowBigView = true;
    }
}
