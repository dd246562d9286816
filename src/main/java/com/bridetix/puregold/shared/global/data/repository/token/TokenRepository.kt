/*
 * Keeps the client's tokens. saveToken, saveAdminToken and saveFirebaseToken store them, and
 * clearTokens and clearAdminTokens remove them. getTokens yields a single nullable CharSequence.
 */
package com.bridetix.puregold.shared.global.data.repository.token

import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.RequestAdminAccessTokenParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.token.AdminTokenResponse
import kotlinx.coroutines.flow.Flow

/**
 * Token storage: the session token that log-in returns, the admin token and the Firebase token.
 */
interface TokenRepository {

    /**
     * Nullable, so collectors must handle a null token.
     */
    fun getTokens(): Flow<CharSequence?>

    suspend fun saveFirebaseToken(fcmToken: String)

    suspend fun saveAdminToken(token: String)

    suspend fun saveToken(token: String)

    suspend fun clearTokens()

    suspend fun clearAdminTokens()

    /**
     * Admin token request is exposed as a flow, so callers observe its result rather than awaiting
     * a single value.
     */
    fun requestAdminAccessToken(params: RequestAdminAccessTokenParams): Flow<ApiResult<BaseResponse<AdminTokenResponse>>>
}
