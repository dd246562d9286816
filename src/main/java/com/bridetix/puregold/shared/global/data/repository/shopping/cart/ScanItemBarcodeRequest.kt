/*
 * Sends the barcode scan request as a POST and reports its progress and outcome to a flow
 * collector as ApiResult values. It emits Loading first, then uses a throwaway request builder
 * only to capture the path after "/rest/v2/" and a Base64 form of the body before running the real
 * request. The lowercased error code in the response chooses between success, the failure handler
 * and the unknown-error handler, and exceptions are passed to ResponseErrorHandler with whatever
 * context was captured so far.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.shopping.ScanItemBarcodeParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<ApiResult<BaseResponse<ProductItem>>>.scanItemBarcodeRequest(
    safeRequest: HttpClient,
    body: ScanItemBarcodeParams?,
) {
    // These start null and are filled in step by step, so each catch passes on only what was
    // reached before the failure; a timeout during execute still carries the path and hash but no
    // body.
    var requestPathURL: String? = null
    var requestHash: String? = null
    var responseBody: String? = null
    try {
        emit(ApiResult.Loading)
        // Build request
        val httpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.GetScanBarcodeDetails.path)
            setBody(body)
        }
        // Index 1 is the text after the first "/rest/v2/"; if the built URL lacks that segment,
        // the index throws and the general exception branch handles it.
        val rawUrlPath = httpRequestBuilder.url.buildString().split("/rest/v2/")[1]
        requestPathURL = rawUrlPath
        // Base64 of the request body, passed on to the error handlers
        val requestUrl = httpRequestBuilder.body.toString().encodeBase64()
        requestHash = requestUrl

        val response = safeRequest.preparePost {
            url(ApiEndpoint.GetScanBarcodeDetails.path)
            setBody(body)
        }.execute()

        // The raw text is kept for parsing the error code and for the handlers, and the same
        // response is also decoded into the typed model.
        responseBody = response.bodyAsText()
        val responseData = response.call.body<BaseResponse<ProductItem>>()

        // A null code, where none could be parsed, matches neither value and falls to the
        // unknown-error branch.
        val errorCode = ResponseErrorHandler.parseErrorCode(responseBody)?.lowercase()
        when (errorCode) {
            ErrorCode.Success.value -> emit(ApiResult.Success(responseData))
            ErrorCode.Failure.value -> ResponseErrorHandler.handleSuccessError(
                this,
                responseData,
                requestPathURL,
                requestHash,
                responseBody
            )

            else -> ResponseErrorHandler.handleUnknownError(
                this,
                response,
                requestPathURL,
                requestHash,
                responseBody
            )
        }

    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(
            this,
            e,
            requestPathURL, requestHash,
            responseBody
        )
    } catch (e: HttpRequestTimeoutException) {
        ResponseErrorHandler.handleException(
            this,
            e,
            requestPathURL, requestHash,
            null, "HttpRequestTimeout"
        )
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(
            this,
            e,
            requestPathURL, requestHash,
            responseBody, "UnexpectedResponseError"
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of being reported
        // as a general error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(
            this,
            e,
            requestPathURL, requestHash,
            responseBody, "GeneralException"
        )
    }
}
