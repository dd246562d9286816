/*
 * Serializable route that carries amount, denomination and payment method, all as non-null
 * strings.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteCashInReceipt(
    val amount: String,
    val denomination: String,
    val paymentMethod: String
)
