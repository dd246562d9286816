/*
 * Builds the AuthPasswordViewModel from nine arguments resolved from the Koin scope:
 * SessionPreferences twice, the API service, five repositories and an error reporter.
 */
package app.di2

import app.telemetry.ErrorReporter
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.local.preferences.session.SessionPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.screen.auth.password.AuthPasswordViewModel
import api.endpoints.ApiService
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * Holds no state, so one object can serve every request for this view model.
 */
object PasswordFactory : (Scope, ParametersHolder) -> Any {

    /**
     * SessionPreferences is fetched by two separate get calls, for sessionPreferences and for
     * sessionPrefs. Whether both receive the same object depends on how that type is bound in the
     * scope, and get throws if any of the eight types is unbound.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): AuthPasswordViewModel =
        AuthPasswordViewModel(
            sessionPreferences = factory.get<SessionPreferences>(),
            apiService = factory.get<ApiService>(),
            accountRepository = factory.get<AccountRepository>(),
            registrationRepository = factory.get<RegistrationRepository>(),
            loginRepository = factory.get<LoginRepository>(),
            tokenRepository = factory.get<TokenRepository>(),
            otpRepository = factory.get<OtpRepository>(),
            errorReporter = factory.get<ErrorReporter>(),
            sessionPrefs = factory.get<SessionPreferences>(),
        )
}
