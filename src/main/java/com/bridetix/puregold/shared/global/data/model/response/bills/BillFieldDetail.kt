/*
 * Holds one bill field decoded from JSON with kotlinx.serialization: its caption, format, length
 * limits, order and a value. Every property defaults to null, so keys missing from the JSON still
 * decode.
 */
package com.bridetix.puregold.shared.global.data.model.response.bills

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BillFieldDetail (
    @SerialName("Caption")
    val caption: String? = null,

    @SerialName("Format")
    val format: String? = null,

    val errorMessage: String? = null,

    @SerialName("Tag")
    val tag: String? = null,

    @SerialName("value")
    var value: String? = null,

    @SerialName("Width")
    val width: String? = null,

    @SerialName("Description")
    val description: String? = null,

    @SerialName("IsMainAccountIdentifier")
    val isMainAccountIdentifier: Boolean? = null,

    @SerialName("MaximumLength")
    val maximumLength: Int? = null,

    @SerialName("MinimumLength")
    val minimumLength: Int? = null,

    @SerialName("Order")
    val order: Int? = null,

    @SerialName("Title")
    val title: String? = null
)
