package app.di2

import app.config.ParametersHolder
import function.TwoArgCallback
import scope.ResolutionScope
import plain.PlainInstance

/**
 * Factory for PlainInstance; neither argument is used.
 */
object PlainInstanceFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call returns a new PlainInstance.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): PlainInstance =
        PlainInstance()
}
