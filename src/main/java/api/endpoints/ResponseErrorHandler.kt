/*
 * Turns failed network outcomes into ApiResult values on a flow and logs each one through
 * logHttpError. emitResult picks the path by the runtime type of the outcome: thrown errors go to
 * emitError, raw HTTP responses go to emitResponseError, and any other value goes to
 * emitServerFailure. Each of these logs first and then emits one result to the collector it was
 * given. The many one-line handlers at the end forward their arguments unchanged to emitResult or
 * to extractResult, so they differ only in which arguments a caller passes. extractResult reads
 * the "result" string from a JSON body with a regex, not a JSON parser.
 */
package api.endpoints

import app.lorbeto.logHttpError
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import io.ktor.util.encodeBase64
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state: every member works only on its arguments, so calls from different coroutines
 * share nothing.
 */
object ResponseErrorHandler {
    /**
     * Handles a body that arrived and parsed but still counts as a failure. No status is read
     * here, so the log gets fixed placeholder text for the code and description. The emitted
     * ApiResultError keeps the caller's data and has a null error, so collectors have to check the
     * result's type, not its error field, to spot this case.
     */
    suspend inline fun <T> emitServerFailure(
        response: FlowCollector<ApiResult<T>>,
        data: T?,
        trackingTitle: String?,
        reqBody: String?,
        startTime: String?
    ) {
        // A null trackingTitle is logged as an empty URL. The request body is logged as given, and
        // the startTime argument is Base64-encoded into the response-body field.
        logHttpError(
            requestUrl = trackingTitle ?: "",
            errorCategory = "Http error response",
            errorCode = "Check the server response for error code",
            errorDescription = "Check the server response for message",
            errorRequestBody = reqBody ?: "",
            errorResponseBody = (startTime ?: "").encodeBase64(),
            exception = Exception("Server fail response")
        )

        // The collector receives the data unchanged. This may be null, for example when emitResult
        // forwards a null outcome.
        response.emit(ApiResult.ApiResultError(data))
    }

    /**
     * Reads only the status line, never the response body. For example, a 503 gives errorCode
     * "503", the category "ServerError", and an exception whose message starts "Server error.
     * Status:". That exception is both logged and emitted.
     */
    suspend inline fun <T> emitResponseError(
        response: FlowCollector<ApiResult<T>>,
        responseError: HttpResponse,
        trackingTitle: String?,
        reqBody: String?,
        startTime: String?
    ) {
        // Handle specific HTTP status errors
        val mException = responseError.status.toException()

        // Error fields describing the HTTP status for the log entry.

        val errorCode = responseError.status.value.toString()
        val errorDescription = responseError.status.description
        // errorCategory and toException split codes at the same 300..399, 400..499 and 500..599
        // ranges, so the logged category and the exception text always name the same class of
        // failure. Change both together.
        val errorCategory = responseError.status.errorCategory()

        // Unlike the other two emitters, this one also passes the request body through encodeBase64.
        logHttpError(
            requestUrl = trackingTitle ?: "",
            errorCategory = errorCategory,
            errorCode = errorCode,
            errorDescription = errorDescription,
            errorRequestBody = (reqBody ?: "").encodeBase64(),
            errorResponseBody = (startTime ?: "").encodeBase64(),
            exception = mException
        )

        // Unlike emitError, this emits the status exception itself, so collectors see the status
        // wording rather than a user-facing message. The errorCategory argument of emitResult
        // never reaches this path.
        response.emit(ApiResult.Error(mException))
    }

    /**
     * Codes outside 300..599, including every 1xx and 2xx code, fall to "UnknownError". For
     * example, 204 gives "UnknownError" and 302 gives "RedirectionResponseError".
     */
    fun HttpStatusCode.errorCategory(): String {
        return when (value) {
            in 300..399 -> "RedirectionResponseError"
            in 400..499 -> "ClientRequestError"
            in 500..599 -> "ServerError"
            else -> "UnknownError"
        }
    }

    /**
     * Returns a plain Exception with the status written into its message. Its class carries no
     * status code, so later code can recover the number only by parsing that text.
     */
    fun HttpStatusCode.toException(): Exception {
        return when (value) {
            in 300..399 -> Exception("Redirection issue. Status: $this")
            in 400..499 -> Exception("Client request error. Status: $this")
            in 500..599 -> Exception("Server error. Status: $this")
            else -> Exception("Unexpected error. Status: $this")
        }
    }

    // Function to emit an error wrapped in 'ApiResult.Error' and provide a user-friendly message.
    suspend inline fun <T> emitError(
        response: FlowCollector<ApiResult<T>>,
        e: Exception,
        trackingTitle: String?,
        reqBody: String?,
        startTime: String?,
        errorCategory: String? = null
    ) {
        // User-facing messages for known network-related exceptions.
        val errorMessage = when {
            // Each known Ktor or serialization exception type maps to a fixed user-facing
            // sentence, and the original e.message is not shown to the user for these.
            e is RedirectResponseException -> "Oops! We're having trouble getting you to the right place. Please try again."
            e is ClientRequestException -> "Sorry, we had trouble processing your request. Please try again."
            e is ServerResponseException -> "Sorry, the server encountered an error. Please try your request again."
            e is JsonConvertException -> "We're sorry, we encountered an unexpected error. Please try again."
            // Any other exception gives "Something went wrong", unless its message exactly equals
            // the offline sentence, in which case that sentence is kept. A null message is treated
            // as empty and so gives the default.
            e is HttpRequestTimeoutException -> "The server is taking too long to respond. Please ensure you have a stable internet connection and try again."
            else -> {
                // Other exceptions: keep the offline message, otherwise use a default message
                if (e.message ?: "" == "You're currently offline. Please check your internet connection and try again.") {
                    "You're currently offline. Please check your internet connection and try again."
                } else {
                    "Something went wrong"
                }
            }
        }

        // A non-null errorCategory from the caller overrides the type-based one. The timeout and
        // JSON cases produce names ("HttpRequestTimeout", "UnexpectedResponseError") that
        // HttpStatusCode.errorCategory never returns.
        val mCategory = errorCategory ?: when (e) {
            is RedirectResponseException -> "RedirectionResponseError"
            is ClientRequestException -> "ClientRequestError"
            is ServerResponseException -> "ServerError"
            is HttpRequestTimeoutException -> "HttpRequestTimeout"
            is JsonConvertException -> "UnexpectedResponseError"
            else -> "UnknownError"
        }

        // Prints the original trace, since the emitted result will carry only the user-facing
        // message.
        e.printStackTrace()

        // Only ResponseException subclasses carry a response, so only they give a real status such
        // as "401". Every other exception, including timeouts and JSON conversion errors, logs
        // "0000".
        val errorCode = if (e is ResponseException) {
            e.response.status.value.toString()
        } else {
            "0000"
        }

        // The log keeps the original exception and its message, while the flow gets only the
        // friendly text. The details of a failure are therefore found in the log, not in the
        // ApiResult.
        logHttpError(
            requestUrl = trackingTitle ?: "",
            errorCategory = mCategory,
            errorCode = errorCode,
            errorDescription = e.message ?: "",
            errorRequestBody = reqBody ?: "",
            errorResponseBody = (startTime ?: "").encodeBase64(),
            exception = e
        )

        // The new Exception is built with no cause, so collectors cannot reach e through the
        // emitted error.
        response.emit(ApiResult.Error(Exception(errorMessage)))
    }

    /**
     * Returns the first "result" string value, stopping at the next double quote. For example,
     * {"code":1,"result":"FAIL"} gives "FAIL" and "result":"" gives an empty string. A space
     * around the colon, a non-string value such as "result":0, or a missing key gives null.
     */
    fun extractResult(jsonString: String): String? {
        // Regular expression to match the "result" key-value pair in the JSON string
        val regex = """"result":"(.*?)"""".toRegex()

        // Trying to find the match
        val matchResult = regex.find(jsonString)

        // Return the "result" value if found, otherwise return null
        return matchResult?.groupValues?.get(1)
    }

    /**
     * Hands a failed outcome to the emitter for its kind: an exception to [emitError], an HTTP
     * response to [emitResponseError], anything else (the parsed failure body) to
     * [emitServerFailure]. The handler names below, and those in the api and network packages,
     * all come here.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> emitResult(
        response: FlowCollector<ApiResult<T>>,
        result: Any?,
        trackingTitle: String?,
        reqBody: String?,
        startTime: String?,
        errorCategory: String? = null
    ) {
        // Exception is tested before Throwable because every Exception is also a Throwable. The
        // Throwable branch wraps the remaining throwables, such as Errors, in an Exception that
        // keeps their message and cause so emitError can take them. The else branch catches
        // everything else, including null. There the cast to T? is unchecked under erasure, so the
        // value reaches emitServerFailure as data whatever its actual type.
        when (result) {
            is Exception -> emitError(response, result, trackingTitle, reqBody, startTime, errorCategory)
            is Throwable -> emitError(response, Exception(result.message, result), trackingTitle, reqBody, startTime, errorCategory)
            is HttpResponse -> emitResponseError(response, result, trackingTitle, reqBody, startTime)
            else -> emitServerFailure(response, result as T?, trackingTitle, reqBody, startTime)
        }
    }

    // The names the repositories call the handlers by: each reads the result code or goes to emitResult.
    fun code(json: String?): String? = extractResult(json ?: "")
    /**
     * All of these handlers pass their arguments to emitResult by position, whatever the parameter
     * names say. The first is the collector and the second is the outcome that emitResult
     * dispatches on. The third is logged as the request URL, the fourth is logged as the request
     * body (and Base64-encoded only on the HTTP-response path), and the fifth is Base64-encoded
     * into the logged response body.
     */
    suspend fun <T> emitApplicationError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> emitErrorResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    /**
     * The optional sixth argument, here named title, becomes emitResult's errorCategory. It
     * changes the log only when the outcome is a Throwable.
     */
    suspend fun <T> emitException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, title: String? = null) = emitResult(collector, result, path, requestBody, responseBody, title)
    suspend fun <T> emitFailure(flow: FlowCollector<ApiResult<T>>, body: Any?, responseMessage: String?, jsonRequest: String?, jsonResponse: String?) = emitResult(flow, body, responseMessage, jsonRequest, jsonResponse)
    suspend fun <T> emitFailureResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> emitRawResponseError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> emitResponseException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> emitUnexpectedResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> emitUnexpectedStatus(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> emitUnknownStatus(flow: FlowCollector<ApiResult<T>>, response: Any?, responseMessage: String?, jsonRequest: String?, jsonResponse: String?) = emitResult(flow, response, responseMessage, jsonRequest, jsonResponse)
    /**
     * Like every extractor alias, a null input becomes an empty string, which has no match, so the
     * call returns null.
     */
    fun errorCode(json: String?): String? = extractResult(json ?: "")
    fun errorCodeOf(json: String?): String? = extractResult(json ?: "")
    fun extractCode(json: String?): String? = extractResult(json ?: "")
    fun extractErrorCode(rawResponse: String?): String? = extractResult(rawResponse ?: "")
    fun extractErrorCodeFromBody(json: String?): String? = extractResult(json ?: "")
    fun extractMessage(json: String?): String? = extractResult(json ?: "")
    fun extractResponseCode(json: String?): String? = extractResult(json ?: "")
    fun extractStatus(json: String?): String? = extractResult(json ?: "")
    fun extractStatusCode(json: String?): String? = extractResult(json ?: "")
    fun getErrorCode(input: String?): String? = extractResult(input ?: "")
    fun getResponseCode(json: String?): String? = extractResult(json ?: "")
    fun getResponseStatus(json: String?): String? = extractResult(json ?: "")
    fun getStatus(json: String?): String? = extractResult(json ?: "")
    suspend fun <T> handleBusinessError(flow: FlowCollector<ApiResult<T>>, response: Any?, endpoint: String?, requestBody: String?, responseString: String?) = emitResult(flow, response, endpoint, requestBody, responseString)
    suspend fun <T> handleCustomErrorResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleDefault(flowCollector: FlowCollector<ApiResult<T>>, res: Any?, path: String?, url: String?, errorBody: String?) = emitResult(flowCollector, res, path, url, errorBody)
    /**
     * errorMessage is passed as the category override, not as the message shown to the user, which
     * emitError always chooses by itself.
     */
    suspend fun <T> handleError(flow: FlowCollector<ApiResult<T>>, throwable: Any?, endpoint: String?, requestBody: String?, responseText: String?, errorMessage: String? = null) = emitResult(flow, throwable, endpoint, requestBody, responseText, errorMessage)
    /**
     * Positions still decide the meaning: fullUrl is logged as the URL, responseText as the
     * request body, and path is Base64-encoded as the response body.
     */
    suspend fun <T> handleErrorCodeA(flow: FlowCollector<ApiResult<T>>, body: Any?, fullUrl: String?, responseText: String?, path: String?) = emitResult(flow, body, fullUrl, responseText, path)
    suspend fun <T> handleErrorCodeOther(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleErrorResponse(collector: FlowCollector<ApiResult<T>>, response: Any?, path: String?, decodedUrl: String?, responseBody: String?) = emitResult(collector, response, path, decodedUrl, responseBody)
    suspend fun <T> handleErrorStatus(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleException(flowCollector: FlowCollector<ApiResult<T>>, exception: Any?, url: String?, requestBody: String?, responseBody: String?, errorType: String? = null) = emitResult(flowCollector, exception, url, requestBody, responseBody, errorType)
    suspend fun <T> handleFailedResponse(collector: FlowCollector<ApiResult<T>>, response: Any?, url: String?, path: String?, rawResponse: String?) = emitResult(collector, response, url, path, rawResponse)
    /**
     * The sixth argument, errorCategory, is forwarded as is. When the outcome is an HttpResponse
     * or a plain value, it has no effect.
     */
    suspend fun <T> handleFailure(flowCollector: FlowCollector<ApiResult<T>>, res: Any?, path: String?, url: String?, errorBody: String?, errorCategory: String? = null) = emitResult(flowCollector, res, path, url, errorBody, errorCategory)
    suspend fun <T> handleFailureCode(collector: FlowCollector<ApiResult<T>>, response: Any?, apiRoute: String?, endpointWithData: String?, responseBody: String?) = emitResult(collector, response, apiRoute, endpointWithData, responseBody)
    suspend fun <T> handleFailureResponse(collector: FlowCollector<ApiResult<T>>, response: Any?, endpoint: String?, requestBody: String?, responseBody: String?) = emitResult(collector, response, endpoint, requestBody, responseBody)
    suspend fun <T> handleGeneralError(collector: FlowCollector<ApiResult<T>>, exception: Any?, endpoint: String?, requestUrl: String?, responseText: String?, keyCode: String? = null) = emitResult(collector, exception, endpoint, requestUrl, responseText, keyCode)
    suspend fun <T> handleHttpError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleNotFoundException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleOther(flow: FlowCollector<ApiResult<T>>, httpResponse: Any?, requestUrl: String?, requestMethod: String?, response: String?) = emitResult(flow, httpResponse, requestUrl, requestMethod, response)
    suspend fun <T> handleOtherError(emitter: FlowCollector<ApiResult<T>>, response: Any?, endpoint: String?, body: String?, responseBody: String?) = emitResult(emitter, response, endpoint, body, responseBody)
    suspend fun <T> handleOtherErrorCode(flow: FlowCollector<ApiResult<T>>, response: Any?, endpoint: String?, requestBody: String?, responseText: String?) = emitResult(flow, response, endpoint, requestBody, responseText)
    /**
     * As with the other handlers, a null or non-throwable outcome that is not an HttpResponse ends
     * in emitServerFailure and emits ApiResultError, not Error.
     */
    suspend fun <T> handleParse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?, errorCategory: String? = null) = emitResult(collector, result, path, requestBody, responseBody, errorCategory)
    suspend fun <T> handleResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleResponseError(flowCollector: FlowCollector<ApiResult<T>>, e: Any?, url: String?, uri: String?, body: String?) = emitResult(flowCollector, e, url, uri, body)
    suspend fun <T> handleResponseException(collector: FlowCollector<ApiResult<T>>, exception: Any?, endpoint: String?, requestBody: String?, responseBody: String?) = emitResult(collector, exception, endpoint, requestBody, responseBody)
    suspend fun <T> handleServerException(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleSuccessError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleSuccessResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    /**
     * An HttpResponse passed as responseBody is handled from its status alone. For example, a 401
     * logs "ClientRequestError" and emits a "Client request error" exception.
     */
    suspend fun <T> handleTokenUnauthorized(collector: FlowCollector<ApiResult<T>>, responseBody: Any?, endPoint: String?, urlParams: String?, responseText: String?) = emitResult(collector, responseBody, endPoint, urlParams, responseText)
    suspend fun <T> handleUnexpectedError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleUnexpectedResponse(collector: FlowCollector<ApiResult<T>>, response: Any?, endpoint: String?, requestBody: String?, responseBody: String?) = emitResult(collector, response, endpoint, requestBody, responseBody)
    suspend fun <T> handleUnexpectedStatus(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleUnexpectedSuccess(flow: FlowCollector<ApiResult<T>>, response: Any?, endpoint: String?, requestBody: String?, responseString: String?) = emitResult(flow, response, endpoint, requestBody, responseString)
    suspend fun <T> handleUnknown(flowCollector: FlowCollector<ApiResult<T>>, response: Any?, url: String?, urlString: String?, responseText: String?) = emitResult(flowCollector, response, url, urlString, responseText)
    suspend fun <T> handleUnknownError(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleUnknownErrorCode(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleUnknownResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleUnparsedResponse(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
    suspend fun <T> handleUnrecognizedCode(collector: FlowCollector<ApiResult<T>>, response: Any?, apiRoute: String?, endpointWithData: String?, responseBody: String?) = emitResult(collector, response, apiRoute, endpointWithData, responseBody)
    suspend fun <T> handleUnsuccessfulResponse(apiResult: FlowCollector<ApiResult<T>>, response: Any?, path: String?, query: String?, bodyResponse: String?) = emitResult(apiResult, response, path, query, bodyResponse)
    /**
     * Returns the same "result" value as extractResult; the parse prefix adds no separate
     * checking.
     */
    fun parseErrorCode(json: String?): String? = extractResult(json ?: "")
    fun parseResponseCode(json: String?): String? = extractResult(json ?: "")
    fun parseStatus(json: String?): String? = extractResult(json ?: "")
    fun parseStatusCode(json: String?): String? = extractResult(json ?: "")
    /**
     * Emits exactly one result and never a Success, even when called for a flow that has
     * succeeded.
     */
    suspend fun <T> validateGeneralApiFlow(collector: FlowCollector<ApiResult<T>>, result: Any?, path: String?, requestBody: String?, responseBody: String?) = emitResult(collector, result, path, requestBody, responseBody)
}
