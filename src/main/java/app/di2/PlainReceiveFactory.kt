/*
 * Each call constructs a fresh PlainViewModel with its no-argument constructor and resolves no
 * dependencies from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import plain.PlainViewModel

/**
 * Default constructor only.
 */
class PlainReceiveFactory : (Scope, ParametersHolder) -> PlainViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): PlainViewModel = PlainViewModel()
}
