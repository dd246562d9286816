/*
 * Declares a serializable class with no properties, so decoding stores nothing.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.Serializable

@Serializable
class ExtCancelInfo
