package text.chars;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.B0_2;
import androidx.test.platform.app.InstrumentationRegistry;

import kotlin.Unit;

public abstract class b_2 {

    public static final void b(Composer composer, int i) {
        Composer composer2 = composer.h(1587247798);
        // Trace begin and end calls must stay paired inside this branch.
        if (i != 0 || !composer2.j()) {
            if (ComposerKt.H()) {
                ComposerKt.P(1587247798, i, -1, "org.jetbrains.compose.resources.PreviewContextConfigurationEffect (AndroidContextProvider.kt:34)");
            }
            // The context is handed to the provider only when that local reads true.
            if ((Boolean) composer2.n(B0_2.a())) {
                AndroidContextProvider.Companion.b((Context) composer2.n(AndroidCompositionLocals_androidKt.g()));
            }
            if (ComposerKt.H()) {
                ComposerKt.O();
            }
        } else {
            composer2.K();
        }
        // Registers a restart lambda reusing the same changed flags; skipped when no scope is
        // returned.
        ScopeUpdateScope scope = composer2.l();
        if (scope != null) {
            scope.a((composer3, i2) -> c(i, (Composer) composer3, ((Integer) i2).intValue()));
        }
    }

    // restarts the composable with the forced-change flag set
    private static final Unit c(int changed, Composer comp, int param) {
        b(comp, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }

    public static final Context d() {
        return AndroidContextProvider.Companion.a();
    }

    /**
     * Works only under an instrumentation test runner.
     */
    public static final Context e() {
        Context context = InstrumentationRegistry.getInstrumentation().getContext();
        return context;
    }
}
