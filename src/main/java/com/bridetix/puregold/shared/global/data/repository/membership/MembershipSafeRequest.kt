package com.bridetix.puregold.shared.global.data.repository.membership

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import io.ktor.http.HttpMethod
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
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Calls [ApiEndpoint.UnlinkLoyaltyCard] with an empty JSON body and reports the outcome as a flow
 * of [ApiResult], starting with [ApiResult.Loading].
 *
 * The error code extracted from the response text decides the branch: the success code emits
 * [ApiResult.Success] with the parsed [BaseResponse], the failure code and any other value are
 * passed on to [ResponseErrorHandler]. Exceptions are reported to [ResponseErrorHandler] together
 * with the endpoint, method and body text captured up to that point.
 */
fun HttpClient.MembershipSafeRequest(): Flow<ApiResult<BaseResponse<Unit>>> = flow {
    // Captured before the try body runs so every catch branch can report whatever was known at the
    // moment of failure; they stay null if the failure comes before they are set.
    var forMessage: String? = null
    var forEndpoint: String? = null
    var bodyAsText: String? = null

    try {
        emit(ApiResult.Loading)

        // Builder used only to read the endpoint path and method for error reporting.
        val forMessageBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.UnlinkLoyaltyCard.path)
            setBody("{}")
        }

        // Takes the part of the URL after "/rest/v2/"; if the path lacks that segment, index 1
        // throws and the general Exception branch reports it with both values still null.
        forMessage = forMessageBuilder.url.buildString().split("/rest/v2/")[1]
        // The method name is Base64-encoded before being handed to the error handler as the
        // endpoint value.
        forEndpoint = forMessageBuilder.method.toString().encodeBase64()

        // Real request builder — a second, fresh HttpRequestBuilder.
        val realBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(ApiEndpoint.UnlinkLoyaltyCard.path)
            setBody("{}")
        }

        val httpResponse = HttpStatement(realBuilder, this@MembershipSafeRequest).execute()
        // Read as text first so the error code can be extracted and the raw body passed to every
        // later handler.
        bodyAsText = httpResponse.bodyAsText()
        // The body is parsed before the error code is checked, so a parse failure ends in the
        // JsonConvertException handler whatever the code is.
        val bodyAsResponse: BaseResponse<Unit> = httpResponse.body<BaseResponse<Unit>>()

        val errorCodeFromText = ResponseErrorHandler.extractErrorCode(bodyAsText)
        // Lowercased so the comparison is case-insensitive, provided the ErrorCode values are
        // lowercase; a null code matches neither branch.
        val lowerCaseErrorCode = errorCodeFromText?.lowercase()

        if (lowerCaseErrorCode == ErrorCode.Success.code) {
            emit(ApiResult.Success(bodyAsResponse))
        } else if (lowerCaseErrorCode == ErrorCode.Failure.code) {
            ResponseErrorHandler.handleFailureResponse(this, bodyAsResponse, forMessage, forEndpoint, bodyAsText)
        } else {
            // Any other or missing error code.
            ResponseErrorHandler.handleUnknownError(this, httpResponse, forMessage, forEndpoint, bodyAsText)
        }
    } catch (e: ResponseException) {
        // Non-2xx responses surface here when the client validates status codes; bodyAsText is
        // null unless reading succeeded.
        ResponseErrorHandler.handleResponseException(this, e, forMessage, forEndpoint, bodyAsText)
    } catch (e: HttpRequestTimeoutException) {
        // The body text is not passed on for timeouts.
        ResponseErrorHandler.handleException(this, e, forMessage, forEndpoint, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        ResponseErrorHandler.handleException(this, e, forMessage, forEndpoint, bodyAsText, "UnexpectedResponseError")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Catch-all placed last so the more specific handlers above take precedence.
        ResponseErrorHandler.handleException(this, e, forMessage, forEndpoint, bodyAsText, "GeneralException")
    }
}
