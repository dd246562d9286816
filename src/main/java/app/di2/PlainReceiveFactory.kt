package app.di2

import app.config.ParametersHolder
import callback.TwoArgCallback
import scope.ResolutionScope
import simple.SimpleViewModel

/**
 * Default constructor only.
 */
class PlainReceiveFactory : TwoArgCallback<SimpleViewModel> {
    /**
     * Uses neither the scope nor the parameters; returns a new instance per call.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): SimpleViewModel = SimpleViewModel()
}
