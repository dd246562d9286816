/*
 * Returns a new OtherIdViewModel on each call, and because its constructor takes no arguments the
 * scope supplies nothing here.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.dashboard.account.id.other.OtherIdViewModel
import org.koin.core.scope.Scope

object OtherAccountFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): OtherIdViewModel =
        OtherIdViewModel()
}
