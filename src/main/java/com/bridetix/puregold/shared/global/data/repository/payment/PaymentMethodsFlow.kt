/*
 * Fetches the payment methods available for the transaction's code and reports each stage into the
 * caller's flow: Loading first, then Success or whatever the error handlers emit. As an extension
 * on FlowCollector, the function emits straight into the collecting flow. The endpoint name,
 * encoded body and response text are filled in step by step, so every catch branch passes on
 * whatever was known when the failure happened.
 */
package com.bridetix.puregold.shared.global.data.repository.payment

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import app.checkout.PaymentTransaction
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

internal class PaymentMethodsFlow(
    private val safeRequest: HttpClient,
    private val transaction: PaymentTransaction
) {
    suspend fun FlowCollector<ApiResult<BaseResponse<List<GetPaymentMethodResponse>>>>.collectPaymentMethods() {
        // Request details collected so far; passed to the error handlers below.
        var endPointName: String? = null
        var requestBody: String? = null
        var responseText: String? = null
        try {
            emit(ApiResult.Loading)

            // Built once to derive the logged details and again for the actual call.
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(ApiEndpoint.GetPaymentMethods.path)
                parameter("type", transaction.code)
            }

            // Keeps the part after "/rest/v2/", query string included, so "a/rest/v2/b?type=c"
            // gives "b?type=c". If the URL lacks that segment, indexing [1] throws and the general
            // Exception branch handles it with endPointName still null.
            endPointName = requestBuilder.url.buildString()
                .split("/rest/v2/")[1]

            // No body is set on this GET builder, so this is the Base64 of the default body
            // object's string form.
            requestBody = requestBuilder.body.toString().encodeBase64()

            val callRequestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(ApiEndpoint.GetPaymentMethods.path)
                parameter("type", transaction.code)
            }

            val response: HttpResponse = safeRequest.request(callRequestBuilder)

            // Read as text before typed decoding so that a JsonConvertException on the next line
            // can still pass the raw text to its handler.
            responseText = response.bodyAsText()

            val rawResponse = response.body<BaseResponse<List<GetPaymentMethodResponse>>>()

            // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of device
            // locale; a null status falls through to the else branch.
            val responseErrorStatus = ResponseErrorHandler.extractMessage(responseText)
                ?.lowercase(Locale.ROOT)

            when (responseErrorStatus) {
                ErrorCode.SUCCESS.value -> {
                    emit(ApiResult.Success(rawResponse))
                }

                ErrorCode.FAILURE.value -> {
                    ResponseErrorHandler.handleFailure<BaseResponse<List<GetPaymentMethodResponse>>>(
                        this,
                        rawResponse,
                        endPointName,
                        requestBody,
                        responseText
                    )
                }

                else -> {
                    ResponseErrorHandler.handleUnknown(
                        flowCollector = this,
                        response = response,
                        url = endPointName,
                        urlString = requestBody,
                        responseText = responseText
                    )
                }
            }
        } catch (e: ResponseException) {
            // HTTP status errors raised by the client arrive here, before or after the response
            // text was captured.
            ResponseErrorHandler.handleResponseError(this, e, endPointName, requestBody, responseText)
        } catch (e: HttpRequestTimeoutException) {
            // The response text is passed as null explicitly for timeouts, even if some text was
            // already read.
            ResponseErrorHandler.handleError(
                this,
                e,
                endPointName,
                requestBody,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleError(
                this,
                e,
                endPointName,
                requestBody,
                responseText,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // CancellationException is an Exception subtype, so it is rethrown here to keep
            // coroutine cancellation from being reported as a general error.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleError(
                this,
                e,
                endPointName,
                requestBody,
                responseText,
                "GeneralException"
            )
        }
    }
}
