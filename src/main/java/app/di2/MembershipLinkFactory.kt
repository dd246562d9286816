/*
 * Builds a LinkMembershipViewModel from the account and membership repositories resolved out of
 * the given scope, and passes the membership one in as repository.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.ui.screen.membership.link.LinkMembershipViewModel
import org.koin.core.scope.Scope

/**
 * Constructor injection:
 *  - LinkMembershipViewModel(accountRepo, membershipRepo)
 */
class MembershipLinkFactory : (Scope, ParametersHolder) -> LinkMembershipViewModel {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): LinkMembershipViewModel {
        // The result type comes from the explicit type argument to get, not from an as cast after
        // the call.
        val accountRepository = factory.get<AccountRepository>(AccountRepository::class, null, null)
        val membershipRepository = factory.get<MembershipRepository>(MembershipRepository::class, null, null)
        return LinkMembershipViewModel(
            accountRepository = accountRepository,
            repository = membershipRepository,
        )
    }
}
