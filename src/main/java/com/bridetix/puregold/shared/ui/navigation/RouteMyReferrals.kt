/*
 * Serializable singleton with no fields, so it carries no arguments when encoded.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteMyReferrals
