package app.di2

import app.config.ParametersHolder
import function.TwoArgCallback
import scope.ResolutionScope
import referral.BaseInstance

/**
 * Factory for BaseInstance; neither the scope nor the parameters are used.
 */
object BaseInstanceFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * Each call returns a new BaseInstance.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): BaseInstance =
        BaseInstance()
}
