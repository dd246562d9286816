/*
 * Serializable route that carries a transaction and an amount, both as non-null strings.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteJaldeTiaConfirmationPIN(val transaction: String, val amount: String)
