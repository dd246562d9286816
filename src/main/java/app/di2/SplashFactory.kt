/*
 * Wires the SplashViewModel with eighteen constructor arguments, all resolved from the Koin scope
 * by type. They cover version and device info, session and launch preferences, a config source, a
 * token manager, the API service, six repositories, screen metrics, error reporting, an app-store
 * launcher and a user tracker.
 */
package app.di2

import app.lorbeto.AppVersionInfo
import app.lorbeto.AppStoreLauncher
import app.lorbeto.DeviceIdProvider
import app.telemetry.AnalyticsUserTracker
import app.telemetry.ConfigSource
import app.telemetry.ErrorReporter
import app.telemetry.FirebaseTokenManager
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.local.preferences.app.AppLaunchPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.session.SessionPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepository
import com.bridetix.puregold.shared.ui.components.ScreenMetrics
import com.bridetix.puregold.shared.ui.screen.splashscreen.SplashViewModel
import api.endpoints.ApiService
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

object SplashFactory : (Scope, ParametersHolder) -> Any {

    /**
     * These arguments are positional, so the list must follow the SplashViewModel constructor's
     * order. Moving a line usually fails to compile, but where two parameters share a type it
     * passes unnoticed, as with the second and eighteenth arguments, which are both
     * SessionPreferences, each obtained by its own get call. Any unbound type makes get throw
     * before the view model is constructed.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): SplashViewModel =
        SplashViewModel(
            factory.get<AppVersionInfo>(),
            factory.get<SessionPreferences>(),
            factory.get<ConfigSource>(),
            factory.get<ApiService>(),
            factory.get<AccountRepository>(),
            factory.get<AppLaunchPreferences>(),
            factory.get<FirebaseTokenManager>(),
            factory.get<AdsRepository>(),
            factory.get<LoginRepository>(),
            factory.get<TokenRepository>(),
            factory.get<RegistrationRepository>(),
            factory.get<DeviceIdProvider>(),
            factory.get<ScreenMetrics>(),
            factory.get<ErrorReporter>(),
            factory.get<UpdateRepository>(),
            factory.get<AppStoreLauncher>(),
            factory.get<AnalyticsUserTracker>(),
            factory.get<SessionPreferences>(),
        )
}
