/*
 * Builds a PasswordSetupViewModel from the account, OTP and login repositories resolved out of the
 * Koin scope, and leaves params unread.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.screen.auth.password.setup.PasswordSetupViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PasswordSetupFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val accountRepository: AccountRepository = scope.get(AccountRepository::class)
        val otpRepository: OtpRepository = scope.get(OtpRepository::class)
        val loginRepository: LoginRepository = scope.get(LoginRepository::class)
        // The arguments are positional, so their order must keep matching the constructor's
        // parameter order: account, then OTP, then login repository.
        return PasswordSetupViewModel(accountRepository, otpRepository, loginRepository)
    }
}
