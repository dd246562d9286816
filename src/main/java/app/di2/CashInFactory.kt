/*
 * Creates a new CashInAmountViewModel on every call. It takes nothing from the Koin scope and
 * ignores the parameters.
 */
package app.di2

import com.bridetix.puregold.shared.ui.screen.wallet.cashin.CashInAmountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CashInFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return CashInAmountViewModel()
    }
}
