/*
 * Supplies its BaseMaskView superclass with paths for a passport-style capture area, all built
 * from the shared rectangle mCaptureRect. The cover hooks return the whole rounded rectangle plus
 * a second region over only its bottom quarter. The frame hook returns the rounded outline with a
 * horizontal line at three-quarters height. calcCornerPoints fills mCaptureRect when it is null
 * and derives the corner points from it; the path builders read mCaptureRect without that check,
 * so it must already be set.
 */
package com.drabelio.zeta.zdoc.ui.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import androidx.core.content.ContextCompat;

import java.util.List;

import resource.ColorRes;

public class PassportHalfFrameMaskView extends BaseMaskView {

    public static final float ROUND_CORNER = 7f;
    /**
     * Despite the name, all eight values, an x and y radius for each of the four corners in
     * Path.addRoundRect order, are 7, so every corner is rounded equally.
     */
    public static final float[] BOTTOM_RADII =
            new float[]{ROUND_CORNER, ROUND_CORNER, ROUND_CORNER, ROUND_CORNER, ROUND_CORNER, ROUND_CORNER,
                    ROUND_CORNER, ROUND_CORNER};

    public PassportHalfFrameMaskView(Context context, float assignRatio, int assignWidth,
                                     int assignHeight) {
        super(context, assignRatio, 0.7022472f, assignWidth, assignHeight);
    }

    public PassportHalfFrameMaskView(Context context, int assignWidth, int assignHeight) {
        this(context, 0.38f, assignWidth, assignHeight);
    }

    private Path makeHalfFramePath() {
        Path framePath = new Path();
        // For example, top 100 and height 200 give lineY 250. The line is an open subpath,
        // separate from the closed rounded rectangle added after it.
        float lineY = mCaptureRect.top + 0.75f * mCaptureRect.height();
        framePath.moveTo(mCaptureRect.left, lineY);
        framePath.lineTo(mCaptureRect.right, lineY);
        framePath.addRoundRect(mCaptureRect, BOTTOM_RADII, Path.Direction.CCW);
        return framePath;
    }

    private Path makeCoverPath() {
        Path coverPath = new Path();
        coverPath.addRoundRect(mCaptureRect, BOTTOM_RADII, Path.Direction.CCW);
        return coverPath;
    }

    private Path makeHalfCoverPath() {
        RectF halfRect = new RectF(mCaptureRect);
        // The height is taken from mCaptureRect, which stays unchanged, so the new top sits 75%
        // down. A rectangle spanning 100 to 300 becomes 250 to 300, its bottom quarter.
        halfRect.top += 0.75f * mCaptureRect.height();
        Path coverPath = new Path();
        coverPath.addRoundRect(halfRect, BOTTOM_RADII, Path.Direction.CCW);
        return coverPath;
    }

    @Override
    protected void calcCornerPoints(int cornerLength, int width, int height) {
        if (mCaptureRect == null) {
            mCaptureRect = calcCaptureRect(width, height);
        }
        float left = mCaptureRect.left;
        float top = mCaptureRect.top;
        float right = mCaptureRect.right;
        float bottom = mCaptureRect.bottom;
        float len = cornerLength;
        // Twelve points, three per corner, clockwise from top-left: a point len along one edge,
        // the corner itself, then a point len along the other edge. With left 10, top 20 and len
        // 5, the first three are (10,25), (10,20) and (15,20).
        rectCornerPoints = new float[]{
                // left top
                left, top + len,
                left, top,
                left + len, top,
                // top right
                right - len, top,
                right, top,
                right, top + len,
                // right bottom
                right, bottom - len,
                right, bottom,
                right - len, bottom,
                // bottom left
                left + len, bottom,
                left, bottom,
                left, bottom - len};
    }

    @Override
    protected List<MaskDrawer> getCoverDrawer(int width, int height) {
        return toList(
                new CoverDrawer(makeCoverPath()),
                new HalfFrameCoverDrawer(makeHalfCoverPath())
        );
    }

    @Override
    protected List<MaskDrawer> getFrameDrawer(int width, int height) {
        return toList(new FrameDrawer(makeHalfFramePath()));
    }

    @Override
    protected int getStokeWidth() {
        return 3;
    }

    @Override
    protected int getLineWidth() {
        return 5;
    }

    private class HalfFrameCoverDrawer extends MaskDrawer {

        public HalfFrameCoverDrawer(Path path) {
            super(path);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.save();
            // The INTERSECT clip confines drawColor, which fills the whole clip area, to the
            // bottom-quarter path. restore then removes the clip so that later drawing on the
            // canvas is not limited by it.
            canvas.clipPath(path, Region.Op.INTERSECT);
            canvas.drawColor(
                    ContextCompat.getColor(getContext(), ColorRes.maskCoverColor));
            canvas.restore();
        }
    }
}
