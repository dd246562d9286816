/*
 * Holds four check strings, each decoded from the upper-case key in its @SerialName rather than
 * from the property name, and null when that key is absent.
 */
package com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpoofResult(
    @SerialName("MATERIAL_CHECK")
    val mATERIALCHECK: String? = null,

    @SerialName("OTHER_CHECK")
    val oTHERCHECK: String? = null,

    @SerialName("SCREEN_RECAPTURE_CHECK")
    val sCREENRECAPTURECHECK: String? = null,

    @SerialName("TAMPER_CHECK")
    val tAMPERCHECK: String? = null
)
