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
import io.ktor.util.f_2
import kotlinx.coroutines.flow.FlowCollector

object ResponseErrorHandler {
    /**
     * Emits ApiResultError carrying the data rather than an exception, so collectors can still
     * read what the server sent.
     */
    suspend inline fun emitServerFailure(
        response: FlowCollector<ApiResult>,
        data: Any?,
        trackingTitle: String?,
        reqBody: String?,
        startTime: String?
    ) {
        // Code and description are fixed text because this path has no HTTP status to report.
        logHttpError(
            requestUrl = trackingTitle ?: "",
            errorCategory = "Http error response",
            errorCode = "Check the server response for error code",
            errorDescription = "Check the server response for message",
            errorRequestBody = reqBody ?: "",
            errorResponseBody = f_2.b(startTime ?: ""),
            exception = Exception("Server fail response")
        )

        // Logging always happens before the emit.
        response.emit(ApiResult.ApiResultError(data))
    }

    suspend inline fun emitResponseError(
        response: FlowCollector<ApiResult>,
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
        val errorCategory = responseError.status.errorCategory()

        // Unlike the other two emitters, this one also passes the request body through f_2.b.
        logHttpError(
            requestUrl = trackingTitle ?: "",
            errorCategory = errorCategory,
            errorCode = errorCode,
            errorDescription = errorDescription,
            errorRequestBody = f_2.b(reqBody ?: ""),
            errorResponseBody = f_2.b(startTime ?: ""),
            exception = mException
        )

        // The same exception that was logged is emitted, so collectors see the status text.
        response.emit(ApiResult.Error(mException))
    }

    /**
     * Ranges are inclusive. For example, 404 gives "ClientRequestError", while 1xx, 2xx and codes
     * of 600 or more give "UnknownError".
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
     * Each message embeds the status's toString, for example "Server error. Status: 500 Internal
     * Server Error".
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
    suspend inline fun emitError(
        response: FlowCollector<ApiResult>,
        e: Exception,
        trackingTitle: String?,
        reqBody: String?,
        startTime: String?,
        errorCategory: String? = null
    ) {
        // User-facing messages for known network-related exceptions.
        val errorMessage = when {
            // The first matching type wins. Redirect, client and server exceptions are separate
            // ResponseException subclasses.
            e is RedirectResponseException -> "Oops! We're having trouble getting you to the right place. Please try again."
            e is ClientRequestException -> "Sorry, we had trouble processing your request. Please try again."
            e is ServerResponseException -> "Sorry, the server encountered an error. Please try your request again."
            e is JsonConvertException -> "We're sorry, we encountered an unexpected error. Please try again."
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

        // An explicit errorCategory wins. Timeouts and JSON errors get categories that
        // errorCategory() never returns.
        val mCategory = errorCategory ?: when (e) {
            is RedirectResponseException -> "RedirectionResponseError"
            is ClientRequestException -> "ClientRequestError"
            is ServerResponseException -> "ServerError"
            is HttpRequestTimeoutException -> "HttpRequestTimeout"
            is JsonConvertException -> "UnexpectedResponseError"
            else -> "UnknownError"
        }

        // Printed in addition to the log entry below.
        e.printStackTrace()

        // Only ResponseException carries a response. Other exceptions, such as timeouts, log
        // "0000" as the code.
        val errorCode = if (e is ResponseException) {
            e.response.status.value.toString()
        } else {
            "0000"
        }

        logHttpError(
            requestUrl = trackingTitle ?: "",
            errorCategory = mCategory,
            errorCode = errorCode,
            errorDescription = e.message ?: "",
            errorRequestBody = reqBody ?: "",
            errorResponseBody = f_2.b(startTime ?: ""),
            exception = e
        )

        // The emitted exception holds only the user-facing text. The original e and its cause
        // appear only in the log.
        response.emit(ApiResult.Error(Exception(errorMessage)))
    }

    /**
     * Returns the first "result" value up to the next quote. For example, {"result":"ok"} gives
     * "ok", but {"result": "ok"} gives null because of the space.
     */
    fun extractResult(jsonString: String): String? {
        // Regular expression to match the "result" key-value pair in the JSON string
        val regex = """"result":"(.*?)"""".toRegex()

        // Trying to find the match
        val matchResult = regex.find(jsonString)

        // Return the "result" value if found, otherwise return null
        return matchResult?.groupValues?.get(1)
    }
}
