/*
 * Gives the scan masks their base view and their drawers. Each drawer holds one Path and draws it
 * with whatever paint its caller passes.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Base of the document scan's masks: the drawers that a mask is made of, each one path drawn with
 * the paint that the mask hands it (the cover's paint clears, the frame's strokes).
 */
public abstract class BaseMaskView extends View {

    public BaseMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the arguments array, so subclasses can
     * iterate over it or set items but cannot add or remove any.
     */
    protected static List<AbsMaskDrawer> toList(AbsMaskDrawer... drawers) {
        return Arrays.asList(drawers);
    }

    public abstract static class AbsMaskDrawer {
        protected final Path mPath;

        public AbsMaskDrawer(Path path) {
            mPath = path;
        }

        /**
         * Only the reference to the Path is kept, so changing that Path object later changes what
         * the next draw shows.
         */
        public void draw(Canvas canvas, Paint paint) {
            canvas.drawPath(mPath, paint);
        }
    }

    /** A part of the cover: drawn with the cover's paint, it is cleared, so the preview shows through. */
    public static class CoverMaskDrawer extends AbsMaskDrawer {
        public CoverMaskDrawer(Path path) {
            super(path);
        }
    }

    /** A line of the frame, stroked with the frame's paint. */
    public static class FrameMaskDrawer extends AbsMaskDrawer {
        public FrameMaskDrawer(Path path) {
            super(path);
        }
    }
}
