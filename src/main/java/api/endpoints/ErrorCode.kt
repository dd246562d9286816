package api.endpoints

/**
 * Sealed, so a when over ErrorCode needs no else branch.
 */
sealed class ErrorCode(val label: String) {
    data object Success: ErrorCode("success")
    data object Failed: ErrorCode("failed")
    data object Failure: ErrorCode("failed")

    val code: String get() = label

    val value: String get() = label

    fun code(): String = label

    fun value(): String = label

    val errorCode: String get() = label

    val next: String get() = label

    /** The same two codes under the names some repositories compare with. */
    companion object {
        val SUCCESS = Success
        val SuccessResponse = Success
        val ErrorCodeB = Success
        val FAILURE = Failure
        val Fail = Failure
        val Error = Failure
        val ErrorCodeA = Failure
        val EmptyResponse = Failure
        val TokenInvalid = Failure
        val TokenUnauthorized = Failure
        val HandledSuccess = Failure
        val ApplicationError = Failure
    }
}
