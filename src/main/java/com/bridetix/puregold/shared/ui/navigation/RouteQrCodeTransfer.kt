/*
 * Serializable singleton route key with no arguments, so it carries no state.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteQrCodeTransfer
