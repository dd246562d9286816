/*
 * Sends a POST to the product subcategory-class endpoint and reports the outcome as a flow of
 * ApiResult values, always starting with Loading. A first request builder is made only to get the
 * endpoint path and a Base64 copy of the body for error reports. A second, identical builder is
 * the one executed through the given HttpClient. The raw response text is read before the typed
 * body, and its extracted status picks the success, failure or unexpected branch. Each exception
 * type is passed to ResponseErrorHandler with its own label, while cancellation is rethrown.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.product

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.params.products.GetCategoryClassParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalAPI::class)
internal suspend fun FlowCollector<ApiResult<BaseResponse<GetCategoryClassResponse>>>.getCategoryClassFlow(
    safeRequest: HttpClient,
    body: GetCategoryClassParams?,
) {
    // These three start as null and are filled in as the request moves forward, so each catch
    // block passes along only what was known when the failure happened; a failure while building
    // the URL leaves all three null.
    var endpointLocation: String? = null
    var encodedRequestBody: String? = null
    var responseBodyText: String? = null

    try {
        // Emitted before any network work, so collectors see Loading even when the request later
        // fails.
        emit(ApiResult.Loading)

        // Built only to read the endpoint path and request body for error reporting.
        val urlBuilder =
            HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.GetProductSubCategoryClass.url)
                if (body == null) {
                    this.body = NullBody
                    // The declared body type is the same whether or not a body was given; if
                    // typeOf throws, the reified type falls back to null.
                    bodyType =
                        TypeInfo(
                            GetCategoryClassParams::class,
                            try {
                                typeOf<GetCategoryClassParams>()
                            } catch (e: Throwable) {
                                null
                            },
                        )
                } else {
                    this.body = body
                    bodyType =
                        TypeInfo(
                            GetCategoryClassParams::class,
                            try {
                                typeOf<GetCategoryClassParams>()
                            } catch (e: Throwable) {
                                null
                            },
                        )
                }
            }

        // Keeps only the text after "/rest/v2/", so a URL ending in "/rest/v2/products/list" gives
        // "products/list"; if the segment is absent, index 1 is out of range and the catch-all
        // reports it as GeneralException.
        endpointLocation =
            urlBuilder
                .url
                .buildString()
                .split("/rest/v2/")[1]
        // Encodes the body's toString form, so a null body records NullBody's string rather than
        // JSON.
        encodedRequestBody = urlBuilder.body.toString().encodeBase64()

        val request =
            HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.GetProductSubCategoryClass.url)
                if (body == null) {
                    this.body = NullBody
                    bodyType =
                        TypeInfo(
                            GetCategoryClassParams::class,
                            try {
                                typeOf<GetCategoryClassParams>()
                            } catch (e: Throwable) {
                                null
                            },
                        )
                } else {
                    this.body = body
                    bodyType =
                        TypeInfo(
                            GetCategoryClassParams::class,
                            try {
                                typeOf<GetCategoryClassParams>()
                            } catch (e: Throwable) {
                                null
                            },
                        )
                }
            }

        val response = HttpStatement(request, safeRequest).execute()
        // Read before deserializing so that a JsonConvertException can still be reported with the
        // raw text.
        responseBodyText = response.bodyAsText()

        // The result of bodyNullable is cast to a non-null type, so a null body throws here and
        // reaches the GeneralException branch.
        val parsedResponse: BaseResponse<GetCategoryClassResponse> =
            response
                .call
                .bodyNullable(
                    TypeInfo(
                        BaseResponse::class,
                        try {
                            typeOf<BaseResponse<GetCategoryClassResponse>>()
                        } catch (e: Throwable) {
                            null
                        },
                    ),
                ) as BaseResponse<GetCategoryClassResponse>

        // The status is matched case-insensitively; a missing status gives null and falls to the
        // else branch.
        when (ResponseErrorHandler.extractStatus(responseBodyText)?.lowercase()) {
            ErrorCode.Success.code -> emit(ApiResult.Success(parsedResponse))
            ErrorCode.Failure.code -> {
                // The failure path gets the parsed body, while the unexpected path below gets the
                // raw HttpResponse.
                ResponseErrorHandler.handleFailureResponse(this, parsedResponse, endpointLocation, encodedRequestBody, responseBodyText)
            }

            else -> {
                ResponseErrorHandler.handleUnexpectedResponse(this, response, endpointLocation, encodedRequestBody, responseBodyText)
            }
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(this, e, endpointLocation, encodedRequestBody, responseBodyText)
    } catch (e: HttpRequestTimeoutException) {
        // The response text is passed as null because a timeout can occur before any body was
        // read.
        ResponseErrorHandler.handleException(this, e, endpointLocation, encodedRequestBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this, e, endpointLocation, encodedRequestBody, responseBodyText, "UnexpectedResponseError")
    } catch (e: Exception) {
        // CancellationException is itself an Exception, so without this rethrow a cancelled
        // collector would be reported as an error instead of stopping.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(this, e, endpointLocation, encodedRequestBody, responseBodyText, "GeneralException")
    }
}
