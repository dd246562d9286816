/*
 * Keeps app tokens in TokenPreferences and fetches an admin access token over HTTP. Each save,
 * observe and clear method forwards to a single TokenPreferences call, so these methods share the
 * access-token and refresh-token slots as traced below. requestAdminAccessToken returns a cold
 * flow. Each time it is collected, it emits Loading and sends one POST, then emits Success or
 * whatever ResponseErrorHandler emits for failures and exceptions.
 */
package com.bridetix.puregold.shared.global.data.repository.token

import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import api.endpoints.ApiResult
import api.Endpoint
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.local.preferences.token.TokenPreferences
import com.bridetix.puregold.shared.global.data.model.params.RequestAdminAccessTokenParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.token.AdminTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AdminTokenRepositoryImpl(
    private val appTokenCache: TokenPreferences,
    private val httpClient: HttpClient
) : TokenRepository {

    /**
     * Writes the access-token slot, which is the same slot getTokens observes and clearTokens
     * clears.
     */
    override suspend fun saveFirebaseToken(tokens: String) =
        appTokenCache.saveAccessToken(
            tokens
        )

    /**
     * The admin token is stored through saveIdToken, while saveToken writes the session token
     * through saveRefreshToken, under the key that getTokens reads.
     */
    override suspend fun saveAdminToken(tokens: String) =
        appTokenCache.saveIdToken(tokens)

    override fun getTokens(): Flow<CharSequence?> = appTokenCache.observeAccessToken()

    override suspend fun clearTokens() = appTokenCache.clearAccessToken()
    /**
     * Writes the refresh-token slot, which clearAdminTokens clears.
     */
    override suspend fun saveToken(accessToken: String) {
        appTokenCache.saveRefreshToken(accessToken)
    }

    /**
     * This clears the Firebase and admin tokens, while clearTokens clears the session token.
     */
    override suspend fun clearAdminTokens() {
        appTokenCache.clearRefreshToken()
    }

    override fun requestAdminAccessToken(body: RequestAdminAccessTokenParams): Flow<ApiResult<BaseResponse<AdminTokenResponse>>> =
        flow {
            // These are declared outside the try so every catch block can pass on whatever was
            // captured before the failure; anything not yet set is reported as null.
            var path: String? = null
            var url: String? = null
            var errorBody: String? = null

            try {
                // Emitted first, so collectors see Loading before any result or error.
                emit(ApiResult.Loading)

                // Built once only to read the request's path and URL for error reporting
                HttpRequestBuilder().apply {
                    setBody(body)
                    method = HttpMethod.Post
                    url(Endpoint.GetAdminToken.apiPath)
                }.also {
                    // Keeps the text after "/rest/v2/", so "/rest/v2/admin/token" gives
                    // "admin/token". If the path has no such segment, indexing [1] throws, and the
                    // generic catch reports it as GeneralException.
                    path = it.url.encodedPath.split("/rest/v2/")[1]
                    // Despite its name, url holds the Base64 of the request body's string form,
                    // not the request address.
                    url = (it.body.toString()).encodeBase64()
                }

                val response = httpClient.prepareRequest {
                    setBody(body)
                    method = HttpMethod.Post
                    url(Endpoint.GetAdminToken.apiPath)
                }.execute()
                // The raw text is captured before deserialization, so a JsonConvertException on
                // the next line can still report it.
                errorBody = response.bodyAsText()
                val res = response.call.body<BaseResponse<AdminTokenResponse>>()

                // The code is lowercased before matching. A null code, or one matching neither
                // Success nor Failure, goes to handleDefault with the raw response rather than the
                // parsed body.
                ResponseErrorHandler.getErrorCode(errorBody)
                    ?.lowercase()
                    .also {
                        when (it) {
                            ErrorCode.Success.code -> emit(ApiResult.Success(res))
                            ErrorCode.Failure.code -> ResponseErrorHandler.handleFailure(
                                flowCollector = this,
                                res = res,
                                path = path,
                                url = url,
                                errorBody = errorBody
                            )
                            else -> ResponseErrorHandler.handleDefault(
                                flowCollector = this,
                                res = response,
                                path = path,
                                url = url,
                                errorBody = errorBody
                            )
                        }
                    }
            } catch (e: ResponseException) {
                ResponseErrorHandler.handleResponseException(this, e, path, url, errorBody)
            } catch (e: HttpRequestTimeoutException) {
                // Passes null instead of errorBody, with the label HttpRequestTimeout.
                ResponseErrorHandler.handleError(this, e, path, url, null, "HttpRequestTimeout")
            } catch (e: JsonConvertException) {
                ResponseErrorHandler.handleError(this, e, path, url, errorBody, "UnexpectedResponseError")
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation stops the flow instead of being emitted
                // as an error. This catch must stay ahead of the Exception catch, which would
                // otherwise swallow it.
                throw e
            } catch(e: Exception) {
                ResponseErrorHandler.handleError(this, e, path, url, errorBody, "GeneralException")
            }
        }
}
