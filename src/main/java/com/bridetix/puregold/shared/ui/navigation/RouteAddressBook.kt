package com.bridetix.puregold.shared.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Represents the address book screen within the navigation graph.
 */
@Serializable
object RouteAddressBook
