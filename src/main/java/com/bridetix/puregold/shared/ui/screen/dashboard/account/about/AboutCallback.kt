package com.bridetix.puregold.shared.ui.screen.dashboard.account.about

/**
 * Callback functions for [AboutScreen] to handle user interactions and events.
 *
 * This class encapsulates the callback functions that can be triggered by the
 * [AboutScreen] composable when interacting with the UI. It ensures all event
 * hooks are explicitly defined in one place.
 *
 * @property onBackPressed Invoked when the user presses the back button in the top bar.
 * @property onClickUpdate Triggered when the "Check Update" button is clicked.
 *
 * **Usage Example:**
 * ```kotlin
 * val callback = AboutCallback(
 *     onBackPressed = { navController.navigateUp() },
 *     onClickUpdate = { viewModel.startUpdateCheck() }
 * )
 * AboutScreenContent(callback = callback, uiState = uiState)
 * ```
 */
data class AboutCallback(
    val onBackPressed: () -> Unit,
    val onClickUpdate: () -> Unit,
)
