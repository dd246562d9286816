/*
 * Sends the merchant-payment POST and reports each stage to the flow collector: Loading first,
 * then Success, a failed-response result or an unexpected-response result, depending on the status
 * parsed from the response text. apiName, encodedBody and json are filled in one after another.
 * Each catch handler therefore reports whatever context was gathered before the failure, with
 * anything still unset passed as null.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.emitException
import api.emitFailedResponse
import api.emitResponseException
import api.emitUnexpectedResponse
import api.parseResponseStatus
import com.bridetix.puregold.shared.global.data.model.params.wallet.PostProcessMerchantPaymentParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.PostProcessMerchantPaymentResponse
import io.ktor.client.HttpClient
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
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse<PostProcessMerchantPaymentResponse>>>.emit(client: HttpClient, body: PostProcessMerchantPaymentParams?) {
    // These stay null if an exception fires before they are assigned.
    var apiName: String? = null
    var encodedBody: String? = null
    var json: String? = null

    try {
        emit(ApiResult.Loading)

        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.ProcessMerchantPayment.url)
        }
            .apply {
            setBody(body)
        }
        // The part of the URL after the REST prefix names the API
        apiName = requestBuilder.url.buildString().split("/rest/v2/")[1]
        encodedBody = requestBuilder.body.toString().encodeBase64()

        // A fresh builder with the same method, URL and body is executed here; the first builder
        // only supplies apiName and encodedBody.
        val response = HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.ProcessMerchantPayment.url)
            }
                .apply {
                setBody(body)
            },
            client
        ).execute()
        // The text is read before deserializing, so a JsonConvertException from the next line
        // still reaches its handler with json set.
        json = response.bodyAsText()
        val result = response.body<BaseResponse<PostProcessMerchantPaymentResponse>>()

        val errorCode = parseResponseStatus(json)
        // The status is lowercased before matching, so only lowercase ErrorCode values can match;
        // a null status falls to else.
        when (errorCode?.lowercase()) {
            ErrorCode.Success.value -> {
                emit(ApiResult.Success(result))
            }

            ErrorCode.Failed.value -> {
                emitFailedResponse(
                    result,
                    apiName,
                    encodedBody,
                    json
                )
            }

            else -> {
                emitUnexpectedResponse(response, apiName, encodedBody, json)
            }
        }
    } catch (e: ResponseException) {
        emitResponseException(e, apiName, encodedBody, json)
    } catch (e: HttpRequestTimeoutException) {
        emitException(e, apiName, encodedBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        emitException(e, apiName, encodedBody, json, "UnexpectedResponseError")
    } catch (e: Exception) {
        // CancellationException is itself an Exception, so without this rethrow cancellation would
        // be swallowed and reported as a general error.
        if (e is CancellationException) throw e
        emitException(e, apiName, encodedBody, json, "GeneralException")
    }
}
