/*
 * Dims the whole view, clears the capture rectangle out of the dim, then strokes the subclass's
 * frame and corner marks on top, all on every onDraw. Subclasses supply the cover and frame paths,
 * the corner points, the stroke widths in dp and the per-frame growth of the corners. This class
 * scales, dims and strokes them.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.List;

/**
 * The lighter scan mask: the preview dimmed but for the capture rectangle (an ID card's shape,
 * 0.85 of the view's width, centred), the subclass's frame over it, and corner marks
 * (rectCornerPoints, three points a corner) whose legs grow by calcAnimDelta.
 */
public abstract class ScanLiteMaskView extends BaseMaskView {

    /**
     * Height over width of the capture rect: on a 1080px-wide view, the rect is 918px wide and
     * about 579px tall, centred both ways.
     */
    private static final float CARD_RATIO = 0.63084114f;
    /**
     * Alpha of the black dim: 0x99 is 153 of 255, about 60% opaque.
     */
    private static final int COVER_ALPHA = 0x99;
    private static final int CORNER_LENGTH_DP = 20;

    protected RectF mCaptureRect;
    protected float[] rectCornerPoints;
    protected final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int lineNormalColor = Color.WHITE;
    private final Paint mCoverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanLiteMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ScanLiteMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Runs after this class's field initialisers, so lineNormalColor is already white. It runs
     * before a subclass's fields are set, so getStokeWidth and getLineWidth must not depend on
     * them. Widths are dp times density: 2dp at density 3 gives a 6px stroke.
     */
    private void initPaints() {
        float density = getResources().getDisplayMetrics().density;
        mCoverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(getStokeWidth() * density);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        // The corner paint takes lineNormalColor once; a later change to the field reaches it only
        // if the colour is set on the paint again.
        mCornerPaint.setColor(lineNormalColor);
        mCornerPaint.setStrokeWidth(getLineWidth() * density);
    }

    protected RectF calcCaptureRect(int width, int height) {
        float rectWidth = width * 0.85f;
        float rectHeight = rectWidth * CARD_RATIO;
        return new RectF((width - rectWidth) / 2, (height - rectHeight) / 2, (width + rectWidth) / 2, (height + rectHeight) / 2);
    }

    /** How much longer the corner marks are drawn this frame, in pixels. */
    protected abstract int calcAnimDelta();

    protected abstract void calcCornerPoints(int cornerLength);

    protected abstract List<AbsMaskDrawer> getCoverDrawer(int ration, int colorAlpha);

    protected abstract List<AbsMaskDrawer> getFrameDrawer(int cornerLength, int stokeColor);

    /** The corner marks' width, in dp. */
    protected abstract int getLineWidth();

    /** The frame's width, in dp. */
    protected abstract int getStokeWidth();

    public abstract void setLineColor(int frameLineColor);

    @Override
    protected void onDraw(Canvas canvas) {
        // Computed once, on the first draw, from the size at that time, and kept afterwards.
        if (mCaptureRect == null) {
            mCaptureRect = calcCaptureRect(getWidth(), getHeight());
        }
        int delta = calcAnimDelta();
        // 20dp at density 2.75 gives 55px, plus the animation delta.
        int cornerLength = (int) (CORNER_LENGTH_DP * getResources().getDisplayMetrics().density) + delta;
        // The dim and the clearing covers go into their own layer, so CLEAR erases only the dim
        // there and what lies below shows through once the layer is restored.
        int layer = canvas.saveLayer(null, null);
        canvas.drawARGB(COVER_ALPHA, 0, 0, 0);
        for (AbsMaskDrawer cover : getCoverDrawer(delta, COVER_ALPHA)) {
            cover.draw(canvas, mCoverPaint);
        }
        canvas.restoreToCount(layer);
        for (AbsMaskDrawer frame : getFrameDrawer(cornerLength, lineNormalColor)) {
            frame.draw(canvas, mFramePaint);
        }
        calcCornerPoints(cornerLength);
        Path corners = new Path();
        // calcCornerPoints must fill rectCornerPoints first. Every 6 floats are one corner's three
        // points: start, vertex and end. 24 floats give 4 corners, and leftover floats short of 6
        // are skipped by the integer division.
        for (int corner = 0; corner < rectCornerPoints.length / 6; corner++) {
            int at = corner * 6;
            corners.moveTo(rectCornerPoints[at], rectCornerPoints[at + 1]);
            corners.lineTo(rectCornerPoints[at + 2], rectCornerPoints[at + 3]);
            corners.lineTo(rectCornerPoints[at + 4], rectCornerPoints[at + 5]);
        }
        canvas.drawPath(corners, mCornerPaint);
    }
}
