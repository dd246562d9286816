package com.bridetix.puregold.shared.global.data.repository.guideline

import api.endpoints.ApiEndpoint
import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.getErrorCode
import api.handleErrorResponse
import api.handleException
import api.handleResponseException
import api.handleUnexpectedResponse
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
import io.ktor.util.b
import io.ktor.client.request.HttpRequestBuilder
import j6.e
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches terms and conditions from the API.
 *
 * @receiver FlowCollector that emits [ApiResult] states
 * @param safeRequest The Ktor HTTP client
 */
suspend fun FlowCollector<ApiResult<Any>>.getTermsAndConditionsLambda(
  safeRequest: HttpClient
) {
  // Declared outside the try so the catch blocks can log whatever URL and body were captured
  // before the failure; any still null were not reached.
  var partialUrl: String? = null
  var fullUrl: String? = null
  var errorMessage: String? = null

  try {
    emit(ApiResult.Loading)
    val apiConfig = ApiConfig
    val endPoint = ApiEndpoint.GetTermsAndConditions

    val urlBuilder = HttpRequestBuilder().apply {
      p(apiConfig.value())
      e(endPoint.path)
    }

    // Path relative to the REST API root
    partialUrl = urlBuilder.url.buildString().split("/rest/v2/")[1]

    fullUrl = urlBuilder.body.toString().b()

    // The request is built from a fresh builder with the same config and path, so the URLs
    // computed above describe this call.
    val response = HttpStatement(
      HttpRequestBuilder().apply {
        p(apiConfig.value())
        e(endPoint.path)
      },
      safeRequest
    ).execute()

    // The body is read as text before being deserialized; the raw text is kept so every error
    // handler below can report it, and it drives the error-code check.
    errorMessage = response.bodyAsText()
    val success = response.body<BaseResponse<GetTermsAndConditionsResponse>>()

    // Codes are compared in lowercase with Locale.ROOT so the match does not depend on the device
    // locale.
    val errorCode = getErrorCode(errorMessage)
      ?.lowercase(Locale.ROOT)

    // A null or unrecognized code falls to the unexpected-response branch rather than being
    // treated as success.
    when (errorCode) {
      ErrorCode.Success.code -> {
        emit(
          ApiResult.Success(data = success)
        )
      }

      ErrorCode.Failure.code -> {
        handleErrorResponse(
          flow = this@getTermsAndConditionsLambda,
          data = success,
          partialUrl = partialUrl,
          fullUrl = fullUrl,
          errorMessage = errorMessage
        )
      }

      else -> {
        handleUnexpectedResponse(
          emit = this@getTermsAndConditionsLambda,
          response = response,
          partialUrl = partialUrl,
          fullUrl = fullUrl,
          errorMessage = errorMessage
        )
      }
    }
  } catch (e: ResponseException) {
    handleResponseException(
      flow = this@getTermsAndConditionsLambda,
      e = e,
      partialUrl = partialUrl,
      fullUrl = fullUrl,
      errorMessage = errorMessage
    )
  } catch (e: HttpRequestTimeoutException) {
    // A timeout has no response body, so no error message is passed.
    handleException(
      flow = this@getTermsAndConditionsLambda,
      throwable = e,
      partialUrl = partialUrl,
      fullUrl = fullUrl,
      errorMessage = null,
      errorType = "HttpRequestTimeout"
    )
  } catch (e: JsonConvertException) {
    // Deserialization failed after the body was read, so the raw text is still reported.
    handleException(
      flow = this@getTermsAndConditionsLambda,
      throwable = e,
      partialUrl = partialUrl,
      fullUrl = fullUrl,
      errorMessage,
      errorType = "UnexpectedResponseError"
    )
  } catch (e: Exception) {
    handleException(
      flow = this@getTermsAndConditionsLambda,
      throwable = e,
      partialUrl = partialUrl,
      fullUrl = fullUrl,
      errorMessage,
      errorType = "GeneralException"
    )
  }
}
