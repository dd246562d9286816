package app.di2

import app.config.ParametersHolder
import function.TwoArgCallback
import scope.ResolutionScope
import defaults.DefaultInstance

/**
 * Factory for DefaultInstance; the scope and parameters are not touched.
 */
object DefaultInstanceFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call returns a new DefaultInstance.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): DefaultInstance =
        DefaultInstance()
}
