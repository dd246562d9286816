package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.notifications.preview.CarouselAdDetailViewModel
import callback.TwoArgCallback
import scope.ResolutionScope

/**
 * Constructor injection:
 *  - CarouselAdDetailViewModel(adsRepository)
 */
class NotificationPreviewFactory : TwoArgCallback<CarouselAdDetailViewModel> {
    /**
     * Single lookup; caller-supplied parameters are ignored.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): CarouselAdDetailViewModel {
        // Throws if the scope holds no binding for this type or returns null.
        val adsRepository = factory.get(AdsRepository::class, null, null) as AdsRepository
        return CarouselAdDetailViewModel(
            adsRepository = adsRepository
        )
    }
}
