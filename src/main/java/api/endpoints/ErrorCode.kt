package api.endpoints

/**
 * Sealed with two objects, so a when over ErrorCode needs no else branch.
 */
sealed class ErrorCode(val label: String) {
    data object Success: ErrorCode("success")
    data object Failed: ErrorCode("failed")
}
