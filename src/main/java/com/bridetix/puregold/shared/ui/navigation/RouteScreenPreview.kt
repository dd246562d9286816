/*
 * Serializable singleton object; it has no properties, so every encoding is identical.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteScreenPreview
