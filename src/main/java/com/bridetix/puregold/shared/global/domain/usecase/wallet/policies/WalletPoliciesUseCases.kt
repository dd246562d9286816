/*
 * Bundles both policy use cases so callers receive them through one object.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.policies

 data class WalletPoliciesUseCases(
    val getPrivacyPolicy: GetPrivacyPolicyUseCase,
    val getTermsAndConditions: GetTermsAndConditionsUseCase,
)
