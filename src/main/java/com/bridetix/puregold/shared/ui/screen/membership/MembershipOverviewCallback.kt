/*
 * Groups the overview screen's back and click handlers into one object instead of seven separate
 * lambda parameters.
 */
package com.bridetix.puregold.shared.ui.screen.membership

data class MembershipOverviewCallback(
    val onBackPressed: () -> Unit,
    val onClickApplyTNAP: () -> Unit,
    val onClickApplyPerks: () -> Unit,
    val onClickLinkLoyaltyCard: () -> Unit,
    val onClickBarcode: () -> Unit,
    val onClickQrCode: () -> Unit,
    val onClickUnlinkLoyaltyCard: () -> Unit,
)
