/*
 * Emits a loading state and then an outcome for one request to the terms-and-conditions endpoint
 * into the receiving flow collector. It builds the URL from the shared config and executes the
 * request with the given client. It reads the body both as raw text and as the typed response,
 * then chooses the outcome from the code parsed out of the raw text. Success emits the typed data.
 * Failure codes, unknown codes and each caught exception go to shared handlers, along with the URL
 * values and raw text captured so far.
 */
package com.bridetix.puregold.shared.global.data.repository.guideline

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.getErrorCode
import api.endpoints.handleErrorResponse
import api.endpoints.handleException
import api.endpoints.handleResponseException
import api.endpoints.handleUnexpectedResponse
import app.item.ApiConfig
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetTermsAndConditionsResponse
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
import io.ktor.http.encodedPath
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches terms and conditions from the API.
 *
 * @receiver FlowCollector that emits [ApiResult] states
 * @param safeRequest The Ktor HTTP client
 */
suspend fun FlowCollector<ApiResult<BaseResponse<GetTermsAndConditionsResponse>>>.getTermsAndConditionsLambda(
  safeRequest: HttpClient
) {
  // These are declared outside the try so that every catch handler can report whatever was
  // captured before the failure; anything not yet reached stays null.
  var partialUrl: String? = null
  var fullUrl: String? = null
  var errorMessage: String? = null

  try {
    // Loading is emitted before any URL building or network work, so collectors see it even when a
    // later step throws.
    emit(ApiResult.Loading)
    val apiConfig = ApiConfig
    val endPoint = ApiEndpoint.GetTermsAndConditions

    val urlBuilder = HttpRequestBuilder().apply {
      url(apiConfig.baseUrl)
      url.encodedPath = endPoint.path
    }

    // Path relative to the REST API root
    partialUrl = urlBuilder.url.buildString().split("/rest/v2/")[1]

    fullUrl = urlBuilder.body.toString().encodeBase64()

    // A second builder repeats the same base URL and path, and this one is the request actually
    // executed.
    val response = HttpStatement(
      HttpRequestBuilder().apply {
        url(apiConfig.baseUrl)
        url.encodedPath = endPoint.path
      },
      safeRequest
    ).execute()

    // The raw text is kept first so the failure, unexpected and JSON-conversion handlers all
    // receive the original body.
    errorMessage = response.bodyAsText()
    val success = response.body<BaseResponse<GetTermsAndConditionsResponse>>()

    // Lowercasing with Locale.ROOT keeps the match independent of the device locale; a null code
    // falls through to the else branch.
    val errorCode = getErrorCode(errorMessage)
      ?.lowercase(Locale.ROOT)

    when (errorCode) {
      ErrorCode.Success.code -> {
        emit(
          ApiResult.Success(data = success)
        )
      }

      ErrorCode.Failure.code -> {
        handleErrorResponse(
          this@getTermsAndConditionsLambda,
          success,
          partialUrl,
          fullUrl,
          errorMessage
        )
      }

      else -> {
        handleUnexpectedResponse(
          this@getTermsAndConditionsLambda,
          response,
          partialUrl,
          fullUrl,
          errorMessage
        )
      }
    }
  } catch (e: ResponseException) {
    handleResponseException(
      this@getTermsAndConditionsLambda,
      e,
      partialUrl,
      fullUrl,
      errorMessage
    )
  } catch (e: HttpRequestTimeoutException) {
    // The timeout handler gets null in place of errorMessage.
    handleException(
      this@getTermsAndConditionsLambda,
      e,
      partialUrl,
      fullUrl,
      null,
      "HttpRequestTimeout"
    )
  } catch (e: JsonConvertException) {
    handleException(
      this@getTermsAndConditionsLambda,
      e,
      partialUrl,
      fullUrl,
      errorMessage,
      "UnexpectedResponseError"
    )
  } catch (e: Exception) {
    // Cancellation is rethrown so coroutine cancellation propagates instead of being reported as a
    // GeneralException.
    if (e is CancellationException) throw e
    handleException(
      this@getTermsAndConditionsLambda,
      e,
      partialUrl,
      fullUrl,
      errorMessage,
      "GeneralException"
    )
  }
}
