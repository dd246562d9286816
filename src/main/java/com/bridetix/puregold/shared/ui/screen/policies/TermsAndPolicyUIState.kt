/*
 * Immutable snapshot the policies screen renders, changed only through copy in PoliciesViewModel.
 */
package com.bridetix.puregold.shared.ui.screen.policies

data class TermsAndPolicyUIState(
    val loadingPolicies: Boolean = false,
    val errorMessage: String? = null,
    val content: String? = null,
    val state: PolicyType? = null
)
