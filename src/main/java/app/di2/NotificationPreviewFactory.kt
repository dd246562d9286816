/*
 * Builds a CarouselAdDetailViewModel around the AdsRepository resolved from the given scope.
 * invoke narrows the Any result of the function type to that view model type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview.CarouselAdDetailViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - CarouselAdDetailViewModel(adsRepository)
 */
class NotificationPreviewFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): CarouselAdDetailViewModel {
        // The type comes from the type argument to get, and the lookup uses no qualifier and no
        // parameters.
        val adsRepository = factory.get<AdsRepository>(AdsRepository::class, null, null)
        return CarouselAdDetailViewModel(
            adsRepository = adsRepository
        )
    }
}
