/*
 * Draws four rounded corner brackets in a 337 by 237 design frame, scaled by the factor the base
 * class passes in. Each bracket is a short vertical line, a cubic curve and a short horizontal
 * line stroked with the current fill color, and the right and bottom brackets mirror the top-left
 * one. The Paint and Path objects are static, so every instance shares them and each is reset
 * before use.
 */
package com.alipay.zoloz.zface.ui.animation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class GarfieldCornerView extends GarfieldBaseView {


    public GarfieldCornerView(Context context) {
        super(context);
    }

    public GarfieldCornerView(Context context, AttributeSet attris) {
        super(context, attris);
    }

    public GarfieldCornerView(Context context, AttributeSet attris, int defStyle) {
        super(context, attris, defStyle);
    }

    @Override
    protected RectF getOriginalFrame() {
        // Design frame for the corner coordinates below; its 337 by 237 ratio also sets the view's
        // measured height.
        return new RectF(0, 0, 337, 237);
    }

    @Override
    protected void onRealDraw(Canvas canvas, float scale) {

        Paint paint = CacheForCanvas1.paint;
        int paintFillColor = mPaintFillColor;

        // 左上角
        Path stroke1CopyPath = CacheForCanvas1.stroke1CopyPath;
        // Reset because the coordinates depend on the current scale and would otherwise be
        // appended to the previous draw's path.
        stroke1CopyPath.reset();
        // Top-left bracket: from (0, 30.43) up to (0, 11.7), curving to (11.46, 0), then right to
        // (31.24, 0), all in frame units times scale.
        stroke1CopyPath.moveTo(0 * scale, 30.43f * scale);
        stroke1CopyPath.lineTo(0 * scale, 11.7f * scale);
        stroke1CopyPath.cubicTo(0 * scale, 5.24f * scale, 5.13f * scale, 0 * scale, 11.46f * scale, 0 * scale);
        stroke1CopyPath.lineTo(31.24f * scale, 0 * scale);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Stroke width is 10 times the fit scale and does not include mScaleSize, so changing the
        // size leaves line thickness unchanged.
        paint.setStrokeWidth(getScaleStrokeWidth());
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(paintFillColor);
        canvas.drawPath(stroke1CopyPath, paint);
        canvas.restore();


        // 左下角
        Path stroke3CopyPath = CacheForCanvas1.stroke3CopyPath;
        stroke3CopyPath.reset();
        // Bottom-left mirrors the top-left vertically: each y becomes 237 minus y, so 30.43
        // becomes 206.57 and 5.24 becomes 231.76.
        stroke3CopyPath.moveTo(0 * scale, 206.57f * scale);
        stroke3CopyPath.lineTo(0 * scale, 225.3f * scale);
        stroke3CopyPath.cubicTo(0 * scale, 231.76f * scale, 5.13f * scale, 237 * scale, 11.46f * scale, 237 * scale);
        stroke3CopyPath.lineTo(31.24f * scale, 237 * scale);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(getScaleStrokeWidth());
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(paintFillColor);
        canvas.drawPath(stroke3CopyPath, paint);
        canvas.restore();


        // 右上角
        Path stroke5CopyPath = CacheForCanvas1.stroke5CopyPath;
        stroke5CopyPath.reset();
        // Top-right mirrors the top-left horizontally: each x becomes 337 minus x, so 11.46
        // becomes 325.54 and 31.24 becomes 305.76.
        stroke5CopyPath.moveTo(337 * scale, 30.43f * scale);
        stroke5CopyPath.lineTo(337 * scale, 11.7f * scale);
        stroke5CopyPath.cubicTo(337 * scale, 5.24f * scale, 331.87f * scale, 0 * scale, 325.54f * scale, 0 * scale);
        stroke5CopyPath.lineTo(305.76f * scale, 0 * scale);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(getScaleStrokeWidth());
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(paintFillColor);
        canvas.drawPath(stroke5CopyPath, paint);
        canvas.restore();


        // 右下角
        Path stroke7CopyPath = CacheForCanvas1.stroke7CopyPath;
        stroke7CopyPath.reset();
        // Bottom-right applies both mirrors and ends at (305.76, 237).
        stroke7CopyPath.moveTo(337 * scale, 206.57f * scale);
        stroke7CopyPath.lineTo(337 * scale, 225.3f * scale);
        stroke7CopyPath.cubicTo(337 * scale, 231.76f * scale, 331.87f * scale, 237 * scale, 325.54f * scale, 237 * scale);
        stroke7CopyPath.lineTo(305.76f * scale, 237 * scale);
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(getScaleStrokeWidth());
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(paintFillColor);
        canvas.drawPath(stroke7CopyPath, paint);
        canvas.restore();


    }

    /**
     * Static holders created once and shared by every instance, so draws of different views reuse
     * the same Paint and Path objects.
     */
    private static class CacheForCanvas1 {
        private static Paint paint = new Paint();
        private static Path stroke1CopyPath = new Path();
        private static RectF stroke3CopyRect = new RectF();
        private static Path stroke3CopyPath = new Path();
        private static Path stroke5CopyPath = new Path();
        private static Path stroke7CopyPath = new Path();
    }

}
