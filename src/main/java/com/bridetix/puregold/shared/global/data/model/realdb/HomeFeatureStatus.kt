/*
 * Holds one optional FeatureStatus for each named feature key, decoded as a single serializable
 * object so callers can read any feature's status by its property.
 */
package com.bridetix.puregold.shared.global.data.model.realdb

import com.bridetix.puregold.shared.global.data.model.realdb.feature.FeatureStatus
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional: input
 * without a donation key decodes with donation set to null. The snake_case property names are used
 * as the serial keys, so renaming a property changes which key it reads.
 */
@Serializable
data class HomeFeatureStatus(
    val bills_pay: FeatureStatus? = null,
    val buy_load: FeatureStatus? = null,
    val delivery: FeatureStatus? = null,
    val delivery_reorder: FeatureStatus? = null,
    val donation: FeatureStatus? = null,
    val pick_up: FeatureStatus? = null,
    val pick_up_reorder: FeatureStatus? = null,
    val pure_treats: FeatureStatus? = null,
    val pwallet_cash_in: FeatureStatus? = null,
    val pwallet_payment: FeatureStatus? = null,
    val pwallet_payment_generate_code: FeatureStatus? = null,
    val pwallet_payment_qr_code: FeatureStatus? = null,
    val pwallet_transfer: FeatureStatus? = null,
    val pwallet_transfer_generate_code: FeatureStatus? = null,
    val pwallet_transfer_qr_code: FeatureStatus? = null,
    val pwallet_transfer_wallet_id: FeatureStatus? = null,
    val self_checkout: FeatureStatus? = null,
)
