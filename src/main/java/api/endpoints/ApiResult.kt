package api.endpoints

/**
 * Only Error carries a throwable; Loading carries neither data nor error.
 */
sealed class ApiResult(val data: Any? = null, val error: Throwable? = null) {
    class Success(data: Any?) : ApiResult(data, null)

    class Error(throwable: Throwable, data: Any? = null) : ApiResult(data, throwable)

    class ApiResultError(data: Any?) : ApiResult(data, null)

    data object Loading : ApiResult(null, null, )
}
