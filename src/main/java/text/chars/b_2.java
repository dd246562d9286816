/*
 * Provides Compose resource helpers for Android. A composable effect stores the current
 * LocalContext as the shared Android context, but only while Compose runs in inspection mode. Two
 * accessors return that stored context and the instrumentation context. The effect follows the
 * restart-group protocol: it opens a group, runs or skips its body, then registers a lambda that
 * reruns it with forced flags.
 */
package text.chars;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.test.platform.app.InstrumentationRegistry;

import kotlin.Unit;

import org.jetbrains.compose.resources.AndroidContextProvider;

public abstract class b_2 {

    public static final void b(Composer composer, int i) {
        Composer composer2 = composer.startRestartGroup(1587247798);
        // The body runs when change flags are passed or the composer cannot skip. Otherwise the
        // whole group is skipped, since the effect has no inputs to compare.
        if (i != 0 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1587247798, i, -1, "org.jetbrains.compose.resources.PreviewContextConfigurationEffect (AndroidContextProvider.kt:34)");
            }
            // The context is recorded only in inspection mode; at normal runtime this call changes
            // nothing.
            if ((Boolean) composer2.consume(InspectionModeKt.getLocalInspectionMode())) {
                AndroidContextProvider.Companion.setANDROID_CONTEXT((Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            // Registers a restart lambda so that Compose can rerun this effect when its scope
            // recomposes.
            scope.updateScope((composer3, i2) -> c(i, (Composer) composer3, ((Integer) i2).intValue()));
        }
    }

    // restarts the composable with the forced-change flag set
    private static final Unit c(int changed, Composer comp, int param) {
        // updateChangedFlags adjusts the caller's bits before the rerun. Setting bit 1 first makes
        // that rerun execute the body instead of skipping it.
        b(comp, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final Context d() {
        return AndroidContextProvider.Companion.getANDROID_CONTEXT();
    }

    public static final Context e() {
        // Needs a registered instrumentation, as in instrumented tests; otherwise
        // InstrumentationRegistry throws instead of returning a context.
        Context context = InstrumentationRegistry.getInstrumentation().getContext();
        return context;
    }
}
