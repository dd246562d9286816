/*
 * Creates a fresh BaseInstance on every call, and its no-argument constructor means nothing is
 * resolved from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import referral.BaseInstance

object BaseInstanceFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): BaseInstance =
        BaseInstance()
}
