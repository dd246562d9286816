package errors

import api.endpoints.ApiResult
import api.endpoints.ResponseErrorHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * The error handling of [ResponseErrorHandler] for the repositories that return one result instead
 * of a flow: the failure is logged and the one result that the handler emits is returned.
 */
object ErrorHandler {
    suspend fun <T> handleResponseException(e: Exception, path: String?, requestLog: String?, bodyText: String?): ApiResult<T> =
        handleException(e, path, requestLog, bodyText, null)

    suspend fun <T> handleException(e: Exception, path: String?, requestLog: String?, bodyText: String?, errorCategory: String?): ApiResult<T> {
        var result: ApiResult<T>? = null
        ResponseErrorHandler.emitError(FlowCollector<ApiResult<T>> { result = it }, e, path, requestLog, bodyText, errorCategory)
        return result ?: ApiResult.Error(e)
    }
}
