/*
 * Bundles three no-argument handlers for back, share and terms-and-conditions actions.
 */
package referral

internal data class ReferralCallback(
    val onBackPressed: () -> Unit,
    val onClickShare: () -> Unit,
    val onClickTermsAndConditions: () -> Unit
)
