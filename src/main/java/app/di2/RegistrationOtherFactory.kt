/*
 * Builds a KycAdditionalInfoViewModel from the account, registration and login repositories
 * resolved out of the given scope by class. The lookups run in declaration order, so a lookup that
 * throws stops the rest. Every result goes to the constructor under a parameter of the same name.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.screen.registration.other.KycAdditionalInfoViewModel
import org.koin.core.scope.Scope
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * Constructor injection:
 *  - KycAdditionalInfoViewModel(accountRepository, registrationRepository, loginRepository)
 */
class RegistrationOtherFactory : (Scope, ParametersHolder) -> KycAdditionalInfoViewModel {
    /**
     * Every call repeats the three lookups and returns a new KycAdditionalInfoViewModel.
     */
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): KycAdditionalInfoViewModel {
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        val registrationRepository = factory.get(RegistrationRepository::class, null, null) as RegistrationRepository
        val loginRepository = factory.get(LoginRepository::class, null, null) as LoginRepository
        return KycAdditionalInfoViewModel(
            accountRepository = accountRepository,
            registrationRepository = registrationRepository,
            loginRepository = loginRepository
        )
    }
}
