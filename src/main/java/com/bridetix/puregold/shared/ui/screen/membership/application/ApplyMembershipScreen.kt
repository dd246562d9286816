/*
 * Draws the apply-membership screen from the view model's state flow. The screen builds a callback
 * object for navigation and apply, then passes it with the state to a content composable that
 * draws only the toolbar. Loading and error dialogs are drawn over the content from the same
 * state.
 */
package com.bridetix.puregold.shared.ui.screen.membership.application

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.please_wait

@Composable
fun ApplyMembershipScreen(
    navController: NavController,
    viewModel: ApplyMembershipViewModel = koinViewModel(),
) {
    // Collecting as state makes each new emission recompose the screen, so the dialogs below
    // follow the flow.
    val uiState by viewModel.uiState.collectAsState()

    // Built on every recomposition; back navigates up one entry in the navigation stack.
    val callbacks = ApplyMembershipCallback(
        onBackPressed = {
            navController.navigateUp()
        },
        onClickApply = {

        }
    )

    ApplyMembershipContent(
        callbacks = callbacks,
        uiState = uiState
    )

    if (uiState.showLoading) {
        loadingDialog(
            message = stringResource(Res.string.please_wait)
        )
    }

    // Shown for as long as errorMessage is non-null; dismissing it calls the view model's
    // resetState.
    uiState.errorMessage?.let { error ->
        showDialogMessage(
            state = ResultState.FailedState,
            message = error,
            onDismiss = { viewModel.resetState() },
        )
    }
}

@Composable
private fun ApplyMembershipContent(
    callbacks: ApplyMembershipCallback,
    uiState: ApplyMembershipUIState
) {
    Scaffold(
        topBar = {
            Toolbar(
                onBackPressed = { callbacks.onBackPressed() }
            )
        },
        content = { }
    )
}
