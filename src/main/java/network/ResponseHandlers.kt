/*
 * Gives repositories many names for two operations: emitting a failed call's outcome into a flow
 * through ResponseErrorHandler.emitResult, and reading a status or error code from a JSON body
 * through extractResult. Every emit wrapper passes its arguments in one order (result, path,
 * request body, response body, optional category); whether the collector comes first or as the
 * receiver changes only how the call is written. A null body becomes an empty string before
 * extraction. The objects at the end give ErrorCode's values the names the repositories compare
 * with.
 */
package network

import api.endpoints.ApiResult
import api.endpoints.ErrorCode
import api.endpoints.ResponseErrorHandler
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.FlowCollector

// The names the repositories call the response handlers by; each is [ResponseErrorHandler.emitResult]
// or [ResponseErrorHandler.extractResult].

suspend fun <T> emitErrorResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

/**
 * Takes an optional category, null by default, and passes it as emitResult's sixth argument; the
 * five-argument wrappers such as emitErrorResponse call emitResult without one.
 */
suspend fun <T> emitException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> emitResponseException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> emitUnexpectedResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

/**
 * A null body reaches extractResult as "", so it is never handed null from here; getErrorCode,
 * parseErrorCode and serviceType do the same.
 */
fun extractStatus(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

/**
 * This extension and the function below would both compile to a static getErrorCode(String) on the
 * JVM, so the JvmName renames this one getErrorCodeOf and both can exist. Kotlin callers still
 * write body.getErrorCode().
 */
@JvmName("getErrorCodeOf") fun String?.getErrorCode(): String? = ResponseErrorHandler.extractResult(this ?: "")

fun getErrorCode(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

/**
 * Receiver form: the flow under construction is the collector, so a flow block can call
 * handleError directly. Its parameters are named endpoint, params and responseText, but they hold
 * the same values in the same order as the others.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handleError(result: Any?, endpoint: String?, params: String?, responseText: String?, errorCause: String? = null) =
    ResponseErrorHandler.emitResult(this, result, endpoint, params, responseText, errorCause)

suspend fun <T> FlowCollector<ApiResult<T>>.handleErrorResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> handleErrorStatus(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> handleErrorWithTag(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody, errorCategory)

/**
 * The collector-first version and the receiver version below compile to the same static signature,
 * so this one is renamed handleExceptionTo. handleFailureResponse, handleResponseException and
 * handleUnexpectedResponse follow the same pattern.
 */
@JvmName("handleExceptionTo") suspend fun <T> handleException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> FlowCollector<ApiResult<T>>.handleException(result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody, errorCategory)

suspend fun <T> handleFailedResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

/**
 * Java sees this one as handleFailureResponseTo; the receiver version keeps the name
 * handleFailureResponse.
 */
@JvmName("handleFailureResponseTo") suspend fun <T> handleFailureResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleFailureResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * Its last parameter is named response, but it is the response body, passed fourth like in the
 * other wrappers.
 */
suspend fun <T> FlowCollector<ApiResult<T>>.handleOtherResponse(result: Any?, endpoint: String?, params: String?, response: String?) =
    ResponseErrorHandler.emitResult(this, result, endpoint, params, response)

/**
 * Renamed handleResponseExceptionTo on the JVM for the same reason as handleExceptionTo.
 */
@JvmName("handleResponseExceptionTo") suspend fun <T> handleResponseException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleResponseException(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleServiceError(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

/**
 * Renamed handleUnexpectedResponseTo on the JVM, as above.
 */
@JvmName("handleUnexpectedResponseTo") suspend fun <T> handleUnexpectedResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

suspend fun <T> FlowCollector<ApiResult<T>>.handleUnexpectedResponse(result: Any?, path: String?, requestBody: String?, responseBody: String?) =
    ResponseErrorHandler.emitResult(this, result, path, requestBody, responseBody)

suspend fun <T> handleUnexpectedStatus(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = ResponseErrorHandler.emitResult(collector, result, path, requestBody, responseBody)

fun parseErrorCode(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

/**
 * Returns the same extractResult value as extractStatus, with the body as receiver; null becomes
 * "" first.
 */
fun String?.serviceType(): String? = ResponseErrorHandler.extractResult(this ?: "")

/**
 * with(ResponseErrorHandler) brings that object's scope in, so status.toException() here and
 * status.errorCategory() below resolve to its versions.
 */
fun createHttpException(status: HttpStatusCode): Exception = with(ResponseErrorHandler) { status.toException() }

fun getHttpErrorTitle(status: HttpStatusCode): String = with(ResponseErrorHandler) { status.errorCategory() }

/**
 * Groups the status and HTTP helpers under one object; its extractStatus calls extractResult
 * directly, so it behaves exactly like the top-level function of the same name.
 */
object ResponseParser {
    fun extractStatus(json: String?): String? = ResponseErrorHandler.extractResult(json ?: "")

    fun toException(status: HttpStatusCode): Exception = createHttpException(status)

    fun errorTitle(status: HttpStatusCode): String = getHttpErrorTitle(status)
}

/** [ErrorCode] under the names the repositories compare the body's status with. */
object ResponseStatus {
    /**
     * Error and Fail both name ErrorCode.Failure, so they compare equal; Failed reads
     * ErrorCode.Failed, a different member.
     */
    val Success = ErrorCode.Success
    val Failed = ErrorCode.Failed
    val Error = ErrorCode.Failure
    val Fail = ErrorCode.Failure
}

/**
 * Error and ErrorCodeA both name ErrorCode.Failure.
 */
object ResponseCode {
    val Success = ErrorCode.Success
    val Error = ErrorCode.Failure
    val ErrorCodeA = ErrorCode.Failure
    val ErrorCodeB = ErrorCode.Success
}

/**
 * Shares its simple name with model.ServiceType, so a file that uses both must qualify one or
 * import it under an alias.
 */
object ServiceType {
    val Success = ErrorCode.Success
    val Failure = ErrorCode.Failure
}

/**
 * Holds the same two values as ServiceType above, under a third name.
 */
object ApiStatus {
    val Success = ErrorCode.Success
    val Failure = ErrorCode.Failure
}
