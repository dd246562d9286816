package com.bridetix.puregold.shared.ui.screen.dashboard.account.about

/**
 * Represents the UI state for the [AboutScreen].
 *
 * This data class holds all the information the UI needs to render itself,
 * including loading states, application version, error messages, and the
 * platform type.
 *
 * @property showLoading A boolean flag to indicate if a loading dialog should be displayed.
 * @property version The current application version string.
 * @property errorMessage An optional error message to be displayed, if any.
 * @property platform The platform the app is running on (e.g., "iOS", "Android"). Used for conditional
 * UI elements like the "Check Update" button.
 */
data class AboutUIState(
    val showLoading: Boolean = false,
    val version: String? = null,
    val errorMessage: String? = null,
    val platform: String? = "iOS",
    )
