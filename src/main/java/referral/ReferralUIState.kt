/*
 * Immutable state whose defaults mean not loading, no error and a preset code.
 */
package referral

data class ReferralUIState(
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val referralCode: String = "ASD1234"
)
