/*
 * Builds a ProfileViewModel from the account, login and OTP repositories. Each is resolved from
 * the Koin scope with no qualifier and passed in lookup order.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.profile.ProfileViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val login = scope.get<LoginRepository>(LoginRepository::class, null, null)
        val otp = scope.get<OtpRepository>(OtpRepository::class, null, null)
        // Each invocation yields a separate ProfileViewModel, and the repositories it receives are
        // whatever instances the scope supplies.
        return ProfileViewModel(account, login, otp)
    }
}
