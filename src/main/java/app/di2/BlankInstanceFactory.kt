package app.di2

import app.config.ParametersHolder
import blank.BlankInstance
import function.TwoArgCallback
import scope.ResolutionScope

/**
 * Factory for BlankInstance; it takes nothing from the scope or the parameters.
 */
object BlankInstanceFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call returns a new BlankInstance.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): BlankInstance =
        BlankInstance()
}
