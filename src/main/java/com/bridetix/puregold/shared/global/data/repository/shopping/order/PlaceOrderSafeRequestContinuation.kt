/*
 * Sends a place-order POST request and emits its outcome into the collecting flow. It emits
 * Loading first, then either Success or a failure passed to the shared network handlers. Endpoint,
 * encoded request body and raw response text are kept in locals as they become known, so every
 * error branch can report whatever was reached.
 */
package com.bridetix.puregold.shared.global.data.repository.shopping.order

import io.ktor.util.encodeBase64
import io.ktor.http.HttpMethod

import com.bridetix.puregold.shared.global.data.model.params.shopping.PlaceOrderParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.PlaceOrderResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.endpoints.ApiResult
import network.Endpoints
import network.ResponseStatus
import network.extractStatus
import network.handleException
import network.handleFailedResponse
import network.handleResponseException
import network.handleUnexpectedResponse

internal suspend fun FlowCollector<ApiResult<BaseResponse<PlaceOrderResponse>>>.PlaceOrderSafeRequestContinuation(
	safeRequest: HttpClient,
	params: PlaceOrderParams
) {
	// Declared outside the try so the catch blocks can read them; any still null marks a step not
	// reached before the failure.
	var _endpoint: String? = null
	var _url: String? = null
	var _bodyText: String? = null
	try {
		emit(ApiResult.Loading)
		// This builder is never sent; it only supplies the endpoint and encoded body for
		// reporting, and the real request below repeats the same settings.
		val _requestBuilder = HttpRequestBuilder().apply {
			method = HttpMethod.Post
			url(Endpoints.PlaceOrder.url)
			setBody(params)
		}
		// Path part after the API prefix, reported together with errors
		_endpoint = _requestBuilder.url.buildString().split("/rest/v2/")[1]
		// Holds the Base64 of the body's string form, not a URL.
		_url = _requestBuilder.body.toString().encodeBase64()
		val _response = safeRequest.request {
			method = HttpMethod.Post
			url(Endpoints.PlaceOrder.url)
			setBody(params)
		}
		// The raw text is read before deserializing so it can still be reported if the conversion
		// below throws JsonConvertException.
		_bodyText = _response.bodyAsText()
		val _bodyResponse: BaseResponse<PlaceOrderResponse> = _response.body()
		val _resultCode: String? = extractStatus(_bodyText)

		// Lowercased with Locale.ROOT so "SUCCESS" and "success" match alike; a null status falls
		// to the else branch.
		when (_resultCode?.lowercase(Locale.ROOT)) {
			ResponseStatus.Success.value -> {
				emit(ApiResult.Success(_bodyResponse))
			}

			ResponseStatus.Failed.value -> {
				handleFailedResponse(
					this,
					_bodyResponse,
					_endpoint,
					_url,
					_bodyText
				)
			}

			else -> {
				handleUnexpectedResponse(
					this,
					_response,
					_endpoint,
					_url,
					_bodyText
				)
			}
		}
	}
	catch(e: ResponseException) {
		handleResponseException(
			this,
			e,
			_endpoint,
			_url,
			_bodyText
		)
	}
	catch(e: HttpRequestTimeoutException) {
		// Passes null instead of a response body here.
		handleException(
			this,
			e,
			_endpoint,
			_url,
			null,
			"HttpRequestTimeout"
		)
	}
	catch(e: JsonConvertException) {
		handleException(
			this,
			e,
			_endpoint,
			_url,
			_bodyText,
			"UnexpectedResponseError"
		)
	}
	catch(e: Exception) {
		// Rethrown so coroutine cancellation propagates instead of being emitted as an error.
		if (e is CancellationException) throw e
		handleException(
			this,
			e,
			_endpoint,
			_url,
			_bodyText,
			"GeneralException"
		)
	}
}
