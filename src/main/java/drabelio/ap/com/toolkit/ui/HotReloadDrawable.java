/*
 * Builds title-bar background drawables in code from colours read through R2, either plain or with
 * a thin bottom divider line.
 */
package drabelio.ap.com.toolkit.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import drabelio.ap.com.toolkit.R2;

public class HotReloadDrawable {
    /**
     * Builds a new ColorDrawable on each call from the colour R2 returns at that moment.
     */
    private static ColorDrawable getColortDrawable() {
        int color = R2.color.titlebar_color();
        ColorDrawable statusBarDrawable = new ColorDrawable(color);
        return statusBarDrawable;
    }
    public static Drawable titlebar_bg(){
        ColorDrawable statusBarDrawable = getColortDrawable();
        ShapeDrawable bottomShapeDrawable = new ShapeDrawable();
        int bottomColor = R2.color.titlebar_split_line_color();
        bottomShapeDrawable.getPaint().setColor(bottomColor);
        // LayerDrawable insets each later layer by this padding, so the bar colour stops one pixel
        // short and the divider colour shows only along the bottom edge.
        bottomShapeDrawable.setPadding(0, 0, 0, 1);
        // Order matters: index 0 is drawn first, so the divider shape lies beneath the bar colour.
        Drawable[] drawables = new Drawable[2];
        drawables[0] = bottomShapeDrawable;
        drawables[1] = statusBarDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        return layerDrawable;
    }
    public static Drawable titlebar_bg_without_line(){
        ColorDrawable statusBarDrawable = getColortDrawable();
        return statusBarDrawable;
    }
}
