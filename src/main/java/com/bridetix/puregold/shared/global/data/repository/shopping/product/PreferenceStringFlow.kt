/*
 * Adapts a preferences flow into a string flow without operators: collecting it collects the
 * upstream, and a nested collector forwards one string per snapshot, in upstream order.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the stored sub-category, or an empty string when unset.
private class PreferenceStringFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PreferenceStringCollector(collector))
    }

    private class PreferenceStringCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // Unset and stored empty values both arrive downstream as an empty string.
            collector.emit(value[ProductRepositoryImpl.ProductPreferenceKeys.subCategoryKey] ?: "")
        }
    }
}
