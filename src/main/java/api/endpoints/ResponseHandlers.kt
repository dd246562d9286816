/*
 * Versions of the handler wrappers for code in the api.endpoints package, each forwarding by
 * position to ResponseErrorHandler. Receiver forms take the collector as this, and plain forms
 * take it as their first argument. handleFailureResponse needs a @JvmName because it has both
 * forms with one JVM signature. The extract wrappers replace a null string with an empty one
 * before extractResult, and ResponseStatus maps names onto ErrorCode.
 */
package api.endpoints

import kotlinx.coroutines.flow.FlowCollector

// The names the repositories call the response handlers by; each is [ResponseErrorHandler.emitResult]
// or [ResponseErrorHandler.extractResult].

suspend fun <T> FlowCollector<ApiResult<T>>.emitError(result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody, errorCategory)

/**
 * requestId goes in the third slot and responseStr in the fourth, so they reach emitResult where
 * other wrappers pass the request and response body.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.emitErrorResponse(response: Any?, endpointStr: String?, requestId: String?, responseStr: String?) =
    ResponseErrorHandler.emitResult(this, response, endpointStr, requestId, responseStr)

/**
 * Same forwarding as emitErrorResponse, under another name.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.emitFailure(response: Any?, endpointStr: String?, requestId: String?, responseStr: String?) =
    ResponseErrorHandler.emitResult(this, response, endpointStr, requestId, responseStr)

suspend fun <T> FlowCollector<ApiResult<T>>.emitResponseError(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * Called as body.errorCodeOf(); null reaches extractResult as an empty string.
 */
fun String?.errorCodeOf(): String? = ResponseErrorHandler.extractResult(this ?: "")

fun extractErrorCode(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

fun getErrorCode(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

/**
 * The category defaults to null and is always passed, so omitting it sends null to emitResult.
 */
suspend fun <T> handleError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> FlowCollector<ApiResult<T>>.handleErrorOther(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> handleErrorResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

/**
 * When called without a ResponseErrorHandler receiver, this plain form is the one chosen; the
 * extension forms with that receiver resolve separately.
 */
suspend fun <T> handleException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> FlowCollector<ApiResult<T>>.handleFailureResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

@JvmName("handleFailureResponseTo") suspend fun <T> handleFailureResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

/**
 * Same as emitError; the category again defaults to null and is passed on.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handleGeneralError(result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> handleOther(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> handleResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleResponseError(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> handleResponseException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

/**
 * This plain handleUnexpectedResponse is separate from the ResponseErrorHandler extension of the
 * same name, which needs that object as receiver.
 */
suspend fun <T> handleUnexpectedResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> handleUnknownError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

/** [ErrorCode] under the names the repositories compare the body's status with. */
object ResponseStatus {
    // Read once from ErrorCode when the object is first used.
    val Success = ErrorCode.Success
    val Failure = ErrorCode.Failure
    val Failed = ErrorCode.Failed
    // Error and Failure hold the same ErrorCode.Failure, so a status that matches one matches the
    // other; Failed is a separate code.
    val Error = ErrorCode.Failure
}
