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
        val SUCCESS get() = Success
        val SuccessResponse get() = Success
        val ErrorCodeB get() = Success
        val ERROR_B get() = Success
        val FAILURE get() = Failure
        val Fail get() = Failure
        val Error get() = Failure
        val ErrorCodeA get() = Failure
        val ERROR_A get() = Failure
        val EmptyResponse get() = Failure
        val TokenInvalid get() = Failure
        val TokenUnauthorized get() = Failure
        val HandledSuccess get() = Failure
        val ApplicationError get() = Failure
    }
}
