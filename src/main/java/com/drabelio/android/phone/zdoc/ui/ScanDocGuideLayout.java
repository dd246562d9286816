/*
 * Plays a short guide animation over the document scan frame, using a front and a back image
 * inflated into this layout. showDocGuideAnim is the entry point: page 0 gets a horizontal
 * slide-in (startDocTransformGuide) and other pages get a front-out/back-in animator pair
 * (startDocFlipGuide), each gated by its own resource flag. Both paths first call
 * setGuideImgLocation, which sizes the image container from the parent and places it vertically at
 * mFrameLocation. Both paths share the count field, which lets each run repeat after a delay and
 * then hides the images. hiddenAnim hides the images when the buttons are hidden, or also when the
 * page is hidden while on page 0.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabelio.android.phone.zdoc.fancy.ZdocFancyResources;
import com.drabelio.android.phone.zdoc.fancy.ZR;

public class ScanDocGuideLayout extends FrameLayout {

    private View         mGuideImgLayout;
    private ImageView    mGuideImgFront;
    private ImageView    mGuideImgBack;
    /**
     * Page last passed to showDocGuideAnim; -1 means no page yet, so the first call always starts
     * an animation.
     */
    private int          lastPageNo  = -1;
    /**
     * Last effective hidden state seen by hiddenAnim, so only changes are acted on.
     */
    private boolean      lastHidden  = false;
    /**
     * Fraction of the parent height where the guide image's vertical centre is placed.
     */
    private float        mFrameLocation;
    /**
     * Both animator sets are loaded together on the first showDocGuideAnim call; the flip path
     * needs them to be non-null.
     */
    private AnimatorSet  mFrontRightOutSet;
    private AnimatorSet  mBackIntSet;
    /**
     * Runs started by the current repeat cycle; a run repeats until this reaches 3, giving three
     * runs in total.
     */
    private int          count       = 1;

    public ScanDocGuideLayout(Context context) {
        this(context, null);
    }

    public ScanDocGuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanDocGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // With attachToRoot true, inflate returns this view itself, so mGuideImgLayout is this
        // layout and the lookups search its inflated children.
        mGuideImgLayout = LayoutInflater.from(getContext()).inflate(ZR.layout.layout_zdoc_guide_flip_images, this, true);
        mGuideImgFront = (ImageView)mGuideImgLayout.findViewById(ZR.id.guideFront);
        mGuideImgBack = (ImageView)mGuideImgLayout.findViewById(ZR.id.guideBack);
    }

    /**
     * Makes the guide visible and sizes it to 70% of the parent width, with a fixed height ratio;
     * falls back to display size when the parent is not a View. Example: a 1000x2000 parent with
     * mFrameLocation 0.4 gives 700x441 and a topMargin of (int)(800-220)=580. Returns the slide
     * start (x) and end (y) translations, 700 and 150 here, negated for RTL.
     */
    private Point setGuideImgLocation() {
        setVisibility(View.VISIBLE);
        int parentWidth;
        int parentHeight;
        ViewParent parentView = getParent();
        if (parentView instanceof View){
            View view = (View)parentView;
            parentWidth = view.getWidth();
            parentHeight = view.getHeight();
        } else {
            parentWidth = getResources().getDisplayMetrics().widthPixels;
            parentHeight = getResources().getDisplayMetrics().heightPixels;
        }
        int imgWidth = (int)(parentWidth * 0.7f);
        int imgHeight = (int)(imgWidth * 0.63084114f);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        layoutParams.topMargin = (int)(mFrameLocation * parentHeight - imgHeight/2);
        // Centring through the start margin is only done when the slide animation is off, because
        // the slide's end translation supplies that horizontal offset.
        if (!ZdocFancyResources.bool.zdoc_scan_guide_anim()) {
            layoutParams.setMarginStart((parentWidth - imgWidth) / 2);
        }
        mGuideImgLayout.setLayoutParams(layoutParams);
        mGuideImgLayout.setVisibility(View.VISIBLE);
        mGuideImgFront.setVisibility(View.VISIBLE);
        // The back image starts hidden so that only the front shows until a flip runs.
        mGuideImgBack.setVisibility(View.INVISIBLE);
        if (getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL){
            return new Point(-imgWidth, -(parentWidth - imgWidth)/2);
        } else {
            return new Point(imgWidth, (parentWidth - imgWidth)/2);
        }
    }

    private void startDocFlipGuide() {

        if (!ZdocFancyResources.bool.zdoc_scan_flip_anim()){
            return;
        }

        setGuideImgLocation();

        // A large camera distance, scaled by density, limits perspective distortion when the
        // loaded animators rotate these views.
        float scale = 16000f;
        float distance = scale * getResources().getDisplayMetrics().density;
        mGuideImgLayout.setCameraDistance(distance);
        mGuideImgFront.setCameraDistance(distance);
        mGuideImgBack.setCameraDistance(distance);
        mGuideImgFront.setVisibility(View.VISIBLE);
        mGuideImgBack.setVisibility(View.VISIBLE);

        mFrontRightOutSet.setTarget(mGuideImgFront);
        mBackIntSet.setTarget(mGuideImgBack);
        // The front-out and back-in sets start together, so the two images swap in one motion.
        mFrontRightOutSet.start();
        mBackIntSet.start();
        // When the front set ends, both sets restart after 500 ms, until count reaches 3 and the
        // images are hidden.
        mFrontRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mGuideImgLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (count >= 3){
                            mGuideImgLayout.setVisibility(View.INVISIBLE);
                            return;
                        }
                        mFrontRightOutSet.start();
                        mBackIntSet.start();
                        count++;
                    }
                }, 500);
            }
        });
    }

    private void startDocTransformGuide() {
        if (!ZdocFancyResources.bool.zdoc_scan_guide_anim() ){
            return;
        }
        final Point point = setGuideImgLocation();
        // The slide runs from point.x (the image width) to point.y (the centring offset), so the
        // image moves in from one side to the centre.
        final float to = point.x;
        final float from = point.y;

        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mGuideImgLayout, "translationX", to, from);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mGuideImgLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the third 1000 ms run plus an 800 ms pause, the image hides and
                        // count returns to 1 for the next cycle.
                        if (count >= 3){
                            mGuideImgLayout.setVisibility(View.INVISIBLE);
                            count = 1;
                            return;
                        }
                        objectAnimator.start();
                        count++;
                    }
                }, 800);
            }
        });
        objectAnimator.start();
    }

    /**
     * On page 0 a hidden page also counts as hidden buttons. Only a change of state is handled.
     * Hiding makes the images invisible, while un-hiding only records the state and does not show
     * them again.
     */
    public void hiddenAnim(boolean pageHidden, boolean buttonHidden) {
        if (lastPageNo == 0){
            buttonHidden = pageHidden || buttonHidden;
        }
        if (lastHidden == buttonHidden){
            return ;
        }
        if (buttonHidden) {
            mGuideImgLayout.setVisibility(View.INVISIBLE);
        }
        lastHidden = buttonHidden;
    }

    /**
     * Ignores a repeat of the current page. Stores frameLocation before starting, because
     * setGuideImgLocation reads it. lastPageNo is updated even when the chosen animation is
     * disabled by its flag.
     */
    public void showDocGuideAnim(int pageNo, float frameLocation){
        if (lastPageNo == pageNo){
            // same to end
            return ;
        }

        if (mFrontRightOutSet == null){
            mFrontRightOutSet = (AnimatorSet)AnimatorInflater.loadAnimator(getContext(), ZR.animator.zodc_guide_front_anim_out);
            mBackIntSet = (AnimatorSet)AnimatorInflater.loadAnimator(getContext(), ZR.animator.zodc_guide_back_anim_in);
        }
        mFrameLocation = frameLocation;

        if (pageNo == 0){
            // transform anim
            startDocTransformGuide();
        } else {
            // page change
            startDocFlipGuide();
        }
        lastPageNo = pageNo;
    }

}
