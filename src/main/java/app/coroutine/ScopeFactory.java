package app.coroutine;

import app.lang.NotImplementedError;

import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;

import kotlinx.coroutines.V0_2;
import kotlinx.coroutines.d0_2;

public abstract class ScopeFactory {

    public static final CloseableCoroutineScope createScope() {

        CoroutineContext dispatcher;

        // When the main dispatcher is unavailable (NotImplementedError or IllegalStateException),
        // the scope runs without one.
        try {
            dispatcher = d0_2.c().Y0();
        } catch (NotImplementedError | IllegalStateException td) {
            dispatcher = EmptyCoroutineContext.INSTANCE;
        }

        // V0_2.b is combined with the chosen context whichever branch was taken.
        return new CloseableCoroutineScope(dispatcher.plus(V0_2.b(null, 1, null)));
    }
}
