/*
 * Supplies a PureTreatsViewModel, which takes no dependencies.
 */
package app.di2

import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.PureTreatsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PureTreatsFactory : (Scope, ParametersHolder) -> Any {




    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // The scope and params go unused, and each call builds a fresh model with the no-argument
        // constructor.
        return PureTreatsViewModel()
    }


}
