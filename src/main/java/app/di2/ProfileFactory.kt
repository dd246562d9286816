package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.profile.ProfileViewModel
import functions.TwoArgCallback
import login.LoginRepository
import app.config.ParametersHolder
import resolution.ResolutionScope

/**
 * Builds a ProfileViewModel from account, login and OTP sources; parameters are ignored.
 */
class ProfileFactory : TwoArgCallback<ResolutionScope, ParametersHolder, Any> {
    override fun invoke(scope: ResolutionScope, parameters: ParametersHolder): Any {
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val login = scope.get<LoginRepository>(LoginRepository::class, null, null)
        val otp = scope.get<OtpRepository>(OtpRepository::class, null, null)
        // Argument order must match the ProfileViewModel constructor.
        return ProfileViewModel(account, login, otp)
    }
}
