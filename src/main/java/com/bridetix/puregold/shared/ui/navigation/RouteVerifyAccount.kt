/*
 * Serializable singleton route without properties; serializing it yields no field values.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteVerifyAccount
