package com.bridetix.puregold.shared.ui.screen.membership.link

/**
 * Sent once a card is linked and its details are fetched; the screen then leaves to its destination.
 */
data object LinkMembershipSuccess
