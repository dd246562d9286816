package com.bridetix.puregold.shared.global.data.local.preferences.token

import kotlinx.coroutines.flow.Flow

/**
 * Token store. Access and refresh tokens can each be cleared separately. The id token has a save
 * but no clear or observe method here.
 */
interface TokenPreferences {

    /**
     * Save access token
     *
     * @param accessToken
     */
    suspend fun saveAccessToken(accessToken: String)

    /**
     * Clear access token
     */
    suspend fun clearAccessToken()

    /**
     * Observe access token
     */
    fun observeAccessToken(): Flow<CharSequence?>

    /**
     * Save refresh token
     *
     * @param refreshToken
     */
    suspend fun saveRefreshToken(refreshToken: String)

    /**
     * Clear refresh token
     */
    suspend fun clearRefreshToken()

    /**
     * Save id token
     *
     * @param idToken
     */
    suspend fun saveIdToken(idToken: String)
}
