/*
 * Declares the buy-load calls. getLoadNetworkProviders lists providers for a type, and
 * getDataLoads lists loads for a type and provider. processJaldeTia and postJaldeTiaGCashPayment
 * each post a purchase with their own params type. getJaldeTiaTransaction and checkJaldeTiaStatus
 * return the history and status typealiases above, whose data is a raw JsonElement. Every method
 * returns a Flow of ApiResult, so results arrive as states a collector handles, not as plain
 * values.
 */
package com.bridetix.puregold.shared.global.data.repository.jaldetia

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.PostJaldeTiaGCashPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.ProcessJaldeTiaParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetDataLoadResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.PostJaldeTiaPaymentResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash.PostJaldeTiaGCashPaymentResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

/** The answer of the JaldeTia history call; nothing reads its fields, so its data stays as the server sends it. */
typealias JaldeTiaHistoryResponse = BaseResponse<JsonElement>

/** The answer of the JaldeTia status check; nothing reads its fields, so its data stays as the server sends it. */
typealias CheckStatusResponse = BaseResponse<JsonElement>

/**
 * Buy-load calls (the Kotlin form of JaldeTiaRepository.java, whose raw Flow types and Java
 * parameter names its Kotlin callers can't use).
 */
interface JaldeTiaRepository {
    fun processJaldeTia(param: ProcessJaldeTiaParams): Flow<ApiResult<BaseResponse<PostJaldeTiaPaymentResponse>>>
    fun getJaldeTiaTransaction(type: String): Flow<ApiResult<JaldeTiaHistoryResponse>>
    fun postJaldeTiaGCashPayment(param: PostJaldeTiaGCashPaymentParams): Flow<ApiResult<BaseResponse<PostJaldeTiaGCashPaymentResponse>>>
    // Takes the same type and provider pair as getDataLoads, but its data is a raw JsonElement, so
    // a caller needing a field must walk the JSON tree itself.
    fun checkJaldeTiaStatus(type: String, provider: String): Flow<ApiResult<CheckStatusResponse>>
    fun getLoadNetworkProviders(type: String): Flow<ApiResult<BaseResponse<List<GetLoadNetworkProviderResponse>>>>
    fun getDataLoads(type: String, provider: String): Flow<ApiResult<BaseResponse<List<GetDataLoadResponse>>>>
}
