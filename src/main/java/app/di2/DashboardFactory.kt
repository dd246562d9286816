/*
 * Creates a DashboardViewModel from the AdsRepository and HomePreferences found in a Koin scope.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.DashboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DashboardFactory : (Scope, ParametersHolder) -> Any {




    /**
     * Koin hands in the scope and the parameters; create builds the view model from them.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // Neither lookup passes a qualifier or parameters, and the params given to create are left
        // unread. The result is typed Any, so a caller that needs DashboardViewModel members has
        // to cast it.
        return DashboardViewModel(adRepository =
        scope.get(AdsRepository::class, null, null),
            homeConfig = scope.get(HomePreferences::class,
                null, null))
    }


}
