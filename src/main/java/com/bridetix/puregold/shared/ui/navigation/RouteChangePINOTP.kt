/*
 * Serializable singleton with no fields, so it carries no data.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteChangePINOTP
