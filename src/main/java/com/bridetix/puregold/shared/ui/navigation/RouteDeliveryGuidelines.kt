/*
 * A serializable object without fields, so it holds no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteDeliveryGuidelines
