/*
 * States a network flow emits: Success with data, Error with a throwable, ApiResultError with only
 * data, and Loading.
 */
package api.endpoints

sealed class ApiResult<out T>(val data: T? = null, val error: Throwable? = null) {
    class Success<T>(data: T) : ApiResult<T>(data, null)

    class Error<T>(throwable: Throwable, data: T? = null) : ApiResult<T>(data, throwable)

    class ApiResultError<T>(data: T?) : ApiResult<T>(data, null)

    data object Loading : ApiResult<Nothing>(null, null, )
}
