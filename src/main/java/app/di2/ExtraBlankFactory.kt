package app.di2

import app.config.ParametersHolder
import function.TwoArgCallback
import scope.ResolutionScope
import extra.ExtraBlank

/**
 * Factory for ExtraBlank; the scope and parameters are unused.
 */
object ExtraBlankFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call returns a new ExtraBlank.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): ExtraBlank =
        ExtraBlank()
}
