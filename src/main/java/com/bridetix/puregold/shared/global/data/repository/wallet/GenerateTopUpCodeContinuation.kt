/*
 * Sends one POST to the wallet top-up code endpoint and reports its progress and outcome as
 * ApiResult values on the calling flow. It emits Loading first, then either emits Success or
 * passes the response or caught exception to ResponseErrorHandler, which gets the collector so it
 * can emit the result. The endpoint path, the Base64 request body and the raw response text are
 * kept in local variables so each error path reports whatever was captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.wallet.GenerateTopUpCodeParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GenerateTopUpCodeResponse
import io.ktor.client.utils.EmptyContent
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath

suspend fun FlowCollector<ApiResult<BaseResponse<GenerateTopUpCodeResponse>>>.generateTopUpCode(
    safeRequest: HttpClient,
    body: GenerateTopUpCodeParams?
) {
    // These stay null until their step runs, so a handler receives null for any step not reached
    // before the throw.
    var endpointPath: String? = null
    var jsonRequestBody: String? = null
    var responseBodyText: String? = null

    try {
        emit(ApiResult.Loading)

        // Built only to capture the endpoint path and request body for error reports
        val requestConfig = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.GeneratePWalletTopUpCode.path)
            // A null body is sent as EmptyContent, so the POST goes out with no payload.
            if (body == null) {
                setBody(EmptyContent)
            } else {
                setBody(body)
            }
        }
        // Keeps the part of the encoded path after "/rest/v2/". For example, a path ending
        // "/rest/v2/wallet/topup" gives "wallet/topup".
        endpointPath = requestConfig.url.encodedPath.split("/rest/v2/")[1]
        jsonRequestBody = requestConfig.body.toString().encodeBase64()

        // Rebuilt with the same method, URL and body as the builder above, and this one is
        // executed.
        val httpRequest = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.GeneratePWalletTopUpCode.path)
            if (body == null) {
                setBody(EmptyContent)
            } else {
                setBody(body)
            }
        }
        val httpResponse: HttpResponse = HttpStatement(httpRequest, safeRequest).execute()
        // The raw text is read before body() so the error code can be parsed from it and the text
        // passed to the handlers.
        responseBodyText = httpResponse.bodyAsText()

        val response: BaseResponse<GenerateTopUpCodeResponse> = httpResponse.body()
        // The code is lowercased before comparison. A null or unrecognised code falls to
        // handleOtherError.
        val responseErrorCode = ResponseErrorHandler.errorCodeOf(responseBodyText)?.lowercase()
        if (responseErrorCode == ErrorCode.Success.value) {
            emit(ApiResult.Success(response))
        } else if (responseErrorCode == ErrorCode.Failure.value) {
            ResponseErrorHandler.handleFailureResponse(
                this,
                response,
                endpointPath,
                jsonRequestBody,
                responseBodyText
            )
        } else {
            ResponseErrorHandler.handleOtherError(
                this,
                httpResponse,
                endpointPath,
                jsonRequestBody,
                responseBodyText
            )
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            e,
            endpointPath,
            jsonRequestBody,
            responseBodyText
        )
    } catch (e: HttpRequestTimeoutException) {
        // The handler gets null for the response text because a timeout means no response body was
        // read.
        ResponseErrorHandler.handleException(
            this,
            e,
            endpointPath,
            jsonRequestBody,
            null,
            "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        // This is reached when body() cannot convert the response, by which time the raw text has
        // already been captured.
        ResponseErrorHandler.handleException(
            this,
            e,
            endpointPath,
            jsonRequestBody,
            responseBodyText,
            "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a general
        // error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            endpointPath,
            jsonRequestBody,
            responseBodyText,
            "GeneralException"
        )
    }
}
