package com.bridetix.puregold.shared.global.data.local.preferences.login

import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse

import kotlinx.coroutines.flow.Flow

/**
 * Login store. Save and clear are suspending calls, and the login data is read through a Flow.
 */
interface LoginPreferences {

    /**
     * Save login
     *
     * @param response
     */
    suspend fun saveLogin(response: LoginResponse)

    /**
     * Observe login data
     */
    fun observeLogin(): Flow<LoginResponse?>

    /**
     * Clear Login
     */
    suspend fun clearLogin()
}
