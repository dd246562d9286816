/*
 * A suspending MutablePreferences receiver block that stores the captured string under the
 * category-class key, replacing any earlier value.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import androidx.datastore.preferences.core.MutablePreferences

private class PutCategoryClassPreference(
    private val value: String,
) : suspend MutablePreferences.() -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ProductRepositoryImpl.ProductPreferenceKeys.categoryClassKey] = value
    }
}
