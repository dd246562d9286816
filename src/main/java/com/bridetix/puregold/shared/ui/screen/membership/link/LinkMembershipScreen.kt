/*
 * Shows a screen where the user enters a loyalty card number and links a membership, backed by a
 * view model that Koin supplies. LinkMembershipScreen gives the view model the destination it was
 * opened with, collects the view model's state, and passes user actions to LinkMembershipContent
 * through a LinkMembershipCallback. The content draws only from LinkMembershipUIState and reports
 * input through that callback. Each event on the view model's navigation flow closes the screen:
 * the Registration destination goes to the dashboard and any other destination pops the back
 * stack. The loading and error dialogs are drawn over the content from the same state.
 */
package com.bridetix.puregold.shared.ui.screen.membership.link

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextFieldOutlined
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import dimens.groupSpacing
import dimens.itemSpacing
import dimens.screenHorizontalPadding
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.link
import resources.link_membership_description
import resources.link_membership_title
import resources.loyalty_card_number
import resources.skip

@Composable
fun LinkMembershipScreen(
    navController: NavController,
    state: LinkMembershipDestination,
    navigateToDashboard: () -> Unit,
    viewModel: LinkMembershipViewModel = koinViewModel(),
) {
    // Because uiState is a delegated property, every read calls the State's getValue. The
    // navigation collector below therefore sees the latest state when an event arrives, not the
    // state from when the effect started.
    val uiState by viewModel.state.collectAsState()
    // With a Unit key, this effect runs once when the screen enters composition and is not
    // restarted on recomposition. It is cancelled when the screen leaves composition, which also
    // stops the navigation collection.
    LaunchedEffect(Unit) {
        // This call has to come before collect, because collect suspends this coroutine for as
        // long as the flow keeps delivering. Any step placed after collect would not run until
        // collection ends.
        viewModel.updateState(state)
        viewModel.navigation.collect {
            // The branch reads uiState.state when each navigation event arrives. In the
            // Registration case the back stack is left in place and navigation goes forward to the
            // dashboard instead.
            if (uiState.state == LinkMembershipDestination.Registration) {
                navigateToDashboard()
            } else {
                navController.popBackStack()
            }
        }
    }


    // Skip calls navigateToDashboard directly and does not go through the view model. Link and
    // text edits do go through the view model.
    LinkMembershipContent(
        callback = LinkMembershipCallback(
            onBackPressed = { navController.navigateUp() },
            onEnterLoyaltyCardNumber = { viewModel.updateCardNumber(it) },
            onClickSkip = navigateToDashboard,
            onClickLink = { viewModel.submit() }
        ),
        uiState = uiState
    )

    // The loading dialog stays in composition only while showLoading is true. It disappears on the
    // first state in which the flag is false.
    if (uiState.showLoading) {
        loadingDialog()
    }

    // The error dialog is shown for as long as errorMessage is non-null. Its button asks the view
    // model to clear the error, and the dialog goes away once a state with a null message is
    // collected.
    uiState.errorMessage?.let {
        showDialogMessage(
            state = ResultState.FailedState,
            errorMessage = it,
            onBtnClick = {viewModel.clearError()}
        )
    }
}

@Composable
private fun LinkMembershipContent(
    callback: LinkMembershipCallback,
    uiState: LinkMembershipUIState
) {
    Scaffold(
        // ---------------------------------------------------------------------------- [ TopBar ]
        topBar = {
            Toolbar(onBackClick = { callback.onBackPressed() })
        }
    ) { paddingValues ->
        // ---------------------------------------------------------------------------- [ Body ]
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .padding(bottom = paddingValues.calculateBottomPadding())
                .padding(horizontal = screenHorizontalPadding)
                .imePadding()
                .consumeWindowInsets(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ------------------------------------------------------------------------------ [ Header ]
            TextTitleLarge(
                modifier = Modifier.padding(bottom = itemSpacing),
                text = stringResource(Res.string.link_membership_title),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            TextBodyMedium(
                modifier = Modifier.padding(bottom = groupSpacing),
                text = stringResource(Res.string.link_membership_description),
                textAlign = TextAlign.Center
            )

            // ------------------------------------------------------------------------------ [ Loyalty card number ]
            val buffer = remember { mutableStateOf("") }
            // The field shows uiState.cardNumber, so its text changes only when the view model
            // updates that value.
            TextFieldOutlined(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = itemSpacing),
                label = stringResource(Res.string.loyalty_card_number),
                value = uiState.cardNumber,
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Number,
                maxLines = 1,
                maxLength = 16,
                errorMessage = uiState.cardNumberErrorMessage,
                onValueChanged = {
                    // Input longer than 16 characters is ignored
                    if (it.length <= 16) {
                        // An edit that would make the text longer than 16 characters is dropped
                        // whole, not cut down. For example, pasting 17 digits leaves the field
                        // showing its previous value.
                        callback.onEnterLoyaltyCardNumber(it)
                    }
                }
            )

            // ------------------------------------------------------------------------------ [ Button ]
            FilledButton(
                modifier = Modifier.padding(top = itemSpacing).fillMaxWidth(),
                text = stringResource(Res.string.link),
                onButtonClicked = { callback.onClickLink() },
            )

            // The Skip button appears only for the Registration destination. This matches the
            // navigation branch above, which sends that same case to the dashboard.
            if (uiState.state == LinkMembershipDestination.Registration) {
                OutlineButton(
                    modifier = Modifier.padding(top = groupSpacing).fillMaxWidth(),
                    text = stringResource(Res.string.skip),
                    onButtonClicked = { callback.onClickSkip() },
                )
            }
        }
    }
}
