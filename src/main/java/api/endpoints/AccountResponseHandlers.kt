/*
 * Extensions on ResponseErrorHandler, called as ResponseErrorHandler.handleException(...) and so
 * on. Each hands its collector and values by position to emitResult.
 */
package api.endpoints

import kotlinx.coroutines.flow.FlowCollector

// The names the account repositories call the response handlers by; each is
// [ResponseErrorHandler.emitResult].

suspend fun <T> ResponseErrorHandler.handleException(flowCollector: FlowCollector<ApiResult<T>>, e: Throwable, url: String?, uri: String?, body: String?, errorKey: String?) =
    emitResult(flowCollector, e, url, uri, body, errorKey)

/**
 * An argument typed as Exception resolves here as the more specific overload, and any other
 * Throwable goes to the version above; both forward the same way.
 */
suspend fun <T> ResponseErrorHandler.handleException(collector: FlowCollector<ApiResult<T>>, e: Exception, serviceName: String?, req: String?, responseText: String?, type: String?) =
    emitResult(collector, e, serviceName, req, responseText, type)

suspend fun <T> ResponseErrorHandler.emitResponseError(flow: FlowCollector<ApiResult<T>>, exception: Throwable, apiPathUrl: String?, jsonRequest: String?, jsonResponse: String?) =
    emitResult(flow, exception, apiPathUrl, jsonRequest, jsonResponse)

/**
 * message becomes the sixth value, the slot other wrappers use for a category.
 */
suspend fun <T> ResponseErrorHandler.emitError(flow: FlowCollector<ApiResult<T>>, exception: Throwable, apiPathUrl: String?, jsonRequest: String?, jsonResponse: String?, message: String?) =
    emitResult(flow, exception, apiPathUrl, jsonRequest, jsonResponse, message)
