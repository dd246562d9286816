/*
 * Fetches store lists over HTTP with Ktor and exposes each call as a cold flow of ApiResult
 * values. Both methods follow one pattern. They emit Loading and build a request descriptor used
 * only for the url and uri given to error handlers. They then execute a matching request, keep the
 * raw text, decode it into BaseResponse and route by the error code parsed from that text.
 * Exceptions become error emissions through ResponseErrorHandler, keyed by exception type.
 */
package com.bridetix.puregold.shared.global.data.repository.store

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import androidx.datastore.core.DataStore
import com.bridetix.puregold.cache.ProductQueries
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse
import crypto.CryptoManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import api.endpoints.handleException

class StoreRepositoryImpl(
    private val httpClient: HttpClient,
    private val database: ProductQueries,
    private val cryptoManager: CryptoManager,
    private val dataStore: DataStore<*>,
    private val json: Json
): StoreRepository {

    /**
     * Nothing is requested until the flow is collected, and each collection repeats the request
     * from scratch, emitting Loading first.
     */
    override fun getStores(): Flow<ApiResult<BaseResponse<List<GetStoreListResponse>>>> = flow {
        // These are declared outside the try so the catch blocks can pass on whatever was computed
        // before the failure; any still unset reach the handlers as null.
        var url: String? = null
        var uri: String? = null
        var rawResponse: String? = null

        try {
            emit(ApiResult.Loading)

            val endpoint = ApiEndpoint.GetStoreList
            // This builder is never executed and only yields url and uri, so its method and path
            // must match the request built below, or the handlers would report a different request
            // than the one sent.
            val reqBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(endpoint.path)
            }
            // Endpoint path after the REST prefix, passed on to the error handlers
            url = reqBuilder.url.buildString().split("/rest/v2/")[1]
            // uri is the built request rendered with toString and then Base64-encoded.
            uri = reqBuilder.build().toString().encodeBase64()

            val response: HttpResponse = HttpStatement(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    url(endpoint.path)
                },
                httpClient
            ).execute()
            // The text is read before decoding so that if decoding fails, the JsonConvertException
            // branch still has the raw body to pass on.
            rawResponse = response.bodyAsText()
            val body: BaseResponse<List<GetStoreListResponse>> = response.body()

            // The code comes from the raw text, not the decoded body, and is lowercased before
            // comparison; a null code or any value other than the two known codes goes to
            // emitRawResponseError.
            when(ResponseErrorHandler.parseErrorCode(rawResponse)?.lowercase()) {
                ErrorCode.Success.code -> {
                    emit(ApiResult.Success(body))
                }
                ErrorCode.Failure.code -> {
                    ResponseErrorHandler.emitErrorResponse(this, body, url, uri, rawResponse)
                }
                else -> ResponseErrorHandler.emitRawResponseError(
                    this, response, url, uri, rawResponse
                )
            }

        } catch (e: ResponseException) {
            // The specific Ktor and serialization catches must stay ahead of the general Exception
            // catch, which would otherwise absorb them.
            ResponseErrorHandler.handleResponseError(
                flowCollector = this,
                e = e,
                url = url,
                uri = uri,
                body = rawResponse
            )
        } catch (e: HttpRequestTimeoutException) {
            // A timeout leaves no response text, so body is passed as null.
            ResponseErrorHandler.handleException(
                flowCollector = this,
                e = e,
                url = url,
                uri = uri,
                body = null,
                errorKey = "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                flowCollector = this,
                e = e,
                url = url,
                uri = uri,
                body = rawResponse,
                errorKey = "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being emitted as a
            // GeneralException error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                flowCollector = this,
                e = e,
                url = url,
                uri = uri,
                body = rawResponse,
                errorKey = "GeneralException"
            )
        }

    }

    /**
     * Follows the same flow as getStores for the available-store endpoint, sending brgyCode and
     * townCode as the barangayId and municipalityId query parameters.
     */
    override fun getStoreDetails(
        brgyCode: String,
        townCode: String
    ): Flow<ApiResult<BaseResponse<List<GetStoreListResponse>>>> = flow {
        var url: String? = null
        var uri: String? = null
        var rawResponse: String? = null

        try {
            emit(ApiResult.Loading)

            val endpoint = ApiEndpoint.GetAvailableStore
            // The parameters are added here too so the url reported to handlers includes the query
            // string; keep them identical to the executed request's parameters.
            val reqBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(endpoint.path)
                parameter("barangayId", brgyCode)
                parameter("municipalityId", townCode)
            }
            // Endpoint path after the REST prefix, passed on to the error handlers
            url = reqBuilder.url.buildString().split("/rest/v2/")[1]
            uri = reqBuilder.build().toString().encodeBase64()

            val response: HttpResponse = HttpStatement(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    url(endpoint.path)
                    parameter("barangayId", brgyCode)
                    parameter("municipalityId", townCode)
                },
                httpClient
            ).execute()
            rawResponse = response.bodyAsText()
            val body: BaseResponse<List<GetStoreListResponse>> = response.body()

            // Routing matches getStores: Success emits the decoded body, Failure hands that body
            // to emitErrorResponse, and anything else gets the raw response.
            when(ResponseErrorHandler.parseErrorCode(rawResponse)?.lowercase()) {
                ErrorCode.Success.code -> {
                    emit(ApiResult.Success(body))
                }
                ErrorCode.Failure.code -> {
                    ResponseErrorHandler.emitErrorResponse(this, body, url, uri, rawResponse)
                }
                else -> ResponseErrorHandler.emitRawResponseError(
                    this, response, url, uri, rawResponse
                )
            }

        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseError(
                flowCollector = this,
                e = e,
                url = url,
                uri = uri,
                body = rawResponse
            )
        } catch (e: HttpRequestTimeoutException) {
            ResponseErrorHandler.handleException(
                flowCollector = this,
                e = e,
                url = url,
                uri = uri,
                body = null,
                errorKey = "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                flowCollector = this,
                e = e,
                url = url,
                uri = uri,
                body = rawResponse,
                errorKey = "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // As in getStores, cancellation must escape the flow rather than become an error
            // result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(
                flowCollector = this,
                e = e,
                url = url,
                uri = uri,
                body = rawResponse,
                errorKey = "GeneralException"
            )
        }
    }
}
