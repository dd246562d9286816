/*
 * Posts a BuyLoadPaymentRequest to a configured endpoint through a Ktor HttpClient and reports the
 * outcome as ApiResult values emitted into a FlowCollector. invoke first emits Loading, then
 * builds and executes the request and reads the body as text. It deserializes that text into
 * BaseResponse<PostJaldeTiaPaymentResponse> and picks success, error or unexpected handling from
 * the status found in the raw text. Diagnostic values are declared outside the try, so every catch
 * branch can pass ResponseErrorHandler whatever was captured before the failure.
 */
package com.bridetix.puregold.shared.global.data.repository.jaldetia

import io.ktor.util.encodeBase64
import io.ktor.http.encodedPath
import io.ktor.http.HttpMethod

import reflect.TypeInfoHolder

import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler

import app.item.ApiConfig

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.PostJaldeTiaPaymentResponse

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException

import http.HttpRequestBuilder
import http.RequestConfigurator

import kotlin.reflect.typeOf

import kotlinx.coroutines.flow.FlowCollector

import content.EmptyBody

import payload.BuyLoadPaymentRequest

class PostJaldeTiaPaymentLambda(
    private val client: HttpClient,
    private val endpoint: String,
    private val processedBody: BuyLoadPaymentRequest?
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult>) {
        // These stay null until their step is reached; for example, a failure during execute
        // leaves rawResponse null for the catch branches.
        var apiName: String? = null
        var requestBody: String? = null
        var rawResponse: String? = null
        try {
            collector.emit(ApiResult.Loading)
            // This builder only supplies the values passed to the error handlers; the call itself uses a second one.
            val request = HttpRequestBuilder()
            request.method = HttpMethod.Post

            RequestConfigurator.setUrl(request, endpoint)
            request.body = processedBody ?: EmptyBody

            request.bodyType = TypeInfoHolder(
                BuyLoadPaymentRequest::class,
                try {
                    // If the reified type cannot be produced, the holder carries null and only the
                    // KClass describes the body.
                    typeOf<BuyLoadPaymentRequest>()
                } catch (e: Throwable) {
                    null
                }
            )

            // Takes the path part after "/rest/v2/": "/x/rest/v2/pay/load" gives "pay/load". A
            // path without that segment makes index 1 throw, which is handled by the general
            // Exception branch while apiName is still null.
            apiName = request.url.encodedPath.split("/rest/v2/")[1]
            // This is the Base64 of the body's toString(), not of the JSON actually sent.
            requestBody = request.body.toString().encodeBase64()
            val clientRequest = HttpRequestBuilder()
            clientRequest.method = HttpMethod.Post

            RequestConfigurator.setUrl(clientRequest, endpoint)
            clientRequest.body = processedBody ?: EmptyBody

            clientRequest.bodyType = TypeInfoHolder(
                BuyLoadPaymentRequest::class,
                try {
                    typeOf<BuyLoadPaymentRequest>()
                } catch (e: Throwable) {
                    null
                }
            )

            val response = HttpStatement(clientRequest, client)

            val httpResponse = response.execute()
            // The text is read before deserialization, so a JsonConvertException handler still
            // receives the raw body.
            rawResponse = httpResponse.bodyAsText()

            // The decoded result is cast without a check, so a mismatch surfaces as an exception
            // caught below.
            val model = httpResponse.call.bodyNullable(
                TypeInfoHolder(
                    BaseResponse::class,
                    try {
                        typeOf<BaseResponse<PostJaldeTiaPaymentResponse>>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            ) as BaseResponse<PostJaldeTiaPaymentResponse>

            // The status is lowercased before comparison, and a null status falls through to the
            // else branch.
            when (ResponseErrorHandler.extractStatus(rawResponse)
                ?.lowercase()) {
                ErrorCode.Success.code -> {
                    collector.emit(ApiResult.Success(model))
                }

                ErrorCode.Failure.code -> {
                    ResponseErrorHandler.handleErrorResponse(
                        collector,
                        model,
                        apiName,
                        requestBody,
                        rawResponse
                    )
                }

                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(
                        collector,
                        httpResponse,
                        apiName,
                        requestBody,
                        rawResponse
                    )
                }
            }
        } catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(
                collector,
                e,
                apiName,
                requestBody,
                rawResponse
            )
        } catch (e: HttpRequestTimeoutException) {
            // null is passed as the raw response because a timeout happens before any body text is
            // stored.
            ResponseErrorHandler.handleException(
                collector,
                e,
                apiName,
                requestBody,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(
                collector,
                e,
                apiName,
                requestBody,
                rawResponse,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Catches anything the earlier branches miss, including errors from the path split and
            // the cast.
            ResponseErrorHandler.handleException(
                collector,
                e,
                apiName,
                requestBody,
                rawResponse,
                "GeneralException"
            )
        }
    }
}
