/*
 * Keeps the app launch record: saving suspends and must run in a coroutine, and reading it back is
 * a Flow whose value may be null.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.app

import com.bridetix.puregold.shared.global.data.model.preferencemodel.AppLaunchModel

import kotlinx.coroutines.flow.Flow

interface AppLaunchPreferences {

    /**
     * Observe app launch
     */
    fun observeAppLaunch(): Flow<AppLaunchModel?>

    /**
     * Save app launch
     *
     * @param appLaunch
     */
    suspend fun saveAppLaunch(appLaunch: AppLaunchModel)
}
