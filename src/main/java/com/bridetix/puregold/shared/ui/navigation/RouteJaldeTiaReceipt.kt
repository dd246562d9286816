/*
 * Serializable route object; as an object, it carries no receipt data itself.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteJaldeTiaReceipt
