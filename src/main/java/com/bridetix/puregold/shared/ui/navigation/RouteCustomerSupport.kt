/*
 * Declares a serializable singleton without properties, so it holds no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteCustomerSupport
