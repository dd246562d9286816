/*
 * Builds a PinViewModel by resolving app version info, the API service and the account, login,
 * OTP, token and wallet repositories from the Koin scope. The seven values are then passed to the
 * constructor in the order they are fetched.
 */
package app.di2

import api.endpoints.ApiService
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.screen.auth.pin.PinViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.lorbeto.AppVersionInfo
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class PinFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Version info is the first constructor argument, ahead of ApiService.
        val appVersionInfo = scope.get<AppVersionInfo>(AppVersionInfo::class, null, null)
        val api = scope.get<ApiService>(ApiService::class, null, null)
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val login = scope.get<LoginRepository>(LoginRepository::class, null, null)
        val otp = scope.get<OtpRepository>(OtpRepository::class, null, null)
        val token = scope.get<TokenRepository>(TokenRepository::class, null, null)
        val wallet = scope.get<WalletRepository>(WalletRepository::class, null, null)
        // The declared return type is Any, so callers see no PinViewModel type without a cast.
        return PinViewModel(appVersionInfo, api, account, login, otp, token, wallet)
    }
}
