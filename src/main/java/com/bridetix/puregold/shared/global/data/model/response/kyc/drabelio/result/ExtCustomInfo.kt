/*
 * Serializable type without properties, so every instance carries no data.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

@Serializable
class ExtCustomInfo
