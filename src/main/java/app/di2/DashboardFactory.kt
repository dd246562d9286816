package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.DashboardViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class DashboardFactory : p_2 {




    /**
     * Casts arguments unchecked; a wrong type throws before lookups.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * AdsRepository is resolved before HomePreferences, matching written order. params is unused.
     */
    fun create(scope: b_2,params: a_2): Any {
        return DashboardViewModel(adsRepository =
        scope.f(AdsRepository::class, null, null),
            homePreferences = scope.f(HomePreferences::class,
                null, null))
    }


}
