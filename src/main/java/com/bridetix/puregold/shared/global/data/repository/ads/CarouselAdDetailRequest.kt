/*
 * Fetches the detail of one carousel ad and reports the outcome to a flow collector: first
 * Loading, then Success or an error result. The invoke operator sends a GET with the id as the
 * carousel_id query parameter. It reads the response once as raw text and once as a typed
 * BaseResponse, then branches on the status parsed from the raw text. The endpoint, request body
 * and response text captured along the way are passed to ResponseErrorHandler, so every failure
 * branch can report whatever was known when it failed.
 */
package com.bridetix.puregold.shared.global.data.repository.ads

import io.ktor.http.HttpMethod
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdDetailResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.request.parameter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler

class CarouselAdDetailRequest(
    private val safeRequest: HttpClient,
    private val id: Int,
){

    suspend operator fun invoke(
        fc: FlowCollector<ApiResult<BaseResponse<GetCarouselAdDetailResponse>>>
    ) {
        // These are nullable and declared outside the try so the catch blocks can report whatever
        // was captured before the failure.
        var requestEndpoint: String? = null
        var requestBody: String? = null
        var responseText: String? = null
        try {
            fc.emit(ApiResult.Loading)
            // Separate copy of the request, only used to describe it when reporting errors
            val requestLink = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                this.url(ApiEndpoint.GetAnnouncementDetail.path)
                this.parameter("carousel_id", id)
            }
            // Keeps only the part of the URL after "/rest/v2/". If the URL lacks that segment,
            // index 1 throws and the general Exception branch handles it with a null endpoint.
            requestEndpoint = requestLink.url.buildString().split("/rest/v2/")[1]
            requestBody = requestLink.body.toString().encodeBase64()

            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    method = HttpMethod.Get
                    this.url(ApiEndpoint.GetAnnouncementDetail.path)
                    this.parameter("carousel_id", id)
                },
                safeRequest
            ).execute()

            responseText = response.bodyAsText()

            val result: BaseResponse<GetCarouselAdDetailResponse> = response.body()

            // A null status falls through to the else branch.
            when (ResponseErrorHandler.parseStatus(responseText)
                ?.lowercase()) {
                ErrorCode.Success.code -> {
                    fc.emit(ApiResult.Success(result))
                }
                ErrorCode.Error.code -> {
                    ResponseErrorHandler.handleErrorResponse(fc, result, requestEndpoint, requestBody, responseText)
                }
                else -> {
                    ResponseErrorHandler.handleUnexpectedResponse(fc, response, requestEndpoint, requestBody, responseText)
                }
            }
        }  catch (e: ResponseException) {
            ResponseErrorHandler.handleResponseException(fc, e, requestEndpoint, requestBody, responseText)
        }  catch (e: HttpRequestTimeoutException) {
            ResponseErrorHandler.handleException(fc, e, requestEndpoint, requestBody, null, "HttpRequestTimeout")
        } catch (e: JsonConvertException) {
            ResponseErrorHandler.handleException(fc, e, requestEndpoint, requestBody, responseText, "UnexpectedResponseError")
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being emitted as a
            // GeneralException result.
            if (e is CancellationException) throw e
            ResponseErrorHandler.handleException(fc, e, requestEndpoint, requestBody, responseText, "GeneralException")
        }
    }
}
