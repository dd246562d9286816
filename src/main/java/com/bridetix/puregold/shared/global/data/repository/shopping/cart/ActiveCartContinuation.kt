/*
 * Fetches the active shopping cart over HTTP and reports each stage to a flow collector as
 * ApiResult values. A call first emits Loading, builds the request from the configured base URL
 * and the cart endpoint path, executes it, and reads the response both as raw text and as a typed
 * BaseResponse. The error code read from the raw text decides whether to emit Success, call the
 * unexpected-response handler or call the error-response handler. Thrown failures go to
 * ResponseErrorHandler with whatever endpoint, encoded body and response text were captured so
 * far, and coroutine cancellation is rethrown.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.url
import api.endpoints.handleUnexpectedResponse
import api.endpoints.handleErrorResponse
import api.endpoints.handleResponseException
import api.endpoints.handleException
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ActiveCartContinuation(private val safeRequest: HttpClient) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<GetActiveCartResponse>?>?>) {
        // These stay null until their step runs, so a catch block hands its handler only what was
        // gathered before the failure.
        var endpoint: String? = null
        var decodedUrl: String? = null
        var body: String? = null

        try {
            collector.emit(ApiResult.Loading)

            val requestBuilder = HttpRequestBuilder ()
            requestBuilder.url(ApiConfig.baseUrl)
            // Setting encodedPath after url(baseUrl) replaces any path from the base URL. The
            // endpoint label below is the text after the first "/rest/v2/", so a/rest/v2/b gives
            // b. A path without that marker makes [1] throw, which the generic Exception branch
            // catches while endpoint is still null.
            requestBuilder.url.encodedPath = ApiEndpoint.GetActiveCart.path
            // Part of the path after the REST root
            endpoint = requestBuilder.url
                .encodedPath.split("/rest/v2/")[1]
            // This is the Base64 text of the builder body's string form, and it is passed to every
            // handler as decodedUrl.
            decodedUrl = requestBuilder.body.toString().encodeBase64()

            // A second builder is used for the actual request, so the first one only supplies
            // endpoint and decodedUrl.
            val statementBuilder = HttpRequestBuilder()
            statementBuilder.url(ApiConfig.baseUrl)
            statementBuilder.url.encodedPath = ApiEndpoint.GetActiveCart.path

            val statement: HttpStatement = HttpStatement(statementBuilder, safeRequest)
            val response: HttpResponse = statement .execute()

            // The text is read before the typed decode, so if decoding throws
            // JsonConvertException, that handler still gets the raw body.
            body = response.bodyAsText()

            val jsonResponse = response.call.body<BaseResponse<GetActiveCartResponse>>()

            /* Handling success response body here like
             * checking if the request is successful or not
             * based on customize error codes. */
            val errorCodeResponse = ResponseErrorHandler.getErrorCode(input = body)?.lowercase()

            // Success returns right after emitting, so no handler runs for it.
            if (errorCodeResponse == ErrorCode.Success.code) {
                collector.emit(ApiResult.Success(data = jsonResponse))
                return
            }

            // Any code other than Success or Error, including a missing code, goes to
            // unexpected-response handling with the raw response.
            if (errorCodeResponse != ErrorCode.Error.code) {
                ResponseErrorHandler.handleUnexpectedResponse(
                    collector = collector,
                    response = response,
                    endpoint = endpoint,
                    decodedUrl = decodedUrl,
                    body = body,
                )
                return
            }

            // Only the Error code reaches this call, and the already decoded body is passed along.
            ResponseErrorHandler.handleErrorResponse(
                collector = collector,
                errorResponse = jsonResponse,
                endpoint = endpoint,
                decodedUrl = decodedUrl,
                body = body
            )
        } catch (re: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                collector = collector,
                responseException = re,
                endpoint = endpoint,
                decodedUrl = decodedUrl,
                body = body
            )

        } catch (re: HttpRequestTimeoutException) {
            // This branch passes a null body, whatever text may have been captured.
            ResponseErrorHandler.handleException (
                collector = collector,
                genericException = re,
                endpoint = endpoint,
                decodedUrl = decodedUrl,
                body = null,
                debugMsg = "HttpRequestTimeout"
            )
        }
        catch (re: JsonConvertException) {
            ResponseErrorHandler.handleException (
                collector = collector,
                genericException = re,
                endpoint = endpoint,
                decodedUrl = decodedUrl,
                body = body,
                debugMsg = "UnexpectedResponseError"
            )
        }
        catch (re: Exception) {
            // Rethrowing cancellation lets the coroutine stop normally instead of being reported
            // as a GeneralException.
            if (re is CancellationException) throw re
            ResponseErrorHandler.handleException (
                collector = collector,
                genericException = re,
                endpoint = endpoint,
                decodedUrl = decodedUrl,
                body = body,
                debugMsg = "GeneralException"
            )
        }
    }
}
