/*
 * Takes a snapshot of the system display's width, height and density once, at construction, and
 * exposes only the width-to-height aspect ratio.
 */
package com.bridetix.puregold.shared.ui.components;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenMetrics {

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor reads from it.
     */
    private final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    private final int widthPixels;
    private final int heightPixels;
    private final float density;
    private final float aspectRatio;

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public ScreenMetrics() {
        this.widthPixels = this.displayMetrics.widthPixels;
        this.heightPixels = this.displayMetrics.heightPixels;
        this.density = this.displayMetrics.density;
        // Both sides are cast to float so the fraction survives; 1080 by 2400 gives 0.45 rather
        // than integer 0. A zero height gives Infinity, or NaN when the width is also zero.
        this.aspectRatio = (float) this.widthPixels / (float) this.heightPixels;
    }
}
