/*
 * Groups the profile screen's back-navigation handler and one click handler per profile item,
 * including account deletion.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.profile

data class ProfileCallback(
	val onBackPressed: () -> Unit,
	val onClickEmail: () -> Unit,
	val onClickMobileNo: () -> Unit,
	val onClickCivilStatus: () -> Unit,
	val onClickMeansInfo: () -> Unit,
	val onClickDeleteAccount: () -> Unit,
)
