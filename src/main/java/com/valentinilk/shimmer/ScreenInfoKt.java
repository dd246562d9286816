/*
 * Returns the full display size as a Rect anchored at the origin, computing it once and keeping it
 * in the composition's remembered slot.
 */
package com.valentinilk.shimmer;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.geometry.Rect;

public abstract class ScreenInfoKt {
    /**
     * Because the value is remembered, later recompositions at the same call site get the first
     * Rect back even if the display metrics change. For example, a 1080 by 2400 pixel display
     * gives Rect(0, 0, 1080, 2400).
     */
    public static final Rect rememberWindowBounds(Composer composer, int changed) {
        Rect bounds;
        composer.startReplaceGroup(137725222);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(137725222, changed, -1, "com.valentinilk.shimmer.rememberWindowBounds (ScreenInfo.android.kt:8)");
        }
        // This inner group wraps the remember slot; it must be closed by the first endReplaceGroup below before
        // the outer group ends.
        composer.startReplaceGroup(1849434622);
        Object cached = composer.rememberedValue();
        if (cached == Composer.Companion.getEmpty()) {
            // Resources.getSystem() reads the system display metrics rather than the app's own
            // resources, so no Context is needed here.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            Rect newBounds = new Rect(0.0f, 0.0f, displayMetrics.widthPixels, displayMetrics.heightPixels);
            composer.updateRememberedValue(newBounds);
            cached = newBounds;
        }
        bounds = (Rect) cached;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return bounds;
    }
}
