/*
 * Creates an OnboardingViewModel on each call. Its only dependency, AppLaunchPreferences, is
 * resolved from the Koin scope, and the parameters are unused.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.app.AppLaunchPreferences
import com.bridetix.puregold.shared.ui.screen.onboarding.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnboardingFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val appLaunchPreferences: AppLaunchPreferences = scope.get(AppLaunchPreferences::class)
        return OnboardingViewModel(appLaunchPreferences)
    }
}
