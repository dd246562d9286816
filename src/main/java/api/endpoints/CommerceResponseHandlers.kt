/*
 * Extensions on ResponseErrorHandler for commerce code. Each passes its collector and values
 * through to emitResult by position, so renamed parameters such as decodedUrl still land in the
 * third slot.
 */
package api.endpoints

import kotlinx.coroutines.flow.FlowCollector

// The names the commerce repositories call the response handlers by; each is
// [ResponseErrorHandler.emitResult].

suspend fun <T> ResponseErrorHandler.emitProcessError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    emitResult(collector, result, path, requestBody, responseBody)

/**
 * The category defaults to null and is passed on explicitly, unlike emitProcessError, which leaves
 * the sixth argument out.
 */
suspend fun <T> ResponseErrorHandler.emitGeneralError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) =
    emitResult(collector, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> ResponseErrorHandler.handleUnexpectedResponse(collector: FlowCollector<ApiResult<T>>, response: Any?, endpoint: String?, decodedUrl: String?, body: String?) =
    emitResult(collector, response, endpoint, decodedUrl, body)

suspend fun <T> ResponseErrorHandler.handleErrorResponse(collector: FlowCollector<ApiResult<T>>, errorResponse: Any?, endpoint: String?, decodedUrl: String?, body: String?) =
    emitResult(collector, errorResponse, endpoint, decodedUrl, body)

suspend fun <T> ResponseErrorHandler.handleResponseException(collector: FlowCollector<ApiResult<T>>, responseException: Any?, endpoint: String?, decodedUrl: String?, body: String?) =
    emitResult(collector, responseException, endpoint, decodedUrl, body)

/**
 * Takes Any? as the exception, so a non-Throwable value or null resolves here. An argument typed
 * as Throwable or Exception picks the more specific account overloads of handleException instead.
 */
suspend fun <T> ResponseErrorHandler.handleException(collector: FlowCollector<ApiResult<T>>, genericException: Any?, endpoint: String?, decodedUrl: String?, body: String?, debugMsg: String?) =
    emitResult(collector, genericException, endpoint, decodedUrl, body, debugMsg)

/**
 * Unlike the others in this file, the third value is named requestBody, which matches how that
 * slot is used elsewhere.
 */
suspend fun <T> ResponseErrorHandler.handleNetworkError(collector: FlowCollector<ApiResult<T>>, exception: Any?, endpoint: String?, requestBody: String?, responseBody: String?) =
    emitResult(collector, exception, endpoint, requestBody, responseBody)
