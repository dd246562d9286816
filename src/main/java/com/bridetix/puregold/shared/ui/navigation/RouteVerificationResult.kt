/*
 * Serializable singleton route with no properties, so it carries no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteVerificationResult
