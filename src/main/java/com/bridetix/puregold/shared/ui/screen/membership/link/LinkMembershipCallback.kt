/*
 * Groups the link-membership screen's user actions as callbacks; the String parameter carries the
 * entered loyalty card number.
 */
package com.bridetix.puregold.shared.ui.screen.membership.link

data class LinkMembershipCallback(
    val onBackPressed: () -> Unit,
    val onEnterLoyaltyCardNumber: (String) -> Unit,
    val onClickSkip: () -> Unit,
    val onClickLink: () -> Unit,
)
