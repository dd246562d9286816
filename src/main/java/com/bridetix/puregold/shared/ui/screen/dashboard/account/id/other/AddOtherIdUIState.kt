/*
 * Holds the eight strings the add-other-ID screen shows, for the supporting ID and the ID owner;
 * each defaults to null.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.id.other

data class AddOtherIdUIState(
    val supportIdType: String? = null,
    val supportIdNo: String? = null,
    val supportIdUploadFilename: String? = null,
    val ownerIdType: String? = null,
    val ownerIdNo: String? = null,
    val ownerIdUploadFilename: String? = null,
    val ownerSelfieUploadFilename: String? = null,
    val ownerAuthUploadFilename: String? = null
)
