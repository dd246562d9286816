/*
 * Fetches the list of load network providers for one type over Ktor and streams the outcome into a
 * flow collector. A Loading result is emitted first. Then the response code read from the raw body
 * picks success, failure or unknown handling. Endpoint, Base64 URI and raw body are captured as
 * the request proceeds, so each error path reports whichever of them were set before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.jaldetia

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the HTTP client and the provider type sent as the type query parameter on each call.
 */
class JaldeTiaNetworkProviderFlow(
    private val safeRequest: HttpClient,
    private val type: String,
) {
    
    /**
     * Emits every result into the given collector rather than returning one.
     */
    suspend operator fun invoke(action: FlowCollector<ApiResult<BaseResponse<List<GetLoadNetworkProviderResponse>>>>) {
        
        var uri: String? = null
        var endpoint: String? = null
        var errorBody: String? = null;
        
        try {
            action.emit(ApiResult.Loading)
            
            // Built only to derive the endpoint and the encoded URI for error reporting
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(ApiEndpoint.GetLoadNetworkProviders.path)
                parameter("type", type)
                // Keeps the path part after /rest/v2/, e.g. /x/rest/v2/load/providers gives
                // load/providers; a path without that marker throws here and lands in the general
                // exception branch with endpoint still null.
                endpoint = this.url.encodedPath.split("/rest/v2/").let { it[1] }
                uri = this.url.toString().encodeBase64()
            }
            val httpResponse = safeRequest.get {
                url(ApiEndpoint.GetLoadNetworkProviders.path)
                parameter("type", type)
            }
            // Read raw body text
            errorBody = httpResponse.bodyAsText()
            
            // Get API response
            val response = httpResponse.body<BaseResponse<List<GetLoadNetworkProviderResponse>>>()
            
            // The code comes from the raw text rather than the parsed response; a null or
            // unrecognised code goes to the unknown handler.
            val key = ResponseErrorHandler.code(errorBody)?.lowercase()
            
            when (key) {
                ErrorCode.Success.code -> action.emit(ApiResult.Success(response))
                ErrorCode.Failure.code -> {
                    ResponseErrorHandler.handleFailure(action, response, endpoint, uri, errorBody)
                }
                else -> {
                    ResponseErrorHandler.handleUnknown(action, httpResponse, endpoint, uri, errorBody)
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponse(action, e, endpoint, uri, errorBody)
        } catch (e: HttpRequestTimeoutException){
            ResponseErrorHandler.handleException(action, e, endpoint, uri, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException){
            ResponseErrorHandler.handleException(action, e, endpoint, uri, errorBody, "UnexpectedResponseError")
        } catch (e: Exception){
            // Cancellation is rethrown so the coroutine stops instead of emitting a
            // GeneralException result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(action, e, endpoint, uri, errorBody, "GeneralException")
        }
    }
}
