/*
 * Serializable singleton route without properties, so serializing it writes no fields.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteWalletTermsAndConditions
