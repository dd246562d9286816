/*
 * Looks up strings and drawables at call time through the application context held by
 * ConfigCenter. Each call therefore reads the resource under the current configuration, and that
 * context must be set first.
 */
package com.alipay.zoloz.toyger;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alipay.zoloz.config.ConfigCenter;
import com.drabelio.builder.R;

/**
 * The Garfield face screen's texts and images, read through the flow's application context.
 */
public final class R2_2 {
    private R2_2() {
    }

    private static Context context() {
        // Fetched on every call rather than cached, so a context set later is still picked up.
        return ConfigCenter.getInstance().getApplicationContext();
    }

    public static final class string {
        public static String zface_processing() {
            return context().getString(R.string.zface_processing);
        }

        public static String zface_garfield_show_face() {
            return context().getString(R.string.zface_garfield_show_face);
        }

        public static String zface_garfield_scan_face() {
            return context().getString(R.string.zface_garfield_scan_face);
        }
    }

    public static final class drawable {
        public static Drawable garfield_face_bg() {
            // Context.getDrawable(int) needs API level 21 or higher.
            return context().getDrawable(R.drawable.garfield_face_bg);
        }

        public static Drawable garfield_x_bg() {
            return context().getDrawable(R.drawable.garfield_x_bg);
        }
    }
}
