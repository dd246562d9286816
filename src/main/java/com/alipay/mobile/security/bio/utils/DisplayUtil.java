/*
 * Both answers come from the display metrics of the context's resources.
 */
package com.alipay.mobile.security.bio.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the capture SDKs' views: dp to pixels, and the display's size in pixels.
 */
public class DisplayUtil {

    public static int dip2px(Context context, int dip) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5, which becomes 28 px.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width becomes x and height becomes y, both in pixels.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
