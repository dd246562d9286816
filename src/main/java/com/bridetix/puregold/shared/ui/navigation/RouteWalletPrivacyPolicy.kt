/*
 * Serializable singleton route without properties, so it carries no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteWalletPrivacyPolicy
