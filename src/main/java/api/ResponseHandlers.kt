/*
 * Every function here forwards straight to ResponseErrorHandler, so the functions differ only in
 * name and in how the flow collector arrives: as the receiver of an extension, or as the first
 * argument. Arguments go through by position, so whatever a caller passes third or fourth reaches
 * emitResult in that place, whatever the wrapper calls that parameter. Where an extension and a
 * plain function share a name and a JVM signature, one of them carries a @JvmName so that both
 * compile. The extract functions turn a null string into an empty one before extractResult sees
 * it. ResponseStatus and ResponseCode expose ErrorCode values under other names.
 */
package api

import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import kotlinx.coroutines.flow.FlowCollector

// The names the repositories call the response handlers by; each is [ResponseErrorHandler.emitResult]
// or [ResponseErrorHandler.extractResult].

suspend fun <T> FlowCollector<ApiResult<T>>.emitClientRequestError(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * The category defaults to null and is always passed on, so an omitted category reaches emitResult
 * as null. The four-argument wrappers such as emitClientRequestError instead leave that sixth
 * argument to emitResult.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.emitError(result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody, errorCategory)

@JvmName("emitErrorTo") suspend fun <T> emitError(collector: FlowCollector<ApiResult<T>>, exception: Any?, uri: String?, url: String?, jsonString: String?, errorType: String? = null) = ResponseErrorHandler.emitResult(collector, exception, uri, url, jsonString, errorType)

suspend fun <T> FlowCollector<ApiResult<T>>.emitErrorResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * The fifth value, named message here, lands in the category slot of emitResult.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.emitException(result: Any?, path: String?, requestBody: String?, responseBody: String?, message: String? = null) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody, message)

