/*
 * A closed set of the two screens the link-membership flow can navigate to.
 */
package com.bridetix.puregold.shared.ui.screen.membership.link

sealed class LinkMembershipDestination {
    data object MembershipOverview : LinkMembershipDestination()

    data object Registration : LinkMembershipDestination()
}
