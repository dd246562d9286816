/*
 * Bundles the two user actions that the owner-ID screen passes to its caller.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.id.owner

data class AddOwnerIdScreenCallback(
	val onBackPressed: () -> Unit,
	val onSubmitButtonClick: () -> Unit
)
