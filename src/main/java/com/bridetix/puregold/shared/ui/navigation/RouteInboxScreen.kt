/*
 * Serializable singleton route without arguments, unlike RouteInboxPreviewScreen's campaignId.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteInboxScreen
