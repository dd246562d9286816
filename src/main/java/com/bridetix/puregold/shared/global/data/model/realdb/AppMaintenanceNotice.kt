/*
 * Serializable maintenance notice whose fields all default to null, so payloads missing any key
 * still decode.
 */
package com.bridetix.puregold.shared.global.data.model.realdb

import kotlinx.serialization.Serializable

@Serializable
data class AppMaintenanceNotice (
    val message : String? = null,
    val title : String? = null,
    val notify : Boolean? = null
)
