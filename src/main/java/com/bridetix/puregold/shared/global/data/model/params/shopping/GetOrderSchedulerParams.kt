/*
 * Holds the optional service type and store code used to request order schedules, serialized under
 * snake_case keys.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetOrderSchedulerParams(
    @SerialName("service_type") val serviceType: String? = null,
    @SerialName("store_code") val storeCode: String? = null
)
