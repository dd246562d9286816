/*
 * Serializable singleton route without properties; every reference is the same instance.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteVerification
