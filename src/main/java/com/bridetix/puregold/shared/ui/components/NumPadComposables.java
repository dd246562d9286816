/*
 * Holds one Compose lambda, created once when the class loads and handed out through the getter.
 * Its body draws nothing; it only brackets an empty group with trace events when tracing is on.
 */
package com.bridetix.puregold.shared.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Contains all composable lambda expressions for the NumPad component.
 */
public final class NumPadComposables {

    public static final NumPadComposables INSTANCE = new NumPadComposables();
    /**
     * The key 779924372 is the same one passed to traceEventStart below, so trace events line up
     * with this lambda.
     */
    private static Function2 numPadLambda = ComposableLambdaKt.composableLambdaInstance(779924372, false, (Function2) (composer, changed) -> renderNumPad((Composer)composer, (Integer)changed));


    private static final Unit renderNumPad(Composer composer, int changed) {
        // The check (changed & 3) != 2 is passed as whether inputs changed. For example, changed =
        // 2 gives false, which lets the composer take the skip branch, while changed = 0 or 1 runs
        // the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(779924372, changed, -1, "com.bridetix.puregold.shared.ui.components.ComposableSingletons$NumPadKt.lambda$779924372.<anonymous> (NumPad.kt:283)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping must still close the group so the composer's slot positions stay
            // consistent.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public final Function2 getNumPadLambda() {
        return numPadLambda;
    }

}
