/*
 * Builds a DeactivateOtpViewModel from six repositories resolved out of the Koin scope and ignores
 * params. The class is a function of (Scope, ParametersHolder) that returns Any, so callers invoke
 * it with a scope and must cast the result to the ViewModel type.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.deactivate.otp.DeactivateOtpViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class DeactivateOtpFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each scope.get throws when Koin has no definition for the requested type, so one missing
        // binding aborts the call before the ViewModel is constructed.
        val tokenRepository: TokenRepository = scope.get(TokenRepository::class)
        val accountRepository: AccountRepository = scope.get(AccountRepository::class)
        val otpRepository: OtpRepository = scope.get(OtpRepository::class)
        val walletRepository: WalletRepository = scope.get(WalletRepository::class)
        val membershipRepository: MembershipRepository = scope.get(MembershipRepository::class)
        val loginRepository: LoginRepository = scope.get(LoginRepository::class)
        // Named arguments pass walletRepository into the pwalletRepository parameter. Renaming a
        // constructor parameter breaks this call, but reordering the parameters does not.
        return DeactivateOtpViewModel(
            tokenRepository = tokenRepository,
            accountRepository = accountRepository,
            otpRepository = otpRepository,
            pwalletRepository = walletRepository,
            membershipRepository = membershipRepository,
            loginRepository = loginRepository
        )
    }
}
