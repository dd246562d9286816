/*
 * Returns the privacy policy response as it is, null included, with no conversion.
 */
package mapper

import app.wallet.response.GetWalletPrivacyPolicyResponse

/** The wallet privacy policy as the policy screen shows it (its title and content as sent). */
object WalletBalanceMapper {
    fun map(data: GetWalletPrivacyPolicyResponse?): GetWalletPrivacyPolicyResponse? = data
}
