/*
 * Builds the PuregoldMobileAppViewModel from the one ConfigSource that the given scope resolves by
 * class, passed in under the realDB parameter; each call yields a new view model.
 */
package app.di2

import app.telemetry.ConfigSource
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.ui.screen.main.PuregoldMobileAppViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - PuregoldMobileAppViewModel(realDB)
 */
class MainFactory : (Scope, ParametersHolder) -> PuregoldMobileAppViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): PuregoldMobileAppViewModel {
        val configSource = factory.get(ConfigSource::class, null, null) as ConfigSource
        return PuregoldMobileAppViewModel(
            realDB = configSource
        )
    }
}
