/*
 * Returns a new FlashDealsViewModel on each call; its constructor takes no arguments, so nothing
 * is resolved from the scope.
 */
package app.di2

import com.bridetix.puregold.shared.ui.screen.shopping.flashdeals.FlashDealsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FlashDealsFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = FlashDealsViewModel()
}
