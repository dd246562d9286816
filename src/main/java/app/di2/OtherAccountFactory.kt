package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.dashboard.account.id.other.OtherIdViewModel
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Builds an OtherIdViewModel with no injected dependencies; the parameters are ignored.
 */
object OtherAccountFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call returns a new view model.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): OtherIdViewModel =
        OtherIdViewModel()
}
