/*
 * Holds one shared composable lambda for the dashboard, reached through the INSTANCE singleton's
 * getComposable. When the composer says the body must run, it only opens and closes a trace event
 * while tracing is on and emits no UI. Otherwise it skips to the end of its group.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardScreenComposables {
    public static final DashboardScreenComposables INSTANCE = new DashboardScreenComposables();

    /**
     * composableLambdaInstance wraps the block under a fixed integer key with tracking off; the
     * static field means every caller of getComposable gets this same instance.
     */
    private static Function2 composable = ComposableLambdaKt.composableLambdaInstance(1516275918, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1516275918, changed, -1, "com.bridetix.puregold.shared.ui.screen.dashboard.ComposableSingletons$DashboardScreenKt.lambda$1516275918.<anonymous> (DashboardScreen.kt:73)");
            }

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
