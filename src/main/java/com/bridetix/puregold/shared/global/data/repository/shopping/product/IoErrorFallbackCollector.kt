package com.bridetix.puregold.shared.global.data.repository.shopping.product

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

// Falls back to empty preferences when the data store cannot be read; other errors are rethrown.
private class IoErrorFallbackCollector : suspend FlowCollector<Preferences>.(Throwable) -> Unit {
    /**
     * Only IOException is turned into an empty snapshot so collection continues with defaults;
     * every other exception, including cancellation, is rethrown unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        if (e is IOException) collector.emit(emptyPreferences()) else throw e
    }
}
