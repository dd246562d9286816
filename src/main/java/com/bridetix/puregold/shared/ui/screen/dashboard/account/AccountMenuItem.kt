package com.bridetix.puregold.shared.ui.screen.dashboard.account

import resources.DrawableResources
import resources.Drawables
import app.resources.Resources2
import org.jetbrains.compose.resources.DrawableResource

/**
 * Each item is a singleton, so items can be compared by identity and used as when branches. Since
 * the class is sealed, adding an object makes every exhaustive when over it fail to compile until
 * handled.
 */
sealed class AccountMenuItem(
    val title: String,
    val icon: DrawableResource,
    val enabled: Boolean,
) {


    data object PWallet : AccountMenuItem(title = "P-Wallet", icon = Drawables.getIcPwallet(Resources2.Drawable), enabled = true)
    data object LoyaltyCard : AccountMenuItem(title = "Loyalty Card", icon = DrawableResources.getMembership(Resources2.Drawable), enabled = true)
    /**
     * Disabled, like Referrals, Notifications and DeleteAccount. The enabled flag is fixed per
     * object, not per user.
     */
    data object MyID : AccountMenuItem(title = "My IDs", icon = DrawableResources.getIdCard(Resources2.Drawable), enabled = false)

    ///Contact
    data object AddressBook : AccountMenuItem(title = "Address Book", icon = DrawableResources.getAddressBook(Resources2.Drawable), enabled = true)
    data object Referrals : AccountMenuItem(title = "My Referrals", icon = Drawables.getIcUsers(Resources2.Drawable), enabled = false)


    ///Preferences
    data object Notifications : AccountMenuItem(title = "Notifications", icon = DrawableResources.getNotifications(Resources2.Drawable), enabled = false)

    ///Legal
    data object PrivacyPolicy : AccountMenuItem(title = "Privacy Policy", icon = Drawables.getIcPrivacyPolicy(Resources2.Drawable), enabled = true)
    data object TermsAndConditions : AccountMenuItem(title = "Terms & Conditions", icon = Drawables.getIcTermsAndConditions(Resources2.Drawable), enabled = true)

    ////Account Settings
    data object ChangePassword : AccountMenuItem(title = "Change Password", icon =  DrawableResources.getChangePassword(Resources2.Drawable), enabled = true)
    data object DeleteAccount : AccountMenuItem(title = "Delete Account", icon = DrawableResources.getDeleteAccount(Resources2.Drawable), enabled = false)
    data object HelpCenter : AccountMenuItem(title = "Help Center", icon = DrawableResources.getInfo(Resources2.Drawable), enabled = true)
    data object MyProfile : AccountMenuItem(title = "Personal Information", icon = DrawableResources.getAccount(Resources2.Drawable), enabled = true)
}
