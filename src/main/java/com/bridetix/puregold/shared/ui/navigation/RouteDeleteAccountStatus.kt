/*
 * Declares a field-free serializable singleton, so all references are one instance.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteDeleteAccountStatus
