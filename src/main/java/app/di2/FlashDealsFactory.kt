package app.di2

import com.bridetix.puregold.shared.ui.screen.shopping.flashdeals.FlashDealsViewModel
import functions.TwoArgCallback
import app.config.ParametersHolder
import resolution.ResolutionScope

class FlashDealsFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {
    /**
     * No dependencies; a new FlashDealsViewModel is returned on every call.
     */
    override fun invoke(scope: ResolutionScope, parameters: ParametersHolder): Any = FlashDealsViewModel()
}
