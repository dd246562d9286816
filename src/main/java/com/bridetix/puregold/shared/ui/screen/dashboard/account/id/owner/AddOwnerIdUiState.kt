/*
 * Immutable holder of an owner's primary and supporting ID details and upload filenames, each
 * nullable and defaulting to null.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.id.owner

data class AddOwnerIdUIState(
	val idType: String? = null,
	val idNo: String? = null,
	val idUploadFilename: String? = null,
	val idUploadSelfieFilename: String? = null,
	val supportIdType: String? = null,
	val supportIdNo: String? = null,
	val supportIdUploadFilename: String? = null,
)
