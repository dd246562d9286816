/*
 * Holds one shared composable lambda, reached through INSTANCE.getComposable, that draws an icon
 * built from the close drawable with no content description. The drawing runs only when the
 * composer requires it, with trace events around it while tracing is on. Otherwise the lambda
 * skips to its group end.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.q_2;

import resources.DrawableResources;
import app.resources.Resources2;

public final class DialogSelfCheckoutComposables {
    public static final DialogSelfCheckoutComposables INSTANCE = new DialogSelfCheckoutComposables();

    private static Function2 composable = ComposableLambdaKt.composableLambdaInstance(-279827295, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-279827295, changed, -1, "com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout.ComposableSingletons$DialogSelfCheckoutKt.lambda$-279827295.<anonymous> (DialogSelfCheckout.kt:117)");
            }

            // The close drawable comes from DrawableResources.getClose on the Resources2.Drawables
            // singleton and passes through q_2.r, together with the composer, before it reaches
            // Icon.
            IconKt.Icon(q_2.r(DrawableResources.getClose(Resources2.Drawables.INSTANCE), composer, 0), null, null, 0L, composer, 0x30, 0xc);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    });

    public final Function2 getComposable() {
        return composable;
    }
}
