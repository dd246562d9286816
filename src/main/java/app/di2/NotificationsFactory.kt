/*
 * Builds a NotificationViewModel around the AdsRepository that the given scope resolves by class.
 * It returns the concrete type even though the function type promises only Any.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.NotificationViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - NotificationViewModel(adsRepository)
 */
class NotificationsFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): NotificationViewModel {
        // A fresh lookup happens on each invoke.
        val adsRepository = factory.get<AdsRepository>(AdsRepository::class, null, null)
        return NotificationViewModel(
            adsRepository = adsRepository
        )
    }
}
