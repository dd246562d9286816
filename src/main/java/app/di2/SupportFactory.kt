/*
 * Creates an AppSupportViewModel each time invoke is called. Its single dependency, the
 * GuidelineRepository, is resolved from the Koin scope, and params goes unread.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.support.AppSupportViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SupportFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val guidelineRepository: GuidelineRepository = scope.get(GuidelineRepository::class)
        return AppSupportViewModel(guidelineRepository)
    }
}
