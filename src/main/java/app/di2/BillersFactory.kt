/*
 * Builds a BillsPaymentBillersViewModel by resolving the bills repository and the bills
 * preferences from the given scope by class, then passing them in as repository and cache.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.ui.screen.services.billspayment.billers.BillsPaymentBillersViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - BillsPaymentBillersViewModel(billsRepository, billsPreferences)
 */
class BillersFactory : (Scope, ParametersHolder) -> BillsPaymentBillersViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): BillsPaymentBillersViewModel {
        // The lookups run in order, so if resolving the repository throws, the preferences are
        // never requested and no view model is built.
        val billsRepository = factory.get(BillsRepository::class, null, null) as BillsRepository
        val billsPreferences = factory.get(BillsPreferences::class, null, null) as BillsPreferences
        return BillsPaymentBillersViewModel(
            repository = billsRepository,
            cache = billsPreferences
        )
    }
}
