/*
 * Performs the Drabelio initialization POST as a suspending extension on a flow collector,
 * emitting Loading first and then a result. A spare request builder, set up like the real one, is
 * used only to capture a trimmed URL path and a Base64-encoded method name for error reports. The
 * real request runs through HttpStatement; its raw text is kept and its body is decoded into
 * BaseResponse. The error code read from that text picks success, failure or other handling, and
 * each caught exception type goes to its own ResponseErrorHandler call with the same captured
 * context.
 */
package com.bridetix.puregold.shared.global.data.repository.kyc

import io.ktor.http.encodedPath
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.InitializeDrabelioResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<BaseResponse<InitializeDrabelioResponse>>>.initializeDrabelioSafeRequest(
    client: HttpClient,
    body: InitializeDrabelioParams
) {

    // Declared outside the try so every catch block can pass them on; any still unset when an
    // exception hits are passed as null.
    var requestUrl: String? = null
    var requestMethod: String? = null
    var response: String? = null

    try {

        /**●════════════════════════════════════════════════════════════════
         * emit Loading
         *════════════════════════════════════════════════════════════════*/
        emit(ApiResult.Loading)

        /**●════════════════════════════════════════════════════════════════
         *  (1) Dummy api: only used to derive requestUrl and requestMethod
         *      for error reporting
         *════════════════════════════════════════════════════════════════*/
        val dummyBuilder = HttpRequestBuilder()
        dummyBuilder.method = HttpMethod.Post

        dummyBuilder.url(ApiEndpoint.InitializeDrabelio.path)

        dummyBuilder.setBody(body)

        // Keeps only the part after "/rest/v2/", e.g. "/api/rest/v2/kyc/init" becomes "kyc/init";
        // a path without that marker has no index 1 and throws, which lands in the general
        // Exception catch.
        requestUrl = dummyBuilder.url.encodedPath.split("/rest/v2/")[1]
        // Post gives "POST", which is passed on Base64-encoded, not as plain text.
        requestMethod = dummyBuilder.method.toString().encodeBase64()

        /**●════════════════════════════════════════════════════════════════
         *  (2) Real api
         *════════════════════════════════════════════════════════════════*/
        val realBuilder = HttpRequestBuilder()
        realBuilder.method = HttpMethod.Post

        realBuilder.url(ApiEndpoint.InitializeDrabelio.path)

        realBuilder.setBody(body)

        // Built fresh instead of reusing dummyBuilder, so the request sent matches what was
        // configured here.
        val statement = HttpStatement(builder = realBuilder, client = client)
        val httpResponse: HttpResponse = statement.execute()

        // Read as text before decoding so the raw body is on hand for the error handlers and for
        // the JsonConvertException catch if body() cannot map it.
        response = httpResponse.bodyAsText()
        val data: BaseResponse<InitializeDrabelioResponse> = httpResponse.body()

        // Lowercased before comparing with the ErrorCode values; a null code, or one matching
        // neither Success nor Failure, falls to the else branch.
        when (ResponseErrorHandler.errorCode(response)?.lowercase()) {
            ErrorCode.Success.code -> {
                emit(ApiResult.Success(data))
            }

            ErrorCode.Failure.code -> {
                ResponseErrorHandler.handleFailure(
                    this,
                    data,
                    requestUrl,
                    requestMethod,
                    response
                )
            }

            else -> {
                // Gets the whole HttpResponse rather than decoded data, since the code matched
                // neither known value.
                ResponseErrorHandler.handleOther(
                    flow = this,
                    httpResponse = httpResponse,
                    requestUrl = requestUrl,
                    requestMethod = requestMethod,
                    response = response
                )
            }
        }
    }

    /**●════════════════════════════════════════════════════════════════
     *  ResponseException
     *════════════════════════════════════════════════════════════════*/
    catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            e,
            requestUrl,
            requestMethod,
            response
        )
    }

    /**●════════════════════════════════════════════════════════════════
     *  Handle Request timeout error
     *════════════════════════════════════════════════════════════════*/
    catch (e: HttpRequestTimeoutException) {
        // The response is passed as null and not the captured variable, so no body text goes with
        // a timeout report.
        ResponseErrorHandler.handleException(
            this,
            e,
            requestUrl,
            requestMethod,
            null,
            "HttpRequestTimeout"
        )
    }

    /**●════════════════════════════════════════════════════════════════
     * Handle Unexpected Response errors
     *════════════════════════════════════════════════════════════════*/
    catch (e: JsonConvertException) {
        // Reached when body() cannot decode the text, which has by then been saved in response.
        ResponseErrorHandler.handleException(
            this,
            e,
            requestUrl,
            requestMethod,
            response,
            "UnexpectedResponseError"
        )
    }

    /**●════════════════════════════════════════════════════════════════
     *  Handle other Error
     *════════════════════════════════════════════════════════════════*/
    catch (e: Exception) {
        // Rethrown so coroutine cancellation keeps propagating instead of being reported as a
        // GeneralException.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            requestUrl,
            requestMethod,
            response,
            "GeneralException"
        )
    }

}
