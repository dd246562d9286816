/*
 * Declares an empty serializable class, so its serialized form carries no fields.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc

import kotlinx.serialization.Serializable

@Serializable
class OriginInput
