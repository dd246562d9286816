/*
 * validateWallet returns at the first failed test, in this order: no wallet, then eKycStatus not
 * exactly "VERIFIED", then pWalletStat not exactly "A". So a wallet that is both unverified and
 * inactive reports UNVERIFIED_WALLET, and "verified" in lower case fails.
 */
package transfersupport

import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel

/** Whether the sender's wallet may send: found, verified (eKYC) and active. */
class TransferValidator {
    enum class WalletStatus { WALLET_NOT_FOUND, UNVERIFIED_WALLET, INACTIVE_WALLET, VALID_WALLET }

    fun validateWallet(wallet: PWalletDetailsModel?): WalletStatus = when {
        wallet == null -> WalletStatus.WALLET_NOT_FOUND
        wallet.eKycStatus != "VERIFIED" -> WalletStatus.UNVERIFIED_WALLET
        wallet.pWalletStat != "A" -> WalletStatus.INACTIVE_WALLET
        else -> WalletStatus.VALID_WALLET
    }
}
