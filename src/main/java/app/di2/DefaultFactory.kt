/*
 * Returns a new EmptyStateModel on each call without looking anything up in the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import state.EmptyStateModel

class DefaultFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = EmptyStateModel()
}
