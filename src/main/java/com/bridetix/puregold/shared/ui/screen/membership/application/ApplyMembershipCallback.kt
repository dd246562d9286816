/*
 * Groups the two user actions the apply-membership screen passes to its content.
 */
package com.bridetix.puregold.shared.ui.screen.membership.application

data class ApplyMembershipCallback(
    val onBackPressed: () -> Unit,
    val onClickApply: () -> Unit
)
