package app.di2

import app.telemetry.ConfigSource
import app.config.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.main.PuregoldMobileAppViewModel
import callback.TwoArgCallback
import scope.ResolutionScope

/**
 * Constructor injection:
 *  - PuregoldMobileAppViewModel(configSource)
 */
class MainFactory : TwoArgCallback<PuregoldMobileAppViewModel> {
    /**
     * Single lookup per call; caller-supplied parameters are ignored.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): PuregoldMobileAppViewModel {
        // A missing config binding stops construction here.
        val configSource = factory.get(ConfigSource::class, null, null) as ConfigSource
        return PuregoldMobileAppViewModel(
            configSource = configSource
        )
    }
}
