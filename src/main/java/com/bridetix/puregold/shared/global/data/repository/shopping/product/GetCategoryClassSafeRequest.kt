/*
 * Exposes the POST request for category-class lists as a cold flow that emits Loading first and
 * then one outcome from ResponseErrorHandler, or Success. The request path and body are captured
 * before sending and the raw response text right after, so every error branch can report whatever
 * was known when the failure happened. Nothing runs until the flow is collected, and each
 * collection sends a new request.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import api.endpoints.ApiResult
import api.endpoints.ApiEndpoint.GetProductSubCategoryClassList
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassListParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import io.ktor.client.HttpClient
import api.endpoints.emitProcessError
import api.endpoints.emitGeneralError
import io.ktor.http.encodedPath
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow

fun GetCategoryClassSafeRequest(
    client: HttpClient,
    params: GetCategoryClassListParams?
) = flow<ApiResult<BaseResponse<List<GetCategoryClassResponse>>>> {

    // These stay null until their step runs, so a failure before a step passes null for that value
    // to the handler.
    var requestPath: String? = null
    var requestBody: String? = null
    var responseBody: String? = null

    try {
        emit(ApiResult.Loading)

        // Same request built once more only to capture its path and body for error reporting
        val endpoint = GetProductSubCategoryClassList
        val requestInfo = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(endpoint.path)
            setBody(params)
        }
        // Keeps only the text after the first "/rest/v2/" in the encoded path.
        requestPath = requestInfo.url.encodedPath.split("/rest/v2/")[1]
        requestBody = requestInfo.body.toString().encodeBase64()

        val response = client.prepareRequest {
            method = HttpMethod.Post
            url(GetProductSubCategoryClassList.path)
            setBody(params)
        }.execute()

        // The raw text is read before deserializing so that a JsonConvertException from body() can
        // still report what the server sent.
        responseBody = response.bodyAsText()
        val result: BaseResponse<List<GetCategoryClassResponse>> = response.body()
        val errorCode = ResponseErrorHandler.getErrorCode(responseBody)

        // The code is lowercased before matching, and a null code falls through to the general
        // validation branch.
        when (errorCode?.lowercase()) {
            ErrorCode.Success.value -> {
                emit(ApiResult.Success(result))
            }

            ErrorCode.ApplicationError.value -> {
                ResponseErrorHandler.emitApplicationError(this, result, requestPath, requestBody, responseBody)
            }

            else -> {
                ResponseErrorHandler.validateGeneralApiFlow(this@flow, response, requestPath, requestBody, responseBody)
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.emitProcessError<BaseResponse<List<GetCategoryClassResponse>>>(this@flow, e, requestPath, requestBody, responseBody)
    } catch (e: HttpRequestTimeoutException) {
        // No response text is passed here, because a timeout leaves nothing reliable to report.
        ResponseErrorHandler.emitGeneralError<BaseResponse<List<GetCategoryClassResponse>>>(this@flow, e, requestPath, requestBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.emitGeneralError<BaseResponse<List<GetCategoryClassResponse>>>(this@flow, e, requestPath, requestBody, responseBody, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Cancellation is rethrown so that cancelling the collector stops the flow instead of
        // being emitted as a GeneralException.
        if (e is CancellationException) throw e
        ResponseErrorHandler.emitGeneralError<BaseResponse<List<GetCategoryClassResponse>>>(this@flow, e, requestPath, requestBody, responseBody, "GeneralException")
    }

}
