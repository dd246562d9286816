/*
 * Builds an ApplyMembershipViewModel by resolving the account, login and membership repositories
 * from the Koin scope and passing them in that order.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.ui.screen.membership.application.ApplyMembershipViewModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MembershipApplicationFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val account = scope.get<AccountRepository>(AccountRepository::class, null, null)
        val login = scope.get<LoginRepository>(LoginRepository::class, null, null)
        val membership = scope.get<MembershipRepository>(MembershipRepository::class, null, null)
        // A new view model is created on every invocation, and this code keeps no instance between
        // calls.
        return ApplyMembershipViewModel(account, login, membership)
    }
}
