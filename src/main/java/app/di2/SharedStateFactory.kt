/*
 * Supplies a SharedStateHolder through the untyped two-argument function form.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sharedstate.SharedStateHolder

class SharedStateFactory : (Any?, Any?) -> Any? {




    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // Constructs a new holder on each call, without touching the scope or the params.
        return SharedStateHolder()
    }


}
