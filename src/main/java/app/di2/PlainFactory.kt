package app.di2

import app.config.ParametersHolder
import callback.TwoArgCallback
import plain.PlainViewModel
import scope.ResolutionScope

/**
 * Default constructor only.
 */
class PlainFactory : TwoArgCallback<PlainViewModel> {
    /**
     * Touches neither the scope nor the parameters; a new instance per call.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): PlainViewModel = PlainViewModel()
}
