/*
 * Serializable route that carries a favorite ID, which may be null.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RouteBillsPaymentAccount(val favoriteId: String?)
