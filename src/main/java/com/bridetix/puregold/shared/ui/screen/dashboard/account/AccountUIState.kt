/*
 * Holds the account screen's immutable display state: profile fields, loading and error flags, and
 * the menu entries grouped by section.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account

data class AccountUIState(

    val versionInfo: String? = null,
    val fullName: String?=null,
    val email: String? = null,
    val mobileNo: String? = null,
    val isVerified: Boolean? = false,

    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val showChangePassword: Boolean = true,
    val loadingAccount: Boolean = false,

    ////Account
    val walletSettings: List<AccountMenuItem> = listOf(
        AccountMenuItem.PWallet,
        AccountMenuItem.LoyaltyCard,
        AccountMenuItem.MyID,
    ),
    val contactSettings: List<AccountMenuItem> = listOf(
        AccountMenuItem.AddressBook,
        AccountMenuItem.Referrals,
    ),
    val preferenceSettings: List<AccountMenuItem> = listOf(
        AccountMenuItem.Notifications,
    ),
    val legalSettings: List<AccountMenuItem> = listOf(
        AccountMenuItem.PrivacyPolicy,
        AccountMenuItem.TermsAndConditions,
    ),
)
