/*
 * Fits a shape drawn in a fixed design frame to whatever size the view gets. On each draw pass it
 * computes a scale from the frame and the canvas, centres the scaled frame, translates the canvas
 * there and calls onRealDraw, where subclasses multiply their design coordinates by that scale.
 * The fill color and the stroke width derived during that pass are state the subclass reads while
 * drawing.
 */
package com.alipay.zoloz.zface.ui.animation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.zoloz.toyger.ZR;

/**
 * 加菲猫绘制:基本绘制抽象
 */
public abstract class GarfieldBaseView extends View {
    /**
     * 画笔fill Color
     */
    protected int mPaintFillColor = getDefaultFillColor();
    /**
     * 可做放大缩小
     */
    private float mScaleSize = 1f;
    /**
     * Fit scale from the last resizingApply, without the mScaleSize factor; getScaleStrokeWidth
     * reads it, so it only holds a real value once a draw pass has run.
     */
    private float mDefaultScale = 1f;

    public GarfieldBaseView(Context context) {
        super(context);
        init(context, null);
    }

    public GarfieldBaseView(Context context, AttributeSet attris) {
        super(context, attris);
        init(context, attris);
    }

    public GarfieldBaseView(Context context, AttributeSet attris, int defStyle) {
        super(context, attris, defStyle);
        init(context, attris);
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
        super.draw(canvas);
        // 通过空间维度计算scale
        RectF toRect = new RectF();
        // Recomputed on every draw from the current canvas size; toRect receives the centred area
        // the scaled frame occupies.
        float scale = resizingApply(getOriginalFrame(), new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight()), toRect);
        canvas.save();
        // Moving the origin to toRect's corner lets onRealDraw use scaled frame coordinates that
        // start at zero.
        canvas.translate(toRect.left, toRect.top);
        onRealDraw(canvas, scale);
        canvas.restore();
    }

    /**
     * 画笔路径规范于的坐标,更新只需更新规范坐标,最后通过此函数得到转换后的坐标
     * 默认：124 * 124
     */
    protected RectF getOriginalFrame() {
        return new RectF(0, 0, 124, 124);
    }

    /**
     * 获取默认的fill_color颜色
     */
    protected int getDefaultFillColor() {
        return Color.WHITE;
    }

    /**
     * 初始化
     */
    protected void init(Context context, AttributeSet attris) {

        TypedArray a = context.obtainStyledAttributes(attris, ZR.styleable.GarfieldBaseView);
        mPaintFillColor = a.getColor(ZR.styleable.GarfieldBaseView_fill_color, getDefaultFillColor());
        // Subclasses read their extra attributes here, which must happen before the array is
        // recycled below.
        onInit(a);
        // recycle the TypedArray
        a.recycle();
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 需要自定义初始化，可重载该函数
     */
    protected void onInit(TypedArray a) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 使用原始比例
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight;
        RectF rect = getOriginalFrame();
        // Height follows the frame's aspect ratio from the given width, ignoring the height spec;
        // a 337 by 237 frame at width 674 gives height 474.
        measuredHeight = (int) (measuredWidth * rect.height() / rect.width());
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 获取画笔宽度
     */
    protected float getStrokeWidth() {
        return 10f;
    }

    /**
     * 获取缩放后的画笔实际宽度
     */
    protected float getScaleStrokeWidth() {
        return getStrokeWidth() * mDefaultScale;
    }

    protected abstract void onRealDraw(Canvas canvas, float scale);

    /**
     * 根据空间维度自动缩放
     * @param rectOrigin
     *           原始空间大小
     * @param rectInCanvas
     *           画布空间大小
     *@param toRect
     *            绘制目标区域
     * return
     *      缩放比例
     */
    protected float resizingApply(RectF rectOrigin, RectF rectInCanvas, RectF toRect) {
        // Adds one stroke width to each frame dimension so half a stroke fits on every side; with
        // the default 124 by 124 frame, stroke 10 and a 268 by 268 canvas, scale is 268 / 134 = 2.
        float scale = Math.min(
                Math.abs((rectInCanvas.width() / (rectOrigin.width() + getStrokeWidth()))),
                Math.abs((rectInCanvas.height() / (rectOrigin.height() + getStrokeWidth())))
        );
        float defaultScale = scale;
        mDefaultScale = defaultScale;
        // mScaleSize only affects the geometry; mDefaultScale was stored first, so the stroke
        // width stays at the fit scale.
        if (mScaleSize != 1) {
            scale = scale * mScaleSize;
        }
        float scaleWidth = Math.abs((rectOrigin.width() * scale));
        float scaleHeight = Math.abs((rectOrigin.height() * scale));
        // Centres the scaled frame: in the example above it spans 248 pixels, so toRect runs from
        // 10 to 258, leaving 10 pixels, half of the 20-pixel scaled stroke, on each side.
        toRect.set(rectInCanvas.centerX() - scaleWidth / 2, rectInCanvas.centerY() - scaleHeight / 2, rectInCanvas.centerX() + scaleWidth / 2, rectInCanvas.centerY() + scaleHeight / 2);
        return scale;
    }

    /**
     * 设置画笔颜色
     *
     * @param paintFillColor
     */
    public void setPaintFillColor(int paintFillColor) {
        mPaintFillColor = paintFillColor;
        // postInvalidate may be called off the UI thread; the new color is used on the next draw
        // pass.
        postInvalidate();
    }

    /**
     * 设置绘制尺寸
     *
     * @param scale
     */
    public void setScaleSize(float scale) {
        mScaleSize = scale;
        postInvalidate();
    }

    /**
     * 获取绘制尺寸
     */
    public float getScaleSize() {
        return mScaleSize;
    }
}
