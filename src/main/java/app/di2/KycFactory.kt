/*
 * Builds the KycViewModel for Koin by resolving eight collaborators from the scope: KYC meta info,
 * the KYC, account, registration, login and token repositories, a config source and the KYC
 * launcher. Each is fetched by class with no qualifier. The lookups run in sequence, so the first
 * missing binding stops construction.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.screen.registration.kyc.KycViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.lorbeto.KycMetaInfoProvider
import app.lorbeto.KycLauncher
import app.telemetry.ConfigSource

class KycFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val kycMetaInfoProvider = scope.get<KycMetaInfoProvider>(KycMetaInfoProvider::class, null, null)
        val kyc = scope.get<KycRepository>(KycRepository::class, null, null)
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val registration = scope.get<RegistrationRepository>(RegistrationRepository::class, null, null)
        val login = scope.get<LoginRepository>(LoginRepository::class, null, null)
        val token = scope.get<TokenRepository>(TokenRepository::class, null, null)
        val configSource = scope.get<ConfigSource>(ConfigSource::class, null, null)
        // The KYC launcher is resolved last, yet it remains the constructor's final
        // argument, so lookup order is free.
        val kycLauncher = scope.get<KycLauncher>(KycLauncher::class, null, null)
        // Arguments are positional, so adding or reordering a KycViewModel constructor parameter
        // means editing this call. Swapping two of them is caught at compile time only when their
        // types differ.
        return KycViewModel(kycMetaInfoProvider, kyc, account, registration, login, token, configSource, kycLauncher)
    }
}
