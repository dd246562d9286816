/*
 * Declares a serializable singleton with no fields, so it holds no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteConfirmDeleteAccount
