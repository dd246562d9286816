package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.dashboard.account.id.owner.AddOwnerIdViewModel
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Builds an AddOwnerIdViewModel with no dependencies; scope and parameters go unused.
 */
object OwnerAccountFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call returns a new, independent view model.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): AddOwnerIdViewModel =
        AddOwnerIdViewModel()
}
