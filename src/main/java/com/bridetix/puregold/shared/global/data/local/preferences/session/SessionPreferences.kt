/*
 * Declares a suspending save and a Flow read for one VersionLoginModel.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.session

import com.bridetix.puregold.shared.global.data.model.preferencemodel.VersionLoginModel

import kotlinx.coroutines.flow.Flow

/**
 * Session store holding a version-login model.
 */
interface SessionPreferences {

    /**
     * Suspending save of the version-login model.
     */
    suspend fun saveVersionLogin(versionLoginModel: VersionLoginModel)

    /**
     * The read is typed nullable, so collectors must handle null.
     */
    fun observeVersionLogin(): Flow<VersionLoginModel?>

}
