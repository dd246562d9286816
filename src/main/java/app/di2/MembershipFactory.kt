/*
 * Builds a LoyaltyCardViewModel from four scope lookups: the account and membership repositories,
 * the membership preferences and the OTP repository. They are passed to the constructor in the
 * order they are fetched.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.local.preferences.membership.MembershipPreferences
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.ui.screen.membership.LoyaltyCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MembershipFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val membership = scope.get<MembershipRepository>(MembershipRepository::class, null, null)
        // The preferences come from the same scope as the repositories and use no qualifier, so
        // the default MembershipPreferences binding is used.
        val membershipPreferences = scope.get<MembershipPreferences>(MembershipPreferences::class, null, null)
        val otp = scope.get<OtpRepository>(OtpRepository::class, null, null)
        return LoyaltyCardViewModel(account, membership, membershipPreferences, otp)
    }
}
