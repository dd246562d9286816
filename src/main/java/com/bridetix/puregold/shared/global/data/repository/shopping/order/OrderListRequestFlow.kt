/*
 * Fetches the order list over the given client and emits the outcome into the collecting flow,
 * starting with Loading. It builds the endpoint URL, runs the request, reads the body as text and
 * as the typed response, then picks success, failure or unexpected handling from a status read out
 * of the text. Each catch branch passes the shared handlers whatever request details had been
 * captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.get
import api.handleErrorResponse
import api.handleException
import api.handleResponseException
import api.handleUnexpectedResponse
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<ApiResult<BaseResponse<List<GetOrderListResponse>>>>.OrderListRequestFlow(safeRequest: HttpClient) {
    // Declared outside the try so every catch block can read them; any value not yet assigned when
    // an exception occurs is passed on as null.
    var requestUrl: String? = null
    var requestMethod: String? = null
    var rawBody: String? = null

    try {
        emit(ApiResult.Loading)

        // Request details passed to the error handlers
        val requestBuilder = HttpRequestBuilder().apply {
            url(ApiConfig.BASE_URL)
            url.encodedPath = ApiEndpoint.GetOrderList.path
        }
        // Keeps only the text after "/rest/v2/"; if the built URL lacks that segment, index 1
        // throws and the general Exception branch runs with requestUrl still null.
        requestUrl = requestBuilder.url.buildString().split("/rest/v2/")[1]
        // The builder's method is never set, so this records Ktor's default (GET), Base64-encoded.
        requestMethod = requestBuilder.method.toString().encodeBase64()

        // Make the API call
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                url(ApiConfig.BASE_URL)
                url.encodedPath = ApiEndpoint.GetOrderList.path
            },
            safeRequest
        ).execute()

        // Raw body is used for the status check and the error handlers
        rawBody = response.bodyAsText()
        // A deserialization failure here reaches the JsonConvertException branch with rawBody
        // already captured for the handler.
        val orderResponse = response.call.bodyNullable(
            typeInfo<BaseResponse<List<GetOrderListResponse>>>()
        ) as BaseResponse<List<GetOrderListResponse>>

        // The status is lowercased before it is compared with the ErrorCode values; a null or
        // unrecognised status falls to the else branch.
        when (get(rawBody)?.lowercase()) {
            ErrorCode.Success.value -> emit(
                ApiResult.Success(
                    data = orderResponse,
                )
            )
            ErrorCode.Failure.value -> handleErrorResponse(orderResponse, requestUrl, requestMethod, rawBody)
            else -> handleUnexpectedResponse(response, requestUrl, requestMethod, rawBody)
        }

    } catch (e: ResponseException) {
        handleResponseException(e, requestUrl, requestMethod, rawBody)

    } catch (e: HttpRequestTimeoutException) {
        // rawBody is passed explicitly as null here rather than as any value captured earlier.
        handleException(
            exception = e,
            requestUrl = requestUrl,
            requestMethod = requestMethod,
            rawBody = null,
            additionalInfo = "HttpRequestTimeout"
        )

    } catch (e: JsonConvertException) {
        handleException(
            exception = e,
            requestUrl = requestUrl,
            requestMethod = requestMethod,
            rawBody = rawBody,
            additionalInfo = "UnexpectedResponseError"
        )

    } catch (e: Exception) {
        // Rethrown so coroutine cancellation still propagates instead of being reported as a
        // general error.
        if (e is CancellationException) throw e
        handleException(
            exception = e,
            requestUrl = requestUrl,
            requestMethod = requestMethod,
            rawBody = rawBody,
            additionalInfo = "GeneralException"
        )
    }
}
