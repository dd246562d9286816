/*
 * Exposes the view model's balance-visibility collection as a suspend task to run.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

class InitialLoadTask(
    private val viewModel: DashboardHomeViewModel
) {
    suspend fun run() = viewModel.collectBalanceVisibility()
}
