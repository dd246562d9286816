/*
 * Sends the new-password parameters as a POST to the PostNewPassword endpoint inside a flow. It
 * emits Loading first, then either Success with the decoded BaseResponse or whatever
 * ResponseErrorHandler emits. Three local variables collect the endpoint suffix, the Base64
 * request text and the raw response as each becomes known, so each catch branch reports as much
 * context as was reached. The status read from the raw JSON chooses between success, failure
 * handling and unexpected-response handling.
 */
package com.bridetix.puregold.shared.global.data.repository.login

import io.ktor.util.encodeBase64
import io.ktor.http.HttpMethod
import com.bridetix.puregold.shared.global.data.model.params.auth.NewPasswordParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ApiEndpoint
import api.endpoints.ResponseErrorHandler
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.client.call.body
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<ApiResult<BaseResponse<LoginResponse>>>.LoginRequestCoroutine(
    client: HttpClient,
    body: NewPasswordParams
) {
    var failingEndpoint: String? = null
    var encodedRequest: String? = null
    var responseJson: String? = null
    try {
        emit(ApiResult.Loading)
        // Built only to derive the endpoint and request data reported on failure
        val urlRequest = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.PostNewPassword.path)
            setBody(body)
        }
        // Keeps the text after "/rest/v2/", so "host/rest/v2/a/b" gives "a/b". If that segment is
        // absent, indexing [1] throws and the general Exception branch runs with failingEndpoint
        // still null.
        val endpoint = urlRequest.url.buildString().split("/rest/v2/")[1]
        failingEndpoint = endpoint
        encodedRequest = (urlRequest.body.toString()).encodeBase64()

        val httpStatement = HttpStatement(
            builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(ApiEndpoint.PostNewPassword.path)
                setBody(body)
            },
            client = client
        )

        val httpResponse = httpStatement.execute()
        val json = httpResponse.bodyAsText()
        // The raw body is saved before deserializing so the JsonConvertException handler can still
        // report it.
        responseJson = json
        val baseResponse = httpResponse.call.body<BaseResponse<LoginResponse>>()
        // The status is lowercased before it is matched against the error codes. A null status
        // matches neither and goes to the unexpected-response handler.
        when (ResponseErrorHandler.getResponseStatus(json)?.lowercase()) {
            ErrorCode.Success.code -> {
                emit(ApiResult.Success(baseResponse))
                return
            }
            ErrorCode.Failure.code -> ResponseErrorHandler.handleErrorResponse(
                this,
                baseResponse,
                endpoint,
                encodedRequest,
                json
            )
            else -> ResponseErrorHandler.handleUnexpectedResponse(
                this,
                httpResponse,
                endpoint,
                encodedRequest,
                json
            )
        }
    } catch (e: ResponseException) {
        ResponseErrorHandler.handleResponseException(this, e, failingEndpoint, encodedRequest, responseJson)
    } catch (e: HttpRequestTimeoutException) {
        // No response text is passed here because a timeout produces none.
        ResponseErrorHandler.handleException(this, e, failingEndpoint, encodedRequest, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this, e, failingEndpoint, encodedRequest, responseJson, "UnexpectedResponseError")
    } catch (e: Exception) {
        // CancellationException is an Exception, so it is rethrown to let coroutine cancellation
        // propagate rather than be reported as an error.
        if (e is CancellationException) throw e
        ResponseErrorHandler.handleException(this, e, failingEndpoint, encodedRequest, responseJson, "GeneralException")
    }
}
