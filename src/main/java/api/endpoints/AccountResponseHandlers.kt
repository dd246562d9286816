package api.endpoints

import kotlinx.coroutines.flow.FlowCollector

// The names the account repositories call the response handlers by; each is
// [ResponseErrorHandler.emitResult].

suspend fun <T> ResponseErrorHandler.handleException(flowCollector: FlowCollector<ApiResult<T>>, e: Throwable, url: String?, uri: String?, body: String?, errorKey: String?) =
    emitResult(flowCollector, e, url, uri, body, errorKey)
