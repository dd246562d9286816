/*
 * Posts KYC additional-info parameters through a Ktor HttpClient and reports the outcome to a flow
 * collector as ApiResult values. A call first emits Loading, then builds one request only to
 * record the endpoint suffix and a Base64 form of the body, and then executes a second, identical
 * request. The error code read from the raw response text decides between success, failure and
 * unexpected handling. Each caught exception type goes to a handler along with whatever endpoint,
 * request and response text had been captured by then.
 */
package com.bridetix.puregold.shared.global.data.repository.registration

import io.ktor.http.encodedPath
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.getErrorCode
import api.endpoints.handleException
import api.endpoints.handleFailureResponse
import api.endpoints.handleResponseException
import api.endpoints.handleUnexpectedResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.KycAdditionalInfoParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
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

/**
 * The client and parameters are fixed at construction, so every invoke sends the same body.
 */
class SubmitKycInfoContinuation(
    private val safeRequest: HttpClient,
    private val body: KycAdditionalInfoParams,
) {

    suspend operator fun invoke(collector: FlowCollector<ApiResult<BaseResponse<Unit>>>) {
        collector.emit(ApiResult.Loading)
        // These stay null until their step runs, so a handler reached from a catch gets null for
        // any stage that never completed.
        var endpoint: String? = null
        var requestBody: String? = null
        var responseBody: String? = null
        try {
            // Built once to capture the endpoint and encoded request body for error reporting
            val requestBuilder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostKycAdditionalDetails.path)
                setBody(this@SubmitKycInfoContinuation.body)
            }
            // Keeps the text after the first "/rest/v2/" in the encoded path, so
            // "/rest/v2/kyc/details" gives "kyc/details". A path without that segment makes index
            // 1 throw, which lands in the general Exception branch with endpoint still null.
            endpoint = requestBuilder.url.encodedPath.split("/rest/v2/")[1]
            // This is the Base64 of the builder body's toString text, used only for reporting.
            requestBody = requestBuilder.body.toString().encodeBase64()

            // A fresh builder is executed, and the earlier one is only read for reporting.
            val responseHttpStatement = HttpStatement(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Post
                    url(ApiEndpoint.PostKycAdditionalDetails.path)
                    setBody(this@SubmitKycInfoContinuation.body)
                },
                safeRequest
            ).execute()
            // The raw text is read before deserializing so that getErrorCode and the handlers
            // still have it if deserialization throws.
            responseBody = responseHttpStatement.bodyAsText()
            val response = responseHttpStatement.body<BaseResponse<Unit>>()

            val errorCode = getErrorCode(responseBody)

            when (errorCode?.lowercase()) {
                ErrorCode.Success.code -> collector.emit(ApiResult.Success(response))

                ErrorCode.Failure.code -> handleFailureResponse(
                    collector, response, endpoint, requestBody, responseBody
                )

                else -> handleUnexpectedResponse(
                    collector,
                    responseHttpStatement,
                    endpoint,
                    requestBody,
                    responseBody)
            }
        } catch (e: ResponseException) {
            handleResponseException(
                collector,
                e,
                endpoint,
                requestBody,
                responseBody
            )
        } catch (e: HttpRequestTimeoutException) {
            // A timeout passes null response text because no response was read.
            handleException(
                collector,
                e,
                endpoint,
                requestBody,
                null,
                "HttpRequestTimeout",
            )
        } catch (e: JsonConvertException) {
            // If deserializing the response fails, responseBody already holds the raw text that is
            // passed along here.
            handleException(
                collector,
                e,
                endpoint,
                requestBody,
                responseBody,
                "UnexpectedResponseError",
            )
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // reported as an error result.
            if (e is CancellationException) throw e
            handleException(
                collector,
                e,
                endpoint,
                requestBody,
                responseBody,
                "GeneralException",
            )
        }
    }
}
