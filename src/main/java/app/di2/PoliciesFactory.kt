/*
 * Builds a PoliciesViewModel from the guideline repository and the wallet policies use cases. Both
 * are resolved from the Koin scope with no qualifier and passed in that order.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.global.domain.usecase.wallet.policies.WalletPoliciesUseCases
import com.bridetix.puregold.shared.ui.screen.policies.PoliciesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PoliciesFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val guideline = scope.get<GuidelineRepository>(GuidelineRepository::class, null, null)
        // Unlike the other lookups here, this one resolves a use-case bundle rather than a
        // repository.
        val walletPoliciesUseCases = scope.get<WalletPoliciesUseCases>(WalletPoliciesUseCases::class, null, null)
        return PoliciesViewModel(guideline, walletPoliciesUseCases)
    }
}
