/*
 * A sealed set of membership overview actions whose single action requests the membership details.
 */
package com.bridetix.puregold.shared.ui.screen.membership

sealed class MembershipOverviewAction {

    data object GetMembershipDetail : MembershipOverviewAction()
}
