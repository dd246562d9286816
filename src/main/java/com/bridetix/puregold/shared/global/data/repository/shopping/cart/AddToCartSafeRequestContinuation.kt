package com.bridetix.puregold.shared.global.data.repository.shopping.cart

import com.bridetix.puregold.shared.global.data.model.params.shopping.AddToCartItemParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.http.encodedPath
import io.ktor.util.encodeBase64
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import network.ResponseCode
import network.handleErrorStatus
import network.handleErrorWithTag
import network.handleResponseException
import network.handleUnexpectedStatus
import network.parseErrorCode

/**
 * Adds an item to the cart and emits the loading state and the outcome to this collector.
 *
 * ## Error Handling:
 * - **ResponseCode.Success**: emits [ApiResult.Success] with the parsed response
 * - **ResponseCode.Error**: handed on together with the parsed response
 * - **Other**: handed on together with the raw response
 */
internal suspend fun FlowCollector<ApiResult<BaseResponse<Unit>>>.addToCartSafe(
    safeRequest: HttpClient,
    body: AddToCartItemParams? = null
) {
    // Declared outside the try block so the catch blocks can pass them on
    var endpoint: String? = null
    var fullUrl: String? = null
    var responseText: String? = null

    try {
        emit(ApiResult.Loading)

        // The request is built twice: once to read the endpoint details, once to be executed
        val configure: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.Post
            url(ApiEndpoint.AddItemToCart.path)
            setBody(body)
        }
        val request = HttpRequestBuilder().apply(configure)

        // Index 1 is the part after "/rest/v2/". If the path lacks that segment, this throws and
        // the generic catch runs with endpoint still null.
        endpoint = request.url.encodedPath.split("/rest/v2/")[1]
        fullUrl = request.body.toString().encodeBase64()

        val response = HttpStatement(HttpRequestBuilder().apply(configure), safeRequest).execute()
        // The raw text is read before body() so that responseText is already set if
        // deserialisation fails below.
        responseText = response.bodyAsText()
        // A body that does not match BaseResponse throws JsonConvertException, which is reported
        // with the raw text captured above.
        val otsuRootResponse: BaseResponse<Unit> = response.body()
        // Lowercased so the comparison with the ResponseCode values ignores case. A null or
        // unparsable code falls through to the else branch.
        val errorCode = parseErrorCode(responseText)?.lowercase()

        when {
            errorCode == ResponseCode.Success.value -> emit(ApiResult.Success(otsuRootResponse))

            errorCode == ResponseCode.Error.value -> handleErrorStatus(
                this,
                otsuRootResponse,
                endpoint,
                fullUrl,
                responseText
            )

            // Any other error code
            else -> handleUnexpectedStatus(
                this,
                response,
                endpoint,
                fullUrl,
                responseText
            )
        }
    } catch (e: ResponseException) {
        handleResponseException(this, e, endpoint, fullUrl, responseText)
    } catch (e: HttpRequestTimeoutException) {
        // No body was received on a timeout, so no response text is passed.
        handleErrorWithTag(this, e, endpoint, fullUrl, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        handleErrorWithTag(this, e, endpoint, fullUrl, responseText, "UnexpectedResponseError")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // This catch-all must stay last. Catch clauses are tried in order, so placed earlier it
        // would take over the tagged cases above.
        handleErrorWithTag(this, e, endpoint, fullUrl, responseText, "GeneralException")
    }
}
