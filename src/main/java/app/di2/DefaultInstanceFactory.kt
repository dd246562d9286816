/*
 * Produces a new DefaultInstance on each call, using its no-argument constructor without
 * consulting the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import defaults.DefaultInstance

object DefaultInstanceFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): DefaultInstance =
        DefaultInstance()
}
