/*
 * Supplies a LocalStateHolder through the untyped two-argument function form.
 */
package app.di2

import localstate.LocalStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalStateFactory : (Any?, Any?) -> Any? {




    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // Constructs a new holder on each call, without consulting the scope or the params.
        return LocalStateHolder()
    }


}
