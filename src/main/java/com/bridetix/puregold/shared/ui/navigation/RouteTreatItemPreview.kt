/*
 * Serializable singleton route with no properties, so one instance serves every use.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteTreatItemPreview
