/*
 * Declares how two update-related strings are saved and observed as flows, and how an iOS update
 * response is fetched as staged results.
 */
package com.bridetix.puregold.shared.global.data.repository.update

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.update.GetIOSUpdateResponse
import kotlinx.coroutines.flow.Flow

interface UpdateRepository {
    suspend fun saveUpdateDateTime(value: String)
    suspend fun saveLatestVersion(value: String)
    fun getUpdateStatus(): Flow<String?>
    fun getUpdateProgress(): Flow<String?>
    fun getUpdateEvents(): Flow<ApiResult<GetIOSUpdateResponse>>
}
