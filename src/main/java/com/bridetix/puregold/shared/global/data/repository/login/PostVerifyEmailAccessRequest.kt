/*
 * Returns a cold flow that posts the email-verification params, emits Loading, then routes the
 * decoded reply by the status code parsed from the raw body text. A success code emits the data,
 * and an error code or any other code is passed to shared handlers. Two matching request builders
 * are made: the first only yields the path after "/rest/v2/" and a Base64 copy of the body for
 * error reports, and the second is executed. Thrown exceptions become error reports tagged with a
 * category, except cancellation, which is rethrown.
 */
package com.bridetix.puregold.shared.global.data.repository.login

import api.endpoints.ApiResult
import api.Endpoint
import api.ResponseStatus
import api.emitError
import api.handleErrorStatus
import api.handleOtherResponse
import api.handleResponseException
import api.parseErrorCode
import com.bridetix.puregold.shared.global.data.model.params.auth.PostVerifyEmailAccessParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.PostVerifyEmailAccessResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow

suspend fun postVerifyEmailAccess(
    safeRequest: HttpClient,
    body: PostVerifyEmailAccessParams?,
) = flow {
    // Declared outside the try so each catch branch can report whatever was captured before the
    // failure; they are still null if it failed earlier.
    var requestPath: String? = null
    var encodedRequestBody: String? = null
    var responseBodyText: String? = null

    try {
        emit(ApiResult.Loading)

        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            setBody(body)
            url(Endpoint.PostVerifyEmailAccess.endpointFormat)
        }

        // Path relative to the REST prefix, used when reporting errors
        val url = requestBuilder.url
        // Keeps the text after the first "/rest/v2/". If the URL lacks that segment, index 1
        // throws and is reported as GeneralException with a null path.
        requestPath = url.buildString().split("/rest/v2/")[1]
        encodedRequestBody = requestBuilder.body.toString().encodeBase64()

        val requestForResponse = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            setBody(body)
            url(Endpoint.PostVerifyEmailAccess.endpointFormat)
        }

        val response: HttpResponse = HttpStatement(
            builder = requestForResponse,
            client = safeRequest
        ).execute()

        // The body is read as text before decoding so the catch branches can attach it if decoding
        // fails.
        val bodyText = response.bodyAsText()
        responseBodyText = bodyText

        // If decoding fails, a JsonConvertException is thrown and reported as
        // UnexpectedResponseError along with the raw text.
        val data: BaseResponse<PostVerifyEmailAccessResponse> = response.body()

        // The code is lowercased before matching; if no code is parsed, the null falls through to
        // the else branch.
        when (parseErrorCode(bodyText)?.lowercase()) {
            ResponseStatus.Success.code -> emit(ApiResult.Success(data))
            ResponseStatus.Error.code -> {
                handleErrorStatus<BaseResponse<PostVerifyEmailAccessResponse>>(data, requestPath, encodedRequestBody, bodyText)
            }
            else -> handleOtherResponse<BaseResponse<PostVerifyEmailAccessResponse>>(response, requestPath, encodedRequestBody, bodyText)
        }
    } catch (e: ResponseException) {
        handleResponseException<BaseResponse<PostVerifyEmailAccessResponse>>(e, requestPath, encodedRequestBody, responseBodyText)
    } catch (e: HttpRequestTimeoutException) {
        // No response body is passed here, since the request timed out.
        emitError<BaseResponse<PostVerifyEmailAccessResponse>>(e, requestPath, encodedRequestBody, null, "HttpRequestTimeout")
    } catch (e: JsonConvertException) {
        emitError<BaseResponse<PostVerifyEmailAccessResponse>>(e, requestPath, encodedRequestBody, responseBodyText, "UnexpectedResponseError")
    } catch (e: Exception) {
        // CancellationException is itself an Exception, so without this rethrow a cancelled
        // collector would get an error report instead of cancelling.
        if (e is CancellationException) throw e
        emitError<BaseResponse<PostVerifyEmailAccessResponse>>(e, requestPath, encodedRequestBody, responseBodyText, "GeneralException")
    }
}
