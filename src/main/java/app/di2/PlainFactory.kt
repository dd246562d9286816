/*
 * Returns a new PlainViewModel on every call through its no-argument constructor, and takes
 * nothing from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import plain.PlainViewModel

/**
 * Default constructor only.
 */
class PlainFactory : (Scope, ParametersHolder) -> PlainViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): PlainViewModel = PlainViewModel()
}
