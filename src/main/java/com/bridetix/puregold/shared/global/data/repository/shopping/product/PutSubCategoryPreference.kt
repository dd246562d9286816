/*
 * A suspending MutablePreferences receiver block storing the captured string under the
 * sub-category key, which the sub-category string flow reads back.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import androidx.datastore.preferences.core.MutablePreferences

private class PutSubCategoryPreference(
    private val value: String,
) : suspend MutablePreferences.() -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ProductRepositoryImpl.ProductPreferenceKeys.subCategoryKey] = value
    }
}
