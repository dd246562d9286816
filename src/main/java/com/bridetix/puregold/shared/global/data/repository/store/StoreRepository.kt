/*
 * Declares the store data contract. Each method returns a flow of ApiResult states wrapping a
 * BaseResponse list of stores: one for all stores, one for a barangay and town code.
 */
package com.bridetix.puregold.shared.global.data.repository.store

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse
import kotlinx.coroutines.flow.Flow

interface StoreRepository {
    fun getStores(): Flow<ApiResult<BaseResponse<List<GetStoreListResponse>>>>
    fun getStoreDetails(brgyCode: String, townCode: String): Flow<ApiResult<BaseResponse<List<GetStoreListResponse>>>>
}
