/*
 * Builds rounded-rectangle button backgrounds in code, one static factory per style, each pulling
 * its fill and border colors from a resource holder. Every call returns a new GradientDrawable, so
 * callers get separate instances.
 */
package com.drabelio.android.phone.zdoc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.drabelio.android.phone.zdoc.ZdocResources;
import com.drabelio.android.phone.zdoc.scan.ZdocScanResources;

public class HotReloadLiteDrawable {
    public static Drawable zdoc_confirm_bg(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ZdocResources.color.zdoc_submit_bg());
        // The stroke width is in raw pixels, so unlike the corner radius it stays one pixel thick
        // at every screen density.
        gd.setStroke(1, ZdocResources.color.zdoc_submit_border_color());
        // The corner radius is 20 dp converted to pixels, e.g. density 2.0 gives 40 px and density
        // 3.0 gives 60 px.
        gd.setCornerRadius(20.0f * (context.getResources().getDisplayMetrics().density));
        return gd;
    }

    /**
     * Same shape as zdoc_confirm_bg, but colored from the scan resource set's submit colors.
     */
    public static Drawable zdoc_scan_confirm_bg(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ZdocScanResources.color.zdoc_scan_submit_bg());
        gd.setStroke(1, ZdocScanResources.color.zdoc_scan_submit_border_color());
        gd.setCornerRadius(20.0f * (context.getResources().getDisplayMetrics().density));
        return gd;
    }

    /**
     * Same shape again, colored from the scan resource set's retake colors.
     */
    public static Drawable zdoc_scan_x_bg(Context context) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ZdocScanResources.color.zdoc_scan_retake_bg());
        gd.setStroke(1, ZdocScanResources.color.zdoc_scan_retake_border_color());
        gd.setCornerRadius(20.0f * (context.getResources().getDisplayMetrics().density));
        return gd;
    }
}
