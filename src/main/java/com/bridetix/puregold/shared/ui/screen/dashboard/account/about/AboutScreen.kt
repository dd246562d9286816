package com.bridetix.puregold.shared.ui.screen.dashboard.account.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import resources.Res
import resources.imgPaymentGcash
import resources.vtrPuregoldMobileText
import theme.AppColors
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Defines the composable content for the About Screen.
 *
 * This screen displays information about the application, along with an option
 * to check for updates. It observes UI states to dynamically show loading
 * indicators and dialogs, and handles user interactions to provide a cohesive experience.
 *
 * @param navController The [NavController] used to navigate back to the previous screen.
 * @param viewModel The [AboutViewModel] instance responsible for managing the screen's state and logic.
 */
@Composable
fun AboutScreen(
    navController : NavController,
    viewModel: AboutViewModel =  koinViewModel()
) {
    // STATE
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val uiState by viewModel.uiState.collectAsState()

    // EVENT
    val uiEvent = viewModel.events
    // Keyed on Unit, the collector starts once per composition entry and is not restarted on
    // recomposition. Events emitted while the screen is off composition are not collected here.
    LaunchedEffect(Unit) {
        uiEvent.collect(collector = AboutEventCollector(viewModel, errorMessage))
    }

    // CALLBACK
    val callback = AboutCallback(
        onBackPressed       = { navController.navigateUp() },
        onClickUpdate       = { viewModel.startUpdateCheck() }
    )

    //UI
    AboutScreenContent(callback, uiState)
    // Loading is driven by the view model's state. Error dialogs are driven by the local
    // errorMessage, not by AboutUIState.errorMessage.
    if (uiState.showLoading) loadingDialog()
    // The dialog stays up until OK clears the state. A new ShowError arriving meanwhile replaces
    // the message shown.
    errorMessage.value?.let {
        showDialogMessage(
            resultState = ResultState.FailedState,
            message = it,
            onOkayCallback = { errorMessage.value = null }
        )
    }
}
/**
 * Passing null clears any error dialog currently shown.
 */
internal fun setErrorMessage(state: MutableState<String?>, message: String?) {
    state.value = message
}

/**
 * Represents the main content of the About Screen.
 *
 * This composable organizes the layout into distinct sections, including the toolbar,
 * an icon, text for the puregold mobile application, the app version and update button.
 *
 * @param callback An [AboutCallback] that contains lambda functions for handling user actions.
 * @param uiState The [AboutUIState] that provides the necessary data for displaying app details.
 */
@Composable
fun AboutScreenContent(
    callback: AboutCallback,
    uiState: AboutUIState
) {
    Scaffold(topBar = { AboutTopBar(callback) }) {
        AboutScreenBody(
            uiState = uiState,
            callback = callback,
            paddingValues = it
        )
    }
}

@Composable
private fun AboutTopBar(callback: AboutCallback) = Toolbar(
    title = "About",
    showBackButton = true,
    backgroundColor = MaterialTheme.colorScheme.surface,
    contentColor = MaterialTheme.colorScheme.onSurface,
    onBackPressed = { callback.onBackPressed() }
)

/**
 * Represents the body of the About Screen, displaying app information.
 *
 * This composable is responsible for rendering the app's custom icon, the
 * Puregold mobile text, the current app version, and a check update button
 * on iOS. It arranges these elements in a vertical column with appropriate
 * padding and styling.
 *
 * @param uiState The current [AboutUIState] containing dynamic data like the app version.
 * @param callback An [AboutCallback] for handling user interactions, such as clicking the update button.
 * @param paddingValues The content padding provided by the parent Scaffold.
 */
@Composable
private fun AboutScreenBody(
    uiState: AboutUIState,
    callback: AboutCallback,
    paddingValues: PaddingValues,
) {
    val bgColor = MaterialTheme.colorScheme.surface

    // Only the top and bottom padding from the Scaffold are applied here, and horizontal insets
    // are dropped.
    Column(Modifier.fillMaxSize().padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding()), horizontalAlignment = Alignment.CenterHorizontally) {
        // Both halves use weight 1f, so they split the remaining height equally. The branding sits
        // in the top half, and version and update button sit in the bottom half.
        Column(Modifier.weight(1f).fillMaxWidth().background(bgColor, RoundedCornerShape(bottomStart = AppColors.cornerRadius(), bottomEnd = AppColors.cornerRadius())), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(Res.drawable.imgPaymentGcash), contentDescription = null, modifier = Modifier.size(size = AppColors.logoSize()).padding(bottom = AppColors.logoBottomPadding()))
            Image(painterResource(Res.drawable.vtrPuregoldMobileText), contentDescription = null, modifier = Modifier.padding(top = AppColors.logoTextTopPadding()))
        }

        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // A null version renders as an empty string. The full Scaffold padding is applied
            // again here, on top of the outer column's top and bottom padding.
            Text(text = uiState.version ?: "", modifier = Modifier.padding(paddingValues))
            // The update button is only shown when the platform is exactly "iOS". A null platform
            // or any other value, including a different casing, hides it.
            if (uiState.platform == "iOS") OutlineButton(text = "Check Update", modifier = Modifier.fillMaxWidth(0.7f), onClick = { callback.onClickUpdate() })
        }
    }

}
