package app.di2

import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.about.AboutViewModel
import i7.p_2
import app.config.a_2
import p8.b_2
import version.AppVersionInfo
import version.AppVersionProvider

class AboutFactory : p_2 {




    /**
     * A bad argument type throws here, before any of the three lookups happen.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    fun create(scope: b_2,params: a_2): Any {
        // Version info, provider and update repository are each looked up by class with null extra
        // arguments; params plays no part.
        return AboutViewModel(
            appVersionInfo = scope.f(
                AppVersionInfo::class, null, null),
            updateRepository = scope.f(
                UpdateRepository::class, null, null),
            appVersionProvider = scope.f(
                AppVersionProvider::class, null, null))
    }


}
