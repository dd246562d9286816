/*
 * Shows the delivery guidelines screen. DeliveryGuidelinesScreen collects the view model's state
 * and wires navigation and view model calls into a DeliveryGuidelinesCallback. It passes both to
 * the stateless DeliveryGuidelinesContent, which builds a Scaffold with a title toolbar and a
 * body. The body shows the guideline content as web data above a checkbox row and a continue
 * button. The content reports user actions only through the callback.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.delivery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadWebData
import com.bridetix.puregold.shared.ui.navigation.RouteAddressSelection
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryGuidelines
import theme.AppColors
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_continue

@Composable
fun DeliveryGuidelinesScreen(
    navController: NavController,
    viewModel: DeliveryGuidelineViewModel = koinViewModel()
){

    // collectAsState recomposes the screen each time uiState emits, so reading state.value below
    // always passes the latest snapshot.
    val state = viewModel.uiState.collectAsState()


    // Back pops one entry, while continue first calls toggleGuideline on the view model and then
    // navigates to address selection.
    DeliveryGuidelinesContent(
        callback = DeliveryGuidelinesCallback(
            onBackPressed = { navController.popBackStack() },
            onClickDontShowAgain = { viewModel.setLoading(it) },
            onClickContinue = {
                viewModel.toggleGuideline()
                navController.navigate(RouteAddressSelection){
                    // Removing entries up to and including the guidelines route means back on
                    // address selection skips this screen.
                    popUpTo(RouteDeliveryGuidelines){
                        inclusive = true
                    }
                }
            }
        ),
        uiState = state.value
    )
}


@Composable
fun DeliveryGuidelinesContent(
    callback: DeliveryGuidelinesCallback,
    uiState: DeliveryGuidelinesUIState
) {
    Scaffold(
        topBar = { TopBar(uiState, callback) },
        content = { paddingValues -> DeliveryGuidelinesBody(callback, uiState, paddingValues) }
    )
}

@Composable
private fun TopBar(uiState: DeliveryGuidelinesUIState, callback: DeliveryGuidelinesCallback) {
    Toolbar(
        title = uiState.guidelines?.title,
        titleColor = MaterialTheme.colorScheme.onSurface,
        onBackPressed = callback.onBackPressed
    )
}


@Composable
private fun DeliveryGuidelinesBody(
    callback: DeliveryGuidelinesCallback,
    uiState: DeliveryGuidelinesUIState,
    paddingValues: PaddingValues
) {

    // Only the scaffold's top and bottom padding is applied, so horizontal spacing is left to each
    // child.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(
            top = paddingValues.calculateTopPadding(),
            bottom = paddingValues.calculateBottomPadding()
        )
    ) {


        // weight(1f) gives the web content all the height left after the checkbox row and button,
        // which keeps those two at the bottom.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppColors.horizontalSpacing())
        ){
            // A null guideline model still renders the web view, with empty content.
            loadWebData(
                modifier = Modifier
                    .fillMaxSize(),
                contentText = uiState.guidelines?.content ?: ""
            )
        }

        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The checked state comes only from uiState.dontShowAgain, so the box changes only
            // when a new state arrives.
            Checkbox(
                checked = uiState.dontShowAgain,
                onCheckedChange = callback.onClickDontShowAgain
            )

            TextLabelLarge(text = "Dont show again.")
        }


        FilledButton(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.9f)
                .padding(vertical = AppColors.verticalSpacing()),
            text = stringResource(Res.string.button_continue),
            onClick = callback.onClickContinue
        )
    }
}
