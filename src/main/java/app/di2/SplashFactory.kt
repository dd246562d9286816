package app.di2

import platform.AppVersionInfo
import platform.AppVersionProvider
import platform.DeviceIdProvider
import app.telemetry.AnalyticsUserTracker
import app.telemetry.ConfigSource
import app.telemetry.ErrorReporter
import app.telemetry.FirebaseTokenManager
import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.local.preferences.app.AppLaunchPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.session.SessionPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepository
import com.bridetix.puregold.shared.ui.components.ScreenMetrics
import com.bridetix.puregold.shared.ui.screen.splashscreen.SplashViewModel
import function.TwoArgCallback
import api.endpoints.ApiService
import scope.ResolutionScope
import login.LoginRepository

/**
 * Builds the SplashViewModel from eighteen scope lookups, the most of any factory here; the
 * parameters are never read.
 */
object SplashFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {

    /**
     * SessionPreferences is fetched twice, for sessionPreferences and sessionPrefs. Both get the
     * same object only if that type is bound as a single instance. A missing binding for any of
     * the eighteen types fails the whole lookup, so the splash view model cannot be built.
     */
    override fun invoke(
        factory: ResolutionScope,
        parameters: ParametersHolder,
    ): SplashViewModel =
        SplashViewModel(
            appVersionInfo = factory.get<AppVersionInfo>(),
            sessionPreferences = factory.get<SessionPreferences>(),
            configSource = factory.get<ConfigSource>(),
            apiService = factory.get<ApiService>(),
            accountRepository = factory.get<AccountRepository>(),
            appLaunchPreferences = factory.get<AppLaunchPreferences>(),
            firebaseTokenManager = factory.get<FirebaseTokenManager>(),
            adsRepository = factory.get<AdsRepository>(),
            loginRepository = factory.get<LoginRepository>(),
            tokenRepository = factory.get<TokenRepository>(),
            registrationRepository = factory.get<RegistrationRepository>(),
            deviceIdProvider = factory.get<DeviceIdProvider>(),
            screenMetrics = factory.get<ScreenMetrics>(),
            errorReporter = factory.get<ErrorReporter>(),
            updateRepository = factory.get<UpdateRepository>(),
            appVersionProvider = factory.get<AppVersionProvider>(),
            analyticsTracker = factory.get<AnalyticsUserTracker>(),
            sessionPrefs = factory.get<SessionPreferences>(),
        )
}
