/*
 * Posts a shipping address to the save-shipping-address endpoint and reports the outcome to a flow
 * collector as ApiResult values. invoke emits Loading and builds a probe request only to capture
 * the path after "/rest/v2/" and a Base64 copy of its headers. It then builds and executes the
 * real request through the given HttpClient. The raw response text is kept for parsing the result
 * code and, with url and headers, for the shared handlers used on failure codes, unknown codes and
 * exceptions.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package com.bridetix.puregold.shared.global.data.repository.address

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.handleException
import api.handleFailureResponse
import api.handleResponseException
import api.handleUnexpectedResponse
import api.parseResponseCode
import com.bridetix.puregold.shared.global.data.model.params.address.AddShippingAddressParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import kotlin.reflect.typeOf

class AddShippingAddressFlow(
    private val safeRequest: HttpClient,
    private val body: AddShippingAddressParams?
) {

    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<BaseResponse<Unit>>>
    ) {
        // Declared outside the try so each catch can pass on whatever was captured before the
        // failure; a value still null means that step was never reached.
        var url: String? = null
        var headers: String? = null
        var responseBody: String? = null

        try {
            collector.emit(ApiResult.Loading)

            // Required for getting the url
            val urlRequestBuilder = HttpRequestBuilder().apply{
                method = HttpMethod.Post
                url(ApiEndpoint.SaveShippingAddress.path)

                // If typeOf throws, the KType falls back to null and TypeInfo carries only the
                // class.
                val bodyKType = try { typeOf<AddShippingAddressParams>() } catch (_: Throwable) { null }
                val params = this@AddShippingAddressFlow.body
                // A null body is sent as NullBody; both branches set the same bodyType.
                if (params == null)
                {
                    body = NullBody

                    bodyType = TypeInfo(AddShippingAddressParams::class, bodyKType)

                } else {
                    body = params

                    bodyType = TypeInfo(AddShippingAddressParams::class, bodyKType)
                }
            }

            // Keeps only the text after "/rest/v2/", so a URL ending in /rest/v2/a/b yields "a/b".
            // A path without that segment makes [1] throw, and the general Exception handler
            // reports it.
            url = urlRequestBuilder.url.buildString()
                .split("/rest/v2/")[1]

            // These are the probe builder's headers, encoded from their toString form.
            headers = urlRequestBuilder.headers.toString()
                .encodeBase64()

            // The real request
            val request = HttpRequestBuilder()
            request.method = HttpMethod.Post
            request.url(ApiEndpoint.SaveShippingAddress.path)

            // Sets method, URL, body and bodyType the same way as the probe builder.
            if (body == null)
            {
                request.body = NullBody

                request.bodyType = TypeInfo(AddShippingAddressParams::class,
                    try { typeOf<AddShippingAddressParams>() } catch (_: Throwable) { null })
            } else {
                request.body = body

                request.bodyType = TypeInfo(AddShippingAddressParams::class,
                    try { typeOf<AddShippingAddressParams>() } catch (_: Throwable) { null })
            }

            val response: HttpResponse = HttpStatement(request, safeRequest)
                .execute()

            // The body text is read before deserialization so it can be parsed for the code and
            // handed to every later handler.
            responseBody = response.bodyAsText()

            // A conversion failure here lands in the JsonConvertException branch with the text
            // already captured.
            val apiResponse = response
                .call
                .bodyNullable(TypeInfo(BaseResponse::class,
                    try { typeOf<BaseResponse<Unit>>() } catch (_: Throwable) { null }))
                as BaseResponse<Unit>

            val responseCode= parseResponseCode(responseBody)
            // The code is lowercased before matching; a null code or any unlisted value falls to
            // the else branch.
            when (responseCode?.lowercase(Locale.ROOT)) {
                ErrorCode.Success.code -> {
                    collector.emit(ApiResult.Success(apiResponse))
                }

                ErrorCode.Failure.code -> {
                    handleFailureResponse(collector, apiResponse, url, headers, responseBody)
                }

                else -> {
                    handleUnexpectedResponse(collector, response, url, headers, responseBody)
                }
            }

        } catch (e: ResponseException) {
            handleResponseException(collector, e, url, headers, responseBody)
        } catch (e: HttpRequestTimeoutException) {
            // The timeout handler is always given null for the response body.
            handleException(collector, e, url, headers, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            handleException(collector, e, url, headers, responseBody, "UnexpectedResponseError")
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // reported as an error.
            if (e is CancellationException) throw e
            handleException(collector, e, url, headers, responseBody, "GeneralException")
        }
    }
}
