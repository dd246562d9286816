/*
 * Declares a single verification status whose toString returns "Verified" rather than its name.
 */
package app.checkout

sealed class VerificationStatus private constructor(
    val name: String,
    private val label: String
) {
    data object VerifiedStatus : VerificationStatus("VERIFIED", "A") {
        override fun toString(): String = "Verified"
    }
}
