package com.bridetix.puregold.shared.global.data.repository.jaldetia

import com.bridetix.puregold.shared.global.data.model.params.jaldetia.PostJaldeTiaGCashPaymentParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.gcash.PostJaldeTiaGCashPaymentResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiResult
import api.endpoints.ApiEndpoint.PostGCashBuyLoadPayment
import network.ResponseCode.ErrorCodeA
import network.ResponseCode.ErrorCodeB
import api.endpoints.ResponseErrorHandler

/**
 * Emits Loading, POSTs the params to the GCash buy-load endpoint, then emits Success or passes
 * this collector to ResponseErrorHandler, which decides what to emit for each failure.
 */
internal suspend fun FlowCollector<ApiResult<BaseResponse<PostJaldeTiaGCashPaymentResponse>>>.PostJaldeTiaGCashPaymentSafeRequest(
    safeRequest: HttpClient,
    body: PostJaldeTiaGCashPaymentParams
){
    // These are declared outside the try so each catch can report whatever was captured before the
    // failure; any still unset stays null.
    var path: String? = null
    var requestBody: String? = null
    var errorText: String? = null

    try {
        emit(ApiResult.Loading)

        // Built only to read the path and body that are reported on errors
        val postJaldeTiaGCashPaymentDryRunRequest: HttpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(PostGCashBuyLoadPayment.url)
            setBody(body)
        }

        // Path relative to the API root
        path = postJaldeTiaGCashPaymentDryRunRequest.url.buildString().split("/rest/v2/")[1]
        // This Base64-encodes the string form of the body object as set on the builder, not the
        // JSON actually sent.
        requestBody = postJaldeTiaGCashPaymentDryRunRequest.body.toString().encodeBase64()

        // The actual call is made with a fresh builder; the one built above is never sent.
        val postJaldeTiaGCashPaymentRequest: HttpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(PostGCashBuyLoadPayment.url)
            setBody(body)
        }

        val response = safeRequest.request(postJaldeTiaGCashPaymentRequest)
        errorText = response.bodyAsText()
        val data = response.body<BaseResponse<PostJaldeTiaGCashPaymentResponse>>()
        // The code is taken from the raw text rather than from the decoded data.
        val errorCode = ResponseErrorHandler.getResponseCode(errorText)

        // A null or unknown code falls to the else branch.
        when(errorCode?.lowercase()){
            ErrorCodeB.code -> emit(ApiResult.Success(data))
            ErrorCodeA.code -> ResponseErrorHandler.handleErrorResponse(this@PostJaldeTiaGCashPaymentSafeRequest,data,path, requestBody,errorText)
            else -> ResponseErrorHandler.handleUnexpectedResponse(this@PostJaldeTiaGCashPaymentSafeRequest,response,path, requestBody, errorText)
        }
    }catch (e: ResponseException) {
        // The error text is passed here only if the body was read before the throw; otherwise it
        // is null.
        ResponseErrorHandler.handleResponseException(this@PostJaldeTiaGCashPaymentSafeRequest,e,path, requestBody,errorText)
    } catch (e: HttpRequestTimeoutException) {
        // The error text is passed as null because a timeout leaves no response body to report.
        ResponseErrorHandler.handleException(this@PostJaldeTiaGCashPaymentSafeRequest,e,path, requestBody,null,"HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this@PostJaldeTiaGCashPaymentSafeRequest,e,path, requestBody,errorText,"UnexpectedResponseError")
    } catch (e : Exception) {
        // Cancellation is rethrown so the coroutine stops instead of emitting a GeneralException
        // result.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(this@PostJaldeTiaGCashPaymentSafeRequest,e,path, requestBody,errorText,"GeneralException")
    }
}
