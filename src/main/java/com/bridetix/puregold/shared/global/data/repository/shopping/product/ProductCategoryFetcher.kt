/*
 * Sends the category parameters as a POST to the product category endpoint and reports the outcome
 * to a flow collector as ApiResult values. Loading comes first, then one success or error result.
 * The request is built twice: a local builder only captures the path suffix and the Base64 body
 * for error reports, and the client sends an identical copy. The error code parsed from the raw
 * response text picks the branch.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import api.endpoints.ApiResult
import api.Endpoint
import api.endpoints.ErrorCode
import api.emitError
import api.emitResponseError
import api.handleDefault
import api.handleErrorResponse
import api.parseErrorCode
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.category.GetProductCategoryResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

class ProductCategoryFetcher(
    private val safeRequest: HttpClient,
    private val params: GetCategoryParams?,
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<List<GetProductCategoryResponse>>>>): Unit = with(collector) {
        // Declared outside the try so the error handlers get whatever was known before the failure
        var pathEncode: String? = null
        var requestBody: String? = null
        var rawResponse: String? = null

        try {
            // Emitted before any request work, so collectors see Loading even when building the
            // request fails.
            emit(ApiResult.Loading)

            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(Endpoint.GetProductCategoryList.path())
                setBody(params)
            }

            // For a URL like host/rest/v2/products/category this gives products/category; a URL
            // without that segment throws here and ends in the GeneralException branch.
            pathEncode = requestBuilder.url.buildString().split("/rest/v2/")[1]
            requestBody = requestBuilder.body.toString().encodeBase64()
            val response: HttpResponse =
                safeRequest.request {
                    method = HttpMethod.Post
                    url(Endpoint.GetProductCategoryList.path())
                    setBody(params)
                }
            rawResponse = response.bodyAsText()
            val call = response.call.body<BaseResponse<List<GetProductCategoryResponse>>>()
            val errorCode = parseErrorCode(rawResponse)

            // The code is lowercased before matching, and a null code falls through to
            // handleDefault.
            when(errorCode?.lowercase()) {
                ErrorCode.Success.code() -> emit(ApiResult.Success(call))
                ErrorCode.Failure.code() -> handleErrorResponse(
                    call,
                    pathEncode,
                    requestBody,
                    rawResponse,
                )

                else -> handleDefault(
                    response,
                    pathEncode,
                    requestBody,
                    rawResponse,
                )
            }
        } catch (e: ResponseException) {
            emitResponseError(e, pathEncode, requestBody, rawResponse)
        } catch (cause: HttpRequestTimeoutException) {
            // No response was received, so no raw text is passed.
            emitError(cause, pathEncode, requestBody, null, "HttpRequestTimeout")
        } catch (cause: JsonConvertException) {
            emitError(cause, pathEncode, requestBody, rawResponse, "UnexpectedResponseError")
        } catch (cause: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being caught by the
            // Exception branch below.
            throw cause
        } catch (cause: Exception) {
            emitError(cause, pathEncode, requestBody, rawResponse, "GeneralException")
        }
    }
}