suspend fun <T> FlowCollector<ApiResult<T>>.emitFailedResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.emitFailureResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.emitRequestException(result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> FlowCollector<ApiResult<T>>.emitResponseError(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.emitResponseException(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.emitThrowable(result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> FlowCollector<ApiResult<T>>.emitUnexpectedResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * Called as body.errorCode(). A null receiver is sent on as an empty string, so extractResult
 * never receives null from this wrapper.
 */
fun String?.errorCode(): String? = ResponseErrorHandler.extractResult(this ?: "")

fun extractError(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

fun extractErrorCode(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

fun extractResponseStatus(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

fun extractStatus(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

/**
 * A plain top-level function named get, not an operator, so callers write get(json) rather than
 * indexing anything.
 */
fun get(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

fun getErrorCode(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

/**
 * Renamed on the JVM because it would otherwise clash with getErrorCode(json) above, which also
 * compiles to a static method taking one String.
 */
@JvmName("getErrorCodeOf") fun String?.getErrorCode(): String? = ResponseErrorHandler.extractResult(this ?: "")

fun getResponseStatus(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

/**
 * This wrapper adds no status check of its own; the response goes to emitResult unchanged, as in
 * the others.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handle422Error(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleApiError(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleDefault(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * encodedUrl fills the third slot and rawBody the fourth; tag becomes the category.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handleError(throwable: Any?, path: String?, encodedUrl: String?, rawBody: String?, tag: String? = null) =
    ResponseErrorHandler.emitResult(this, throwable, path, encodedUrl, rawBody, tag)

@JvmName("handleErrorTo") suspend fun <T> handleError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> FlowCollector<ApiResult<T>>.handleErrorCode(body: Any?, path: String?, encodedUrl: String?, rawBody: String?) =
    ResponseErrorHandler.emitResult(this, body, path, encodedUrl, rawBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleErrorOther(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * A curl command passed here lands in the third slot, where other wrappers pass a request body.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handleErrorResponse(response: Any?, url: String?, curlCommand: String?, rawResponse: String?) =
    ResponseErrorHandler.emitResult(this, response, url, curlCommand, rawResponse)

@JvmName("handleErrorResponseTo") suspend fun <T> handleErrorResponse(collector: FlowCollector<ApiResult<T>>, baseResponse: Any?, uri: String?, url: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, baseResponse, uri, url, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleErrorStatus(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * The request URL goes in the second slot and the request method in the third, because emitResult
 * takes them by position.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handleException(exception: Any?, requestUrl: String?, requestMethod: String?, rawBody: String?, additionalInfo: String? = null) =
    ResponseErrorHandler.emitResult(this, exception, requestUrl, requestMethod, rawBody, additionalInfo)

/**
 * Plain counterpart of the receiver form above. The collector is named flow and the third value
 * webview, but each keeps its slot.
 */
@JvmName("handleExceptionTo") suspend fun <T> handleException(flow: FlowCollector<ApiResult<T>>, throwable: Any?, path: String?, webview: String?, responseBody: String?, description: String? = null) = ResponseErrorHandler.emitResult(flow, throwable, path, webview, responseBody, description)

suspend fun <T> handleFailedResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleFailure(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> handleFailureResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> handleOther(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> handleOtherError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleOtherResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

@JvmName("handleResponseTo") suspend fun <T> handleResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

/**
 * Receiver form of handleResponse, called as collector.handleResponse(...).
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handleResponse(response: Any?, path: String?, encodedUrl: String?, rawBody: String?) =
    ResponseErrorHandler.emitResult(this, response, path, encodedUrl, rawBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleResponseError(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

@JvmName("handleResponseErrorTo") suspend fun <T> handleResponseError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleResponseException(throwable: Any?, path: String?, encodedUrl: String?, rawBody: String?) =
    ResponseErrorHandler.emitResult(this, throwable, path, encodedUrl, rawBody)

/**
 * Same forwarding as the receiver form above, renamed for the JVM for the same reason.
 */
@JvmName("handleResponseExceptionTo") suspend fun <T> handleResponseException(collector: FlowCollector<ApiResult<T>>, exception: Any?, path: String?, webview: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, exception, path, webview, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleResponseFailure(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * An HTTP response object goes in as the first value; emitResult receives it as Any?, so any type
 * compiles here.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handleUnexpectedResponse(httpResponse: Any?, url: String?, curlCommand: String?, rawResponse: String?) =
    ResponseErrorHandler.emitResult(this, httpResponse, url, curlCommand, rawResponse)

/**
 * The collector is the parameter named emit; errorMessage fills the fourth slot, where other
 * wrappers pass a response body.
 */
@JvmName("handleUnexpectedResponseTo") suspend fun <T> handleUnexpectedResponse(emit: FlowCollector<ApiResult<T>>, response: Any?, partialUrl: String?, fullUrl: String?, errorMessage: String?) = ResponseErrorHandler.emitResult(emit, response, partialUrl, fullUrl, errorMessage)

suspend fun <T> handleUnknownErrorCode(collector: FlowCollector<ApiResult<T>>, response: Any?, uri: String?, url: String?, jsonString: String?) = ResponseErrorHandler.emitResult(collector, response, uri, url, jsonString)

suspend fun <T> FlowCollector<ApiResult<T>>.handleUnknownResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * Same as the other extract wrappers: null becomes an empty string, and extractResult decides the
 * result.
 */
fun parseErrorCode(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

fun parseResponseCode(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

fun parseResponseStatus(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

/**
 * As with emitError, an omitted category goes on as null.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.reportError(result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> FlowCollector<ApiResult<T>>.reportResponseException(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * Called as collector.ErrorHandler(...) despite the capital initial; it forwards four values like
 * the others.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.ErrorHandler(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/** [ErrorCode] under the names the repositories compare the body's status with. */
object ResponseStatus {
    // Each value is read from ErrorCode once, when the object is first accessed.
    val Success = ErrorCode.Success
    val Failure = ErrorCode.Failure
    val Failed = ErrorCode.Failed
    // Error is ErrorCode.Failure, the same value as Failure, while Failed maps to a separate
    // ErrorCode.Failed.
    val Error = ErrorCode.Failure
}

/**
 * Two names for repositories that check a response code: Success, and Error. Error is
 * ErrorCode.Failure, not ErrorCode.Failed.
 */
object ResponseCode {
    val Success = ErrorCode.Success
    val Error = ErrorCode.Failure
}
