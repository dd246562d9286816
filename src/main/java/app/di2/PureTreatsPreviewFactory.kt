/*
 * Supplies a TreatItemPreviewViewModel that needs nothing from the Koin scope.
 */
package app.di2

import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview.TreatItemPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PureTreatsPreviewFactory : (Scope, ParametersHolder) -> Any {




    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder):
            Any {
        // Both arguments are ignored, and a new instance is returned on every call.
        return TreatItemPreviewViewModel()
    }


}
