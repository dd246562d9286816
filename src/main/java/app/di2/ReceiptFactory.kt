/*
 * Builds a ReceiptViewModel from two preference stores, bills and JaldeTia. Both are resolved from
 * the given scope by class and passed by matching names, and each invoke constructs a new view
 * model.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import com.bridetix.puregold.shared.ui.screen.services.receipt.ReceiptViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - ReceiptViewModel(billsPreferences, jaldeTiaPreferences)
 */
class ReceiptFactory : (Scope, ParametersHolder) -> ReceiptViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): ReceiptViewModel {
        // Both lookups use a null qualifier and null parameters, so the default binding of each
        // class is taken.
        val billsPreferences = factory.get(BillsPreferences::class, null, null) as BillsPreferences
        val jaldeTiaPreferences = factory.get(JaldeTiaPreferences::class, null, null) as JaldeTiaPreferences
        return ReceiptViewModel(
            billsPreferences = billsPreferences,
            jaldeTiaPreferences = jaldeTiaPreferences
        )
    }
}
