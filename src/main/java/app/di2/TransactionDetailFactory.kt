/*
 * Builds a TransactionDetailViewModel from the bills preferences and the wallet repository. Both
 * are fetched from the Koin scope with no qualifier and passed in that order.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.ui.screen.dashboard.transactions.detail.TransactionDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class TransactionDetailFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val billsPreferences = scope.get<BillsPreferences>(BillsPreferences::class, null, null)
        val wallet = scope.get<WalletRepository>(WalletRepository::class, null, null)
        // The preferences come first in the constructor call, matching the
        // TransactionDetailViewModel parameter order.
        return TransactionDetailViewModel(billsPreferences, wallet)
    }
}
