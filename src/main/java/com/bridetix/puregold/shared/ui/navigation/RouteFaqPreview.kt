/*
 * Declares a serializable object with no properties, so it holds no arguments.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
object RouteFaqPreview
