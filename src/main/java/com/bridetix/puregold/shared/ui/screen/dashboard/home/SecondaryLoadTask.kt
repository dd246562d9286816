/*
 * Exposes the view model's wallet-visibility collection as a suspend task to run.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

class SecondaryLoadTask(
    private val viewModel: DashboardHomeViewModel
) {
    suspend fun run() = viewModel.collectWalletVisibility()
}
