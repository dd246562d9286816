package com.drabelio.zeta.zdoc.ui.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The document scan's mask over the camera preview, assignWidth x assignHeight: the preview is
 * dimmed but for the capture rectangle, a document's shape (height = ratio x width, the width
 * 0.85 of the view's) whose centre sits at assignRatio of the view's height. The subclass gives
 * the cover's and the frame's paths and the corner marks (rectCornerPoints, three points a
 * corner).
 */
public abstract class BaseMaskView extends View {

    private static final int DIM_COLOR = 0x99000000;
    private static final int CORNER_LENGTH_DP = 20;

    protected RectF mCaptureRect;
    protected float[] rectCornerPoints;

    private final float assignRatio;
    private final float ratio;
    private final int assignWidth;
    private final int assignHeight;
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseMaskView(Context context, float assignRatio, float ratio, int assignWidth, int assignHeight) {
        super(context);
        this.assignRatio = assignRatio;
        this.ratio = ratio;
        this.assignWidth = assignWidth;
        this.assignHeight = assignHeight;
        float density = context.getResources().getDisplayMetrics().density;
        coverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(getStokeWidth() * density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(getCornerStokeWidth() * density);
    }

    protected abstract void calcCornerPoints(int cornerLength, int width, int height);

    protected abstract List<MaskDrawer> getCoverDrawer(int width, int height);

    protected abstract List<MaskDrawer> getFrameDrawer(int width, int height);

    /** The frame's line width, in dp. */
    protected abstract int getStokeWidth();

    /** The corner marks' line width, in dp. */
    protected abstract int getLineWidth();

    protected int getCornerStokeWidth() {
        return getLineWidth();
    }

    protected RectF calcCaptureRect(int width, int height) {
        float rectWidth = width * 0.85f;
        float rectHeight = rectWidth * ratio;
        float left = (width - rectWidth) / 2;
        float top = height * assignRatio - rectHeight / 2;
        return new RectF(left, top, left + rectWidth, top + rectHeight);
    }

    protected List<MaskDrawer> toList(MaskDrawer... drawers) {
        return Arrays.asList(drawers);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(assignWidth, widthMeasureSpec), resolveSize(assignHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (mCaptureRect == null) {
            mCaptureRect = calcCaptureRect(width, height);
        }
        int layer = canvas.saveLayer(0, 0, width, height, null);
        canvas.drawColor(DIM_COLOR);
        for (MaskDrawer drawer : getCoverDrawer(width, height)) {
            drawer.draw(canvas, coverPaint);
        }
        canvas.restoreToCount(layer);
        for (MaskDrawer drawer : getFrameDrawer(width, height)) {
            drawer.draw(canvas, framePaint);
        }
        calcCornerPoints((int) (CORNER_LENGTH_DP * getResources().getDisplayMetrics().density), width, height);
        // each corner: from the end of one leg to the corner, then to the end of the other
        for (int i = 0; i + 5 < rectCornerPoints.length; i += 6) {
            canvas.drawLine(rectCornerPoints[i], rectCornerPoints[i + 1], rectCornerPoints[i + 2], rectCornerPoints[i + 3], cornerPaint);
            canvas.drawLine(rectCornerPoints[i + 2], rectCornerPoints[i + 3], rectCornerPoints[i + 4], rectCornerPoints[i + 5], cornerPaint);
        }
    }

    /** One path of the mask, drawn with the paint that the mask hands it. */
    protected abstract class MaskDrawer {
        protected final Path path;

        public MaskDrawer(Path path) {
            this.path = path;
        }

        public void draw(Canvas canvas, Paint paint) {
            canvas.drawPath(path, paint);
        }
    }

    /** A part of the cover: drawn with the cover's paint, it is cleared, so the preview shows through. */
    protected class CoverDrawer extends MaskDrawer {
        public CoverDrawer(Path path) {
            super(path);
        }
    }

    /** A line of the frame, stroked with the frame's paint. */
    protected class FrameDrawer extends MaskDrawer {
        public FrameDrawer(Path path) {
            super(path);
        }
    }
}
