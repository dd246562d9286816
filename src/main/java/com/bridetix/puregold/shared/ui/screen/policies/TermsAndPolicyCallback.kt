/*
 * Groups the terms screen's four user-action handlers into one value.
 */
package com.bridetix.puregold.shared.ui.screen.policies

data class TermsAndPolicyCallback(
    val onBackPressed: () -> Unit,
    val onClickAllowPromotions: () -> Unit,
    val onClickAllowAnnouncements: () -> Unit,
    val onClickAcceptTerms: () -> Unit
)
