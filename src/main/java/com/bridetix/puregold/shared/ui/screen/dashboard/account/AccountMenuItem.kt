/*
 * Defines the fixed set of account menu entries, each a singleton object carrying a display title,
 * a drawable icon and an enabled flag. AccountUIState groups these entries into section lists.
 * Because the class is sealed, a when over AccountMenuItem can be checked for exhaustiveness.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account

import resources.Res
import resources.account
import resources.addressBook
import resources.changePassword
import resources.deleteAccount
import resources.getIcPrivacyPolicy
import resources.getIcPwallet
import resources.getIcTermsAndConditions
import resources.getIcUsers
import resources.idCard
import resources.info
import resources.membership
import resources.notifications
import org.jetbrains.compose.resources.DrawableResource

/**
 * enabled is a val that each entry fixes in its declaration, so switching a feature on or off
 * means editing the entry here.
 */
sealed class AccountMenuItem(
    val title: String,
    val icon: DrawableResource,
    val enabled: Boolean,
) {


    data object PWallet : AccountMenuItem(title = "P-Wallet", icon = Res.drawable.getIcPwallet, enabled = true)
    data object LoyaltyCard : AccountMenuItem(title = "Loyalty Card", icon = Res.drawable.membership, enabled = true)
    data object MyID : AccountMenuItem(title = "My IDs", icon = Res.drawable.idCard, enabled = false)

    ///Contact
    data object AddressBook : AccountMenuItem(title = "Address Book", icon = Res.drawable.addressBook, enabled = true)
    data object Referrals : AccountMenuItem(title = "My Referrals", icon = Res.drawable.getIcUsers, enabled = false)


    ///Preferences
    data object Notifications : AccountMenuItem(title = "Notifications", icon = Res.drawable.notifications, enabled = false)

    ///Legal
    data object PrivacyPolicy : AccountMenuItem(title = "Privacy Policy", icon = Res.drawable.getIcPrivacyPolicy, enabled = true)
    data object TermsAndConditions : AccountMenuItem(title = "Terms & Conditions", icon = Res.drawable.getIcTermsAndConditions, enabled = true)

    ////Account Settings
    data object ChangePassword : AccountMenuItem(title = "Change Password", icon =  Res.drawable.changePassword, enabled = true)
    data object DeleteAccount : AccountMenuItem(title = "Delete Account", icon = Res.drawable.deleteAccount, enabled = false)
    /**
     * HelpCenter and MyProfile, like ChangePassword and DeleteAccount, are in none of
     * AccountUIState's default section lists, so those defaults never include them.
     */
    data object HelpCenter : AccountMenuItem(title = "Help Center", icon = Res.drawable.info, enabled = true)
    data object MyProfile : AccountMenuItem(title = "Personal Information", icon = Res.drawable.account, enabled = true)
}
