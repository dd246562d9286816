/*
 * Fetches the barangays for one city code as a flow, emitting Loading and then a Success result or
 * whatever ResponseErrorHandler emits on the same collector. The GET request is built twice, once
 * only to capture the endpoint path and an encoded request body for error reporting, and once to
 * execute. The raw response text is read before deserialization so every error path after the
 * request has the payload. The status code extracted from that text, not the HTTP status, picks
 * the success, failure or other branch.
 */
package com.bridetix.puregold.shared.global.data.repository.address

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<BaseResponse<List<BarangayResponse>>>>.fetchBarangaysByCity(
    httpClient: HttpClient,
    cityCode: String
) {
    // These three are declared outside the try so each catch block can report whatever was
    // captured before the failure, and null for anything not reached yet.
    var endPoint: String? = null
    var requestBody: String? = null
    var bodyText: String? = null

    try {
        emit(ApiResult.Loading)

        val requestBuilder =
            HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url(ApiEndpoint.GetBarangay.path)
                parameter("code", cityCode)
            }

        // Keeps only the part of the URL after "/rest/v2/". If that segment is absent, indexing
        // [1] throws, which lands in the GeneralException branch with endPoint still null.
        endPoint = requestBuilder.url.buildString().split("/rest/v2/")[1]
        // The builder's body is turned into its string form and Base64-encoded, so it is passed
        // along as a plain string.
        requestBody = (requestBuilder.body.toString()).encodeBase64()

        // The statement gets its own builder, configured the same way as the one above
        val request =
            HttpStatement(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    url(ApiEndpoint.GetBarangay.path)
                    parameter("code", cityCode)
                },
                httpClient
            )

        val response = request.execute()
        val responseText = response.bodyAsText()
        // Stored before deserializing so that a JsonConvertException on the next line still
        // reports the raw text.
        bodyText = responseText
        val bodyResponse = response.body<BaseResponse<List<BarangayResponse>>>()

        // The extracted code is lowercased before matching, and a null code goes to the else
        // branch.
        when (ResponseErrorHandler.extractCode(responseText)?.lowercase()) {
            ErrorCode.Success.value -> {
                emit(ApiResult.Success(bodyResponse))
            }

            ErrorCode.Failure.value -> {
                ResponseErrorHandler.handleFailure(
                    this,
                    bodyResponse,
                    endPoint,
                    requestBody,
                    responseText,
                )
            }

            else -> {
                ResponseErrorHandler.handleOther(
                    this,
                    response,
                    endPoint,
                    requestBody,
                    responseText,
                )
            }
        }
    } catch (exception: ResponseException) {
        ResponseErrorHandler.handleResponse(this, exception, endPoint, requestBody, bodyText)
    } catch (exception: HttpRequestTimeoutException) {
        // Null is passed as the body here because a timeout leaves no response text.
        ResponseErrorHandler.handleParse(this, exception, endPoint, requestBody, null, "HttpRequestTimeout")
    } catch (exception: JsonConvertException) {
        ResponseErrorHandler.handleParse(this, exception, endPoint, requestBody, bodyText, "UnexpectedResponseError")
    } catch (exception: Exception) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of being reported
        // as a GeneralException error.
        if (exception is CancellationException) throw exception
        ResponseErrorHandler.handleParse(this, exception, endPoint, requestBody, bodyText, "GeneralException")
    }
}
