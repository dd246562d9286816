/*
 * One-off events for the link-membership flow; its single event requests loyalty card details.
 */
package com.bridetix.puregold.shared.ui.screen.membership.link

sealed class LinkMembershipEvent {
    data object ProcessGetLoyaltyCardDetails : LinkMembershipEvent()
}
