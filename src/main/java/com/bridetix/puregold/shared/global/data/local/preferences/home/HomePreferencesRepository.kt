/*
 * Saves each flag with a one-key edit and observes it by mapping DataStore's data. A key never
 * saved and a read IOException both give false, so observers never see null or an IOException.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.home

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * Keeps the two home-screen flags as booleans; a flag never saved reads as false.
 */
class HomePreferencesRepository(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) : HomePreferences {
    private object HomeKeys {
        /**
         * Changing a key name makes flags saved earlier read as false.
         */
        val homeBannerKey = booleanPreferencesKey("home_banner_carousel")
        val homeFlagKey = booleanPreferencesKey("home_options_merchant")
    }

    override suspend fun saveHomeBanner(useCarousel: Boolean) {
        // Writes only its own key, leaving the other flag as it was.
        dataStore.edit { it[HomeKeys.homeBannerKey] = useCarousel }
    }

    override fun observeHomeBanner(): Flow<Boolean> = observe(HomeKeys.homeBannerKey)

    override suspend fun saveHomeFlag(isMerchant: Boolean) {
        dataStore.edit { it[HomeKeys.homeFlagKey] = isMerchant }
    }

    override fun observeHomeFlag(): Flow<Boolean> = observe(HomeKeys.homeFlagKey)

    /**
     * Re-emits on every store change, so saving one flag also re-emits the other, unchanged.
     */
    private fun observe(key: Preferences.Key<Boolean>): Flow<Boolean> =
        dataStore.data
            .catch { error -> if (error is IOException) emit(emptyPreferences()) else throw error }
            .map { it[key] ?: false }
}
