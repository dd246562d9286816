/*
 * Builds the dashboard's AccountViewModel from the app version info and six repositories, each
 * resolved from the Koin scope by type.
 */
package app.di2

import app.lorbeto.AppVersionInfo
import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.AccountViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * A stateless singleton, so the same object can be registered once and called for every
 * AccountViewModel request.
 */
object DashboardAccountFactory : (Scope, ParametersHolder) -> Any {

    /**
     * The WalletRepository goes to the parameter named pwalletRepository. Named arguments let the
     * order differ from the constructor's, and a missing binding for any of the seven types makes
     * get throw.
     */
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder,
    ): AccountViewModel =
        AccountViewModel(
            appVersion = factory.get<AppVersionInfo>(),
            accountRepository = factory.get<AccountRepository>(),
            loginRepository = factory.get<LoginRepository>(),
            membershipRepository = factory.get<MembershipRepository>(),
            otpRepository = factory.get<OtpRepository>(),
            pwalletRepository = factory.get<WalletRepository>(),
            tokenRepository = factory.get<TokenRepository>(),
        )
}
