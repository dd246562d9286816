/*
 * Builds one default ShimmerConfig in a static block and exposes it through a composition local
 * whose default factory returns that config. The config combines an infinitely repeating animation
 * spec, a three-color brush with matching stops, a width of 400 and a rotation of 15.
 */
package com.valentinilk.shimmer;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.E_2;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.b0_2;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.collections.v;

public abstract class ShimmerDefaults {
    private static final ShimmerConfig shimmerConfig;
    private static final ProvidableCompositionLocal shimmerBrush;

    private static final ShimmerConfig getShimmerConfig() {
        return shimmerConfig;
    }

    public static final ProvidableCompositionLocal getShimmerBrush() {
        return shimmerBrush;
    }


    static {
        // RepeatMode.Restart makes each cycle start over from the beginning instead of playing
        // back in reverse.
        InfiniteRepeatableSpec animationSpec = AnimationSpecKt.e(ShimmerKeyframes.a(800, 1500, E_2.e()), RepeatMode.Restart, 0L, 4, null);
        int backgroundColor = b0_2.b.i();
        // The three brush colors carry alpha arguments 0.25, 1.0 and 0.25. They pair by index with
        // the stops 0, 0.5 and 1 below, so the fully opaque color sits in the middle of the
        // gradient, and both lists hold three entries.
        List brushColors = v.s(new Color[]{Color.h(Color.l(Color.Companion.g(), 0.25f, 0.0f, 0.0f, 0.0f, 14, null)), Color.h(Color.l(Color.Companion.g(), 1.0f, 0.0f, 0.0f, 0.0f, 14, null)), Color.h(Color.l(Color.Companion.g(), 0.25f, 0.0f, 0.0f, 0.0f, 14, null))});
        List stops = v.s(new Float[]{Float.valueOf(0.0f), Float.valueOf(0.5f), Float.valueOf(1.0f)});
        float shimmerWidth = Dp.g(400);
        float rotation = 15.0f;
        ShimmerConfig config = new ShimmerConfig(animationSpec, backgroundColor, rotation, brushColors, stops, shimmerWidth, null);
        shimmerConfig = config;
        // When no provider is present, every read of this local returns the same static config
        // object, built once when the class loads.
        shimmerBrush = CompositionLocalKt.f(() -> {
            return getShimmerConfig();
        });
    }
}
