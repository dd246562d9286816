/*
 * Passes the terms and conditions response straight through; a null response stays null.
 */
package mapper

import app.wallet.response.GetWalletTermsAndConditionsResponse

/** The wallet terms and conditions as the policy screen shows them (their title and content as sent). */
object WalletPolicyMapper {
    fun map(data: GetWalletTermsAndConditionsResponse?): GetWalletTermsAndConditionsResponse? = data
}
