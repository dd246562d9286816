/*
 * Serializable route object with no arguments; as an object it has one shared instance.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteJaldeTiaPayment
