package com.bridetix.puregold.shared.global.data.model.params.auth.registration

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys as they stand.
 */
@Serializable
data class CreateWalletPinParams(
    val birthday: String? = null,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val middle_name: String? = null,
    val mobile_number: String? = null,
    val pin: String? = null,
    val kyc_trx_id: String? = null,
)
