package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.NotificationViewModel
import callback.TwoArgCallback
import scope.ResolutionScope

/**
 * Constructor injection:
 *  - NotificationViewModel(adsRepository)
 */
class NotificationsFactory : TwoArgCallback<NotificationViewModel> {
    /**
     * Single lookup; the parameters holder is not read.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): NotificationViewModel {
        // Throws if the scope yields null or another type.
        val adsRepository = factory.get(AdsRepository::class, null, null) as AdsRepository
        return NotificationViewModel(
            adsRepository = adsRepository
        )
    }
}
