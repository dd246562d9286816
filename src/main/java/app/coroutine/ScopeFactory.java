/*
 * Builds a closeable coroutine scope on the immediate main dispatcher under a SupervisorJob, so
 * one failed child does not cancel the others.
 */
package app.coroutine;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class ScopeFactory {

    public static final CloseableCoroutineScope createScope() {

        CoroutineContext dispatcher;

        try {
            dispatcher = Dispatchers.getMain().getImmediate();
        } catch (NotImplementedError | IllegalStateException td) {
            dispatcher = EmptyCoroutineContext.INSTANCE;
        }

        // SupervisorJob() is combined with the chosen context whichever branch was taken.
        return new CloseableCoroutineScope(dispatcher.plus(SupervisorKt.SupervisorJob(null)));
    }
}
