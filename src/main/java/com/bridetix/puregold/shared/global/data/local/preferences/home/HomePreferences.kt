package com.bridetix.puregold.shared.global.data.local.preferences.home

import kotlinx.coroutines.flow.Flow

/**
 * Home-screen flags. Each boolean is saved by a suspending call and read back through a Flow.
 */
interface HomePreferences {

    /**
     * Save home banner flag
     */
    suspend fun saveHomeBanner(useCarousel: Boolean)

    /**
     * Observe home banner flag
     */
    fun observeHomeBanner(): Flow<Boolean>

    /**
     * Save home options flag
     */
    suspend fun saveHomeFlag(isMerchant: Boolean)

    /**
     * Observe home options flag
     */
    fun observeHomeFlag(): Flow<Boolean>


}
