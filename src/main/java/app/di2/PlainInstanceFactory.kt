/*
 * Makes a new PlainInstance on each invoke through its no-argument constructor, with no
 * dependencies looked up.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import plain.PlainInstance

object PlainInstanceFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): PlainInstance =
        PlainInstance()
}
