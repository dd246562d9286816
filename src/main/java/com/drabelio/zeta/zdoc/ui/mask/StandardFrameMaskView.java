/*
 * Supplies its BaseMaskView superclass with paths for a plain capture area built from
 * mCaptureRect: one rounded-rectangle cover and a frame of four straight edges that stop short of
 * each corner. calcCornerPoints and makeCornerPath fill mCaptureRect from the view's current
 * getWidth() and getHeight() when it is null. makeCoverPath expects mCaptureRect to be set
 * already.
 */
package com.drabelio.zeta.zdoc.ui.mask;

import android.content.Context;
import android.graphics.Path;

import java.util.List;

public class StandardFrameMaskView extends BaseMaskView {

    public StandardFrameMaskView(Context context, float assignRatio, int assignWidth,
                                 int assignHeight) {
        super(context, assignRatio, 0.63084114f, assignWidth, assignHeight);
    }

    public StandardFrameMaskView(Context context, int assignWidth, int assignHeight) {
        this(context, 0.38f, assignWidth, assignHeight);
    }

    private Path makeCoverPath() {
        Path coverPath = new Path();
        // Both corner radii are 7, the same radius the passport mask applies to each corner.
        coverPath.addRoundRect(mCaptureRect, 7, 7, Path.Direction.CCW);
        return coverPath;
    }

    private Path makeCornerPath() {
        if (mCaptureRect == null) {
            mCaptureRect = calcCaptureRect(getWidth(), getHeight());
        }
        // Each edge begins with its own moveTo, so the four segments stay unconnected. Each is
        // shortened by offset at both ends: with left 0, right 100 and offset 8, the top edge runs
        // from 8 to 92, leaving gaps at the corners.
        Path framePath = new Path();
        int stroke = getCornerStokeWidth();
        // The stroke is scaled by display density and then truncated, so stroke 3 at density 2.75
        // gives 8.25, which becomes an offset of 8.
        int offset = (int) (stroke * this.getContext().getResources().getDisplayMetrics().density);
        // top
        framePath.moveTo(mCaptureRect.left + offset, mCaptureRect.top);
        framePath.lineTo(mCaptureRect.right - offset, mCaptureRect.top);

        // right
        framePath.moveTo(mCaptureRect.right, mCaptureRect.top + offset);
        framePath.lineTo(mCaptureRect.right, mCaptureRect.bottom - offset);

        // bottom
        framePath.moveTo(mCaptureRect.right - offset, mCaptureRect.bottom);
        framePath.lineTo(mCaptureRect.left + offset, mCaptureRect.bottom);

        // left
        framePath.moveTo(mCaptureRect.left, mCaptureRect.bottom - offset);
        framePath.lineTo(mCaptureRect.left, mCaptureRect.top + offset);
        return framePath;
    }

    @Override
    protected void calcCornerPoints(int cornerLength, int width, int height) {
        if (mCaptureRect == null) {
            // Uses the view's own getWidth() and getHeight() rather than the width and height
            // arguments; both return zero until the view has been laid out.
            mCaptureRect = calcCaptureRect(getWidth(), getHeight());
        }
        float left = mCaptureRect.left;
        float top = mCaptureRect.top;
        float right = mCaptureRect.right;
        float bottom = mCaptureRect.bottom;
        float len = cornerLength;
        // The points follow the same layout as the passport mask: twelve points, clockwise, three
        // per corner, spaced len from each corner.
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
                new CoverDrawer(makeCoverPath())
        );
    }

    @Override
    protected List<MaskDrawer> getFrameDrawer(int width, int height) {
        return toList(new FrameDrawer(makeCornerPath()));
    }

    @Override
    protected int getStokeWidth() {
        return 3;
    }

    @Override
    protected int getLineWidth() {
        return 5;
    }
}
