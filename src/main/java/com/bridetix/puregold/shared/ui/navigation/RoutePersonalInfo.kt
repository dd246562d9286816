/*
 * Serializable singleton route key with no arguments, so it carries no fields.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RoutePersonalInfo
