/*
 * Builds a MobileNumberViewModel by resolving the API service, third-party preferences and the
 * OTP, registration, login and token repositories from the Koin scope. All six are then passed to
 * the constructor in lookup order.
 */
package app.di2

import api.endpoints.ApiService
import com.bridetix.puregold.shared.global.data.local.preferences.thirdparty.ThirdPartyPreferences
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.screen.common.mobileno.MobileNumberViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder

class MobileNumberFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // ApiService is handed over directly alongside the repositories, and like the others it is
        // the unqualified binding from this scope.
        val api = scope.get<ApiService>(ApiService::class, null, null)
        val thirdPartyPreferences = scope.get<ThirdPartyPreferences>(ThirdPartyPreferences::class, null, null)
        val otp = scope.get<OtpRepository>(OtpRepository::class, null, null)
        val registration = scope.get<RegistrationRepository>(RegistrationRepository::class, null, null)
        val login = scope.get<LoginRepository>(LoginRepository::class, null, null)
        val token = scope.get<TokenRepository>(TokenRepository::class, null, null)
        // Argument order must match the MobileNumberViewModel constructor. Every lookup above runs
        // first, so a missing binding throws before construction.
        return MobileNumberViewModel(api, thirdPartyPreferences, otp, registration, login, token)
    }
}
