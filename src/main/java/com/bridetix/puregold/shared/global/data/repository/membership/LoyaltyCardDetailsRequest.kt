/*
 * Fetches the loyalty card details for one card number and reports the outcome through the
 * collecting flow. It first emits Loading, then sends the request and emits Success or hands off
 * to ResponseErrorHandler. The raw response text, not the parsed body, decides which outcome is
 * emitted. Each failure type is reported under its own label, while coroutine cancellation is
 * passed on.
 */
package com.bridetix.puregold.shared.global.data.repository.membership

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse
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
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse<GetLoyaltyCardDetailsResponse>>>.LoyaltyCardDetailsRequest(
    client: HttpClient,
    cardNo:String
) {
    // These are declared outside the try so every catch can report whatever was captured before
    // the failure, and null for anything not yet reached.
    var endpoint : String? = null
    var requestBody : String? = null
    var responseJson : String? = null

    try {
        emit(ApiResult.Loading)

        // This builder is only used to capture error context; it must stay in step with the one
        // sent below, or reports will describe a different request.
        val requestBuilder: HttpRequestBuilder = HttpRequestBuilder().apply {
            url(ApiConfig.Settings.baseUrl())
            url(ApiEndpoint.GetLoyaltyCardDetails.path())
            parameter("cardNo", cardNo)
        }

        // Endpoint path and encoded body are kept for error reporting
        endpoint = requestBuilder.url.buildString().split("/rest/v2/")[1]
        // If the built URL has no "/rest/v2/" segment, indexing [1] throws, and the general
        // handler then reports with endpoint still null.
        requestBody = requestBuilder.body.toString().encodeBase64()


        val response: HttpResponse = client.request(HttpRequestBuilder().apply {
            url(ApiConfig.Settings.baseUrl())
            url(ApiEndpoint.GetLoyaltyCardDetails.path())
            parameter("cardNo", cardNo)
        })

        // Reading the text first keeps the raw JSON for code extraction and for reports if
        // deserialization below throws.
        responseJson = response.bodyAsText()

        val responseBody: BaseResponse<GetLoyaltyCardDetailsResponse> = response.body()

        // The code is lowercased before matching, and a missing or unknown code falls through to
        // the unexpected-response branch.
        when(ResponseErrorHandler.extractCode(responseJson)?.lowercase()){
            ErrorCode.Success.value() -> emit(ApiResult.Success(responseBody))
            ErrorCode.Failure.value() -> ResponseErrorHandler.emitErrorResponse(this, responseBody, endpoint, requestBody, responseJson)
            else -> ResponseErrorHandler.emitUnexpectedResponse(this, response, endpoint, requestBody, responseJson)
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.emitResponseException(this, e, endpoint, requestBody, responseJson)
    }  catch (e : HttpRequestTimeoutException){
        // Null is passed because no response was received.
        ResponseErrorHandler.emitException(this, e, endpoint, requestBody, null, "HttpRequestTimeout")
    } catch (e : JsonConvertException){
        ResponseErrorHandler.emitException(this, e, endpoint, requestBody, responseJson, "UnexpectedResponseError")
    } catch (e: Exception) {
        // Rethrown so cancellation stops the coroutine instead of being emitted as an error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.emitException(this, e, endpoint, requestBody, responseJson, "GeneralException")
    }
}
