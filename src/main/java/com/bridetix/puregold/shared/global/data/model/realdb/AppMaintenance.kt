package com.bridetix.puregold.shared.global.data.model.realdb

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class AppMaintenance (
    val enabled : Boolean? = null,
    val message : String? = null, // message to display in case of maintenance
    val title : String? = null // title to display in case of maintenance
)
