/*
 * Runs the cart-items request as an extension on a FlowCollector, so the caller's flow builder
 * supplies the collector. It emits Loading and posts to the endpoint. It then emits Success or
 * hands the response or exception to the shared network handlers, together with a short path
 * label.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import network.extractStatus
import network.handleErrorResponse
import network.handleException
import network.handleResponseException
import network.handleUnexpectedResponse

/**
 * The items of the active cart (CartRepository.getCartCount), in the shape of the other cart
 * requests: Loading, then Success or the handler's error.
 */
suspend fun FlowCollector<ApiResult<BaseResponse<GetCartItemsResponse>>>.getCartItemsRequest(safeRequest: HttpClient) {
    // Keeps the part after /rest/v2/ as the label. For a path a/rest/v2/b/c that is b/c. The path
    // must contain that segment, or the [1] lookup throws before the try.
    val path = ApiEndpoint.GetCartItems.path.split("/rest/v2/")[1]
    // Declared outside the try so the catch blocks can pass whatever text was read. It stays null
    // if the failure comes first.
    var rawResponse: String? = null
    try {
        emit(ApiResult.Loading)
        val response = safeRequest.post(ApiEndpoint.GetCartItems.path)
        // Read as text first so the status can be checked and the raw body passed to the handlers.
        rawResponse = response.bodyAsText()
        val parsedBody = response.body<BaseResponse<GetCartItemsResponse>>()
        // A missing status gives null and falls to the else branch.
        when (extractStatus(rawResponse)?.lowercase()) {
            ErrorCode.Success.value -> emit(ApiResult.Success(parsedBody))
            ErrorCode.Failure.value -> handleErrorResponse(parsedBody, path, null, rawResponse)
            else -> handleUnexpectedResponse(response, path, null, rawResponse)
        }
    } catch (e: ResponseException) {
        handleResponseException(e, path, null, rawResponse)
    } catch (e: HttpRequestTimeoutException) {
        // Null body, since none was read.
        handleException(e, path, null, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        handleException(e, path, null, rawResponse, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrown so cancelling the collector stops the flow instead of becoming an error result.
        // It must come before the general handler.
        if (e is CancellationException) throw e
        handleException(e, path, null, rawResponse, "GeneralException")
    }
}
