package app.di2

import functions.TwoArgCallback
import app.config.ParametersHolder
import resolution.ResolutionScope
import state.EmptyStateModel

class DefaultFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {
    /**
     * Returns a new EmptyStateModel on every call, ignoring scope and parameters.
     */
    override fun invoke(scope: ResolutionScope, parameters: ParametersHolder): Any = EmptyStateModel()
}
