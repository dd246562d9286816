/*
 * Builds a BillsPaymentCategoriesViewModel for Koin: it looks up the account repository, the bills
 * repository and the bills preferences in the calling scope, then passes all three to the
 * constructor in that order.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.ui.screen.services.billspayment.categories.BillsPaymentCategoriesViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class BillsCategoriesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A null qualifier selects the default binding for each type, and a type with no binding
        // makes the lookup throw before any view model is built.
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val bills = scope.get<BillsRepository>(BillsRepository::class, null, null)
        val billsPreferences = scope.get<BillsPreferences>(BillsPreferences::class, null, null)
        return BillsPaymentCategoriesViewModel(account, bills, billsPreferences)
    }
}
