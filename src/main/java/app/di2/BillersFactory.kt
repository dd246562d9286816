package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.repository.bills.BillsRepository
import com.bridetix.puregold.shared.ui.screen.services.billspayment.billers.BillsPaymentBillersViewModel
import callback.TwoArgCallback
import scope.ResolutionScope

/**
 * Constructor injection:
 *  - BillsPaymentBillersViewModel(billsRepository, billsPreferences)
 */
class BillersFactory : TwoArgCallback<BillsPaymentBillersViewModel> {
    /**
     * Two lookups per call; the parameters holder is not read.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): BillsPaymentBillersViewModel {
        // Each cast throws on null or a wrong type from the scope.
        val billsRepository = factory.get(BillsRepository::class, null, null) as BillsRepository
        val billsPreferences = factory.get(BillsPreferences::class, null, null) as BillsPreferences
        return BillsPaymentBillersViewModel(
            billsRepository = billsRepository,
            billsPreferences = billsPreferences
        )
    }
}
