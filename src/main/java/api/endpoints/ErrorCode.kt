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
}
