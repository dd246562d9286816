package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail.TransactionDetailViewModel
import functions.TwoArgCallback
import app.config.ParametersHolder
import resolution.ResolutionScope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

/**
 * Builds a TransactionDetailViewModel from bill preferences and the wallet repository; parameters
 * are ignored.
 */
class TransactionDetailFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {
    override fun invoke(scope: ResolutionScope, parameters: ParametersHolder): Any {
        val billsPreferences = scope.get<BillsPreferences>(BillsPreferences::class, null, null)
        val wallet = scope.get<WalletRepository>(WalletRepository::class, null, null)
        // Argument order must match the constructor.
        return TransactionDetailViewModel(billsPreferences, wallet)
    }
}
