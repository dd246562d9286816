/*
 * Returns a new BlankInstance on every invoke, built with its no-argument constructor and no
 * dependencies taken from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import blank.BlankInstance
import org.koin.core.scope.Scope

object BlankInstanceFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): BlankInstance =
        BlankInstance()
}
