/*
 * A ScanLiteMaskView that supplies its own cover and frame drawers for a rounded capture rectangle
 * instead of the ones the base would build. Both drawer lists start empty. A task posted from init
 * computes mCaptureRect if it is missing and installs the document style, and
 * showPassportStyleFrame swaps in a variant with a line at 75% of the height and a translucent
 * band over the bottom quarter. getCoverDrawer and getFrameDrawer ignore their arguments and
 * return whichever lists are current.
 */
package com.drabelio.android.phone.zdoc.ui.autoclassification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.drabelio.android.phone.zdoc.ZR;
import com.drabelio.android.phone.zdoc.ui.BaseMaskView;
import com.drabelio.android.phone.zdoc.ui.ScanLiteMaskView;

import java.util.Collections;
import java.util.List;

public class AutoClassifyMaskViewLite extends ScanLiteMaskView {
    /**
     * 21/3 = 7. All eight radii are equal, so each corner of the rectangle is rounded by 7 on both
     * axes.
     */
    public static final float ROUND_CORNER = 21f / 3;
    public static final float[] BOTTOM_RADII = {ROUND_CORNER, ROUND_CORNER, ROUND_CORNER, ROUND_CORNER,
            ROUND_CORNER, ROUND_CORNER, ROUND_CORNER, ROUND_CORNER};
    private List<BaseMaskView.AbsMaskDrawer> coverMaskDrawerList;
    /**
     * The chained assignment makes both fields start as the same empty list until a style method
     * replaces them.
     */
    private List<BaseMaskView.AbsMaskDrawer> frameDrawerList = coverMaskDrawerList = Collections.EMPTY_LIST;

    public AutoClassifyMaskViewLite(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed here because setLineColor is overridden to do nothing, so later
        // colour requests leave the frame unchanged.
        mFramePaint.setColor(lineNormalColor);
        init();
    }

    public AutoClassifyMaskViewLite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFramePaint.setColor(lineNormalColor);
        init();
    }


    private Path createMRZFramePath() {
        Path destPath = new Path();
        // The line sits three quarters of the way down; for example, a top of 100 and a height of
        // 400 put it at y 400.
        float yMRZ = mCaptureRect.top + (mCaptureRect.height()) * 0.75f;
        destPath.moveTo(mCaptureRect.left, yMRZ);
        destPath.lineTo(mCaptureRect.right, yMRZ);
        destPath.addRoundRect(mCaptureRect, BOTTOM_RADII, Path.Direction.CCW);
        return destPath;
    }

    private Path createPath() {
        Path destPath = new Path();
        destPath.addRoundRect(mCaptureRect, BOTTOM_RADII, Path.Direction.CCW);
        return destPath;
    }

    private Path createWriteCoverPath() {
        // Works on a copy, so shrinking the top leaves mCaptureRect untouched; only the bottom
        // quarter is covered.
        RectF mDestCaptRect = new RectF(mCaptureRect);
        mDestCaptRect.top = mCaptureRect.top + mCaptureRect.height() * 0.75f;
        Path coverPath = new Path();
        coverPath.addRoundRect(mDestCaptRect, BOTTOM_RADII, Path.Direction.CCW);
        return coverPath;
    }

    private void init() {

        // Deferred with post because getWidth and getHeight are still 0 during the constructor.
        post(new Runnable() {
            @Override
            public void run() {
                if (mCaptureRect == null) {
                    mCaptureRect = calcCaptureRect(getWidth(), getHeight());
                }
                showDocStyleFrame();

            }
        });
    }

    @Override
    protected int calcAnimDelta() {
        return 0;
    }

    /**
     * Builds 12 points, three per corner, tracing an L of cornerLength along both edges; for
     * example, left 0, top 0 and length 20 give (0,20), (0,0), (20,0) for the top-left corner.
     */
    @Override
    protected void calcCornerPoints(final int cornerLength) {
        if (null == mCaptureRect) {
            mCaptureRect = calcCaptureRect(getWidth(), getHeight());
        }
        // calc corner point for stoke line
        float left = mCaptureRect.left;
        float top = mCaptureRect.top;
        float right = mCaptureRect.right;
        float bottom = mCaptureRect.bottom;
        rectCornerPoints = new float[]{
                // left-top corner
                left, top + cornerLength,
                left, top,
                left + cornerLength, top,

                // right-top corner
                right - cornerLength, top,
                right, top,
                right, top + cornerLength,

                //right-bottom corner
                right, bottom - cornerLength,
                right, bottom,
                right - cornerLength, bottom,

                //left-bottom corner
                left + cornerLength, bottom,
                left, bottom,
                left, bottom - cornerLength};
    }

    @Override
    protected List<BaseMaskView.AbsMaskDrawer> getCoverDrawer(int ration, int colorAlpha) {
        return coverMaskDrawerList;
    }

    @Override
    protected List<BaseMaskView.AbsMaskDrawer> getFrameDrawer(int cornerLength, int stokeColor) {
        return frameDrawerList;
    }

    @Override
    protected int getLineWidth() {
        return 5;
    }

    @Override
    public void setLineColor(int frameLineColor) {
    }

    @Override
    protected int getStokeWidth() {
        return 3;
    }

    /**
     * Replaces both lists with a single rounded-rectangle drawer each and redraws.
     */
    public void showDocStyleFrame() {
        BaseMaskView.CoverMaskDrawer coverMaskDrawer = new BaseMaskView.CoverMaskDrawer(createPath());
        coverMaskDrawerList = toList(coverMaskDrawer);
        BaseMaskView.FrameMaskDrawer topFrameMaskDrawer = new BaseMaskView.FrameMaskDrawer(createPath());
        frameDrawerList = toList(topFrameMaskDrawer);
        invalidate();
    }

    /**
     * The cover gets the rounded rectangle plus the white band, and the frame path adds the 75%
     * line.
     */
    public void showPassportStyleFrame() {

        BaseMaskView.CoverMaskDrawer coverMaskDrawer = new BaseMaskView.CoverMaskDrawer(createPath());
        MRZMarkDrawer mrZMarkDrawer = new MRZMarkDrawer(createWriteCoverPath());
        coverMaskDrawerList = toList(coverMaskDrawer, mrZMarkDrawer);
        BaseMaskView.FrameMaskDrawer frameMaskDrawer = new BaseMaskView.FrameMaskDrawer(createMRZFramePath());
        frameDrawerList = toList(frameMaskDrawer);
        invalidate();
    }

    /**
     * Fills its path with the z_white_50 colour and ignores the paint it is given. save and
     * restore keep the clip from affecting later drawing.
     */
    private class MRZMarkDrawer extends BaseMaskView.AbsMaskDrawer {
        public MRZMarkDrawer(Path path) {
            super(path);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.save();
            canvas.clipPath(mPath, Region.Op.INTERSECT);
            int bgColorInt = ContextCompat.getColor(AutoClassifyMaskViewLite.this.getContext(), ZR.color.z_white_50);
            canvas.drawColor(bgColorInt);
            canvas.restore();
        }
    }
}
