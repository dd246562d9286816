package com.bridetix.puregold.shared.global.data.repository.shopping.product

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Falls back to empty preferences when the data store cannot be read; other errors are rethrown.
private class IoErrorFallbackLambda : suspend FlowCollector<Preferences>.(Throwable) -> Unit {
    /**
     * Only IOException is treated as a recoverable read failure and becomes one empty snapshot, so
     * readers see defaults; any other exception propagates to the collector.
     */
    override suspend fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        if (e is IOException) collector.emit(emptyPreferences()) else throw e
    }
}
