/*
 * Immutable snapshot of the link-card screen: entered card number, destination, validation text,
 * loading flag and an optional error.
 */
package com.bridetix.puregold.shared.ui.screen.membership.link

data class LinkMembershipUIState(
    val cardNumber: String = "",
    val state: LinkMembershipDestination = LinkMembershipDestination.Registration,
    val cardNumberErrorMessage: String = "",
    val expiryDate: String = "",
    val showLoading: Boolean = false,
    val errorMessage: String? = null
)
