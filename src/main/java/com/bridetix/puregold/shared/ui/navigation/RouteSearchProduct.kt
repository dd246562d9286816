/*
 * Serializable argument-free singleton; the single instance is shared wherever it is referenced.
 */
package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

@Serializable object RouteSearchProduct
