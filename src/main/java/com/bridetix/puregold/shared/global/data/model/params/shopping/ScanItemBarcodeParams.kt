/*
 * Holds the fields of a barcode-scan request; kotlinx.serialization writes cardNo, isApar and
 * store under the snake_case keys card_no, is_apar and store_code.
 */
package com.bridetix.puregold.shared.global.data.model.params.shopping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScanItemBarcodeParams(
    val barcode: String? = null,
    @SerialName("card_no")
    val cardNo: String? = null,
    @SerialName("is_apar")
    val isApar: Boolean? = null,
    @SerialName("store_code")
    val store: String? = null
)
