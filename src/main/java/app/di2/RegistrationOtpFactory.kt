/*
 * Builds a RegistrationOtpViewModel from seven dependencies resolved out of the Koin scope: the
 * ApiService, five repositories and an ErrorReporter. All of them are fetched before the
 * constructor runs, so any missing binding fails the whole call. The params argument is never
 * read.
 */
package app.di2

import api.endpoints.ApiService
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.screen.registration.otp.RegistrationOtpViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.telemetry.ErrorReporter

class RegistrationOtpFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val apiService: ApiService = scope.get(ApiService::class)
        val accountRepository: AccountRepository = scope.get(AccountRepository::class)
        val loginRepository: LoginRepository = scope.get(LoginRepository::class)
        val registrationRepository: RegistrationRepository = scope.get(RegistrationRepository::class)
        val otpRepository: OtpRepository = scope.get(OtpRepository::class)
        val tokenRepository: TokenRepository = scope.get(TokenRepository::class)
        // ErrorReporter is the only telemetry type this factory pulls from the scope.
        val errorReporter: ErrorReporter = scope.get(ErrorReporter::class)
        // Named arguments map apiService to interceptor, registrationRepository to repository and
        // errorReporter to errorService. Those constructor parameter names must stay in step with
        // this call, or it stops compiling.
        return RegistrationOtpViewModel(
            interceptor = apiService,
            accountRepository = accountRepository,
            loginRepository = loginRepository,
            repository = registrationRepository,
            otpRepository = otpRepository,
            tokenRepository = tokenRepository,
            errorService = errorReporter
        )
    }
}
