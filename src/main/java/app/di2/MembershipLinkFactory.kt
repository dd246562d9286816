package app.di2

import app.config.ParametersHolder
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.ui.screen.membership.link.LinkMembershipViewModel
import callback.TwoArgCallback
import scope.ResolutionScope

/**
 * Constructor injection:
 *  - LinkMembershipViewModel(accountRepo, membershipRepo)
 */
class MembershipLinkFactory : TwoArgCallback<LinkMembershipViewModel> {
    /**
     * Two lookups per call; the parameters holder is not read.
     */
    override fun invoke(
        factory: ResolutionScope,
        it: ParametersHolder
    ): LinkMembershipViewModel {
        // If either binding is absent, the lookup fails before any view model exists, so no
        // half-built instance is returned.
        val accountRepository = factory.get(AccountRepository::class, null, null) as AccountRepository
        val membershipRepository = factory.get(MembershipRepository::class, null, null) as MembershipRepository
        return LinkMembershipViewModel(
            accountRepository = accountRepository,
            membershipRepository = membershipRepository,
        )
    }
}
