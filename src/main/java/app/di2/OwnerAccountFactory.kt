/*
 * Returns a new AddOwnerIdViewModel on each call, and because its constructor takes no arguments
 * no lookups are made in the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.dashboard.account.id.owner.AddOwnerIdViewModel
import org.koin.core.scope.Scope

object OwnerAccountFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): AddOwnerIdViewModel =
        AddOwnerIdViewModel()
}
