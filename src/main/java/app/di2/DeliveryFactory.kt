/*
 * Builds a DeliveryGuidelineViewModel by resolving app version info and the guideline repository
 * from the Koin scope, then passing them to its constructor with version info first.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.ui.screen.shopping.delivery.DeliveryGuidelineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.lorbeto.AppVersionInfo

class DeliveryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val appVersionInfo = scope.get<AppVersionInfo>(AppVersionInfo::class, null, null)
        val guideline = scope.get<GuidelineRepository>(GuidelineRepository::class, null, null)
        return DeliveryGuidelineViewModel(appVersionInfo, guideline)
    }
}
