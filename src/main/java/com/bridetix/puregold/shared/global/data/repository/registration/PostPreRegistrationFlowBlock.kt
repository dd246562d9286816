/*
 * Sends a pre-registration POST and reports the outcome to a flow collector as ApiResult values.
 * Each invoke emits Loading, builds a probe request to capture the path and Base64 body, sends the
 * real request with the same setup, and routes on the error code read from the raw response text.
 * Success emits the parsed body. Failure codes, unknown codes and each caught exception go to
 * shared handlers, which receive the captured path, body and response text. These three values
 * start null and are filled in order, so a handler receives only what was captured before the
 * throw.
 */
package com.bridetix.puregold.shared.global.data.repository.registration

import io.ktor.util.encodeBase64
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.getErrorCode
import api.handleException
import api.handleFailedResponse
import api.handleResponseException
import api.handleUnexpectedResponse
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.PostPreRegistrationParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class PostPreRegistrationFlowBlock(private val safeRequest: HttpClient, private val body: PostPreRegistrationParams) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<ApiResult<BaseResponse<Unit>>>,
    ) {
        // Stays null until reached; a timeout while sending still has the path and body but no
        // response text.
        var requestPath: String? = null
        var requestBodyString: String? = null
        var responseString: String? = null
        try {
            flowCollector.emit(ApiResult.Loading)

            // Built once up front so that the path and body are known for error reporting
            val urlBuilder = HttpRequestBuilder()
            configureRequest(urlBuilder)
            // Keeps the part after the first "/rest/v2/", so ".../rest/v2/auth/x" gives "auth/x";
            // a URL without that segment makes [1] throw, and the general handler then gets a null
            // requestPath.
            requestPath = urlBuilder.url.buildString().split("/rest/v2/")[1]
            requestBodyString = (urlBuilder.body.toString()).encodeBase64()

            // Uses the same helper as the probe builder, so the reported path and body match what
            // is actually sent.
            val response = safeRequest.request {
                configureRequest(this)
            }
            // The text is read before parsing so the handlers still have it if deserialization
            // below throws JsonConvertException.
            responseString = response.bodyAsText()
            val responseBody = response.call.body<BaseResponse<Unit>>()
            // The code is lowercased before it is compared with the ErrorCode values; a missing
            // code gives null and falls to the else branch.
            val errorCodeString = getErrorCode(responseString)?.lowercase()
            when (errorCodeString) {
                ErrorCode.Success.value -> {
                    flowCollector.emit(ApiResult.Success(responseBody))
                }

                ErrorCode.Failure.value -> {
                    handleFailedResponse(
                        flowCollector,
                        responseBody,
                        requestPath,
                        requestBodyString,
                        responseString
                    )
                }

                else -> {
                    handleUnexpectedResponse(
                        flowCollector,
                        response,
                        requestPath,
                        requestBodyString,
                        responseString
                    )
                }
            }
        } catch (e: ResponseException) {
            handleResponseException(
                flowCollector,
                e,
                requestPath,
                requestBodyString,
                responseString
            )
        } catch (e: HttpRequestTimeoutException) {
            // No response text is passed here, only null.
            handleException(
                flowCollector,
                e,
                requestPath,
                requestBodyString,
                null,
                "HttpRequestTimeout"
            )
        } catch (e: JsonConvertException) {
            handleException(
                flowCollector,
                e,
                requestPath,
                requestBodyString,
                responseString,
                "UnexpectedResponseError"
            )
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being emitted as an error
            // result.
            if (e is CancellationException) throw e
            handleException(
                flowCollector,
                e,
                requestPath,
                requestBodyString,
                responseString,
                "GeneralException"
            )
        }
    }

    /**
     * Shared by the probe builder and the real request, so a change here alters both what is sent
     * and what is reported.
     */
    private fun configureRequest(requestBuilder: HttpRequestBuilder) {
        requestBuilder.method = HttpMethod.Post
        requestBuilder.url(ApiEndpoint.PostPreRegistration.path)
        requestBuilder.setBody(body)
    }
}
