/*
 * Creates a new ExtraBlank per call through its no-argument constructor, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import extra.ExtraBlank

object ExtraBlankFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): ExtraBlank =
        ExtraBlank()
}
