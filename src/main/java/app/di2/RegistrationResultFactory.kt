/*
 * Builds a KycVerificationViewModel from the account and token repositories that the given scope
 * resolves by class, and hands both to the constructor under matching parameter names.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.screen.registration.result.KycVerificationViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - KycVerificationViewModel(accountRepo, tokenRepo)
 */
class RegistrationResultFactory : (Scope, ParametersHolder) -> KycVerificationViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): KycVerificationViewModel {
        // The account repository is resolved first. If its lookup throws, the token repository is
        // never requested.
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        val tokenRepository = factory.get(TokenRepository::class, null, null) as TokenRepository
        return KycVerificationViewModel(
            accountRepository = accountRepository,
            tokenRepository = tokenRepository
        )
    }
}
