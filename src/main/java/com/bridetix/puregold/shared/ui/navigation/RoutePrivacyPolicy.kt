/*
 * Serializable object route; its serialized form holds no properties at all.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RoutePrivacyPolicy
