/*
 * Shows a policy document as web content below a toolbar. TermsAndPolicyScreen collects the view
 * model's uiState and asks it once to select the requested PolicyType. It then passes that state
 * and a callback bundle to TermsAndPolicyContent. TermsAndPolicyContent picks the toolbar title
 * from the policy type and renders uiState.content.
 */
package com.bridetix.puregold.shared.ui.screen.policies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadWebData
import dimens.screenHorizontalPadding
import org.koin.compose.viewmodel.koinViewModel

@Composable
private fun TermsAndPolicyContent(
    callbacks: TermsAndPolicyCallback,
    uiState: TermsAndPolicyUIState
) {

    Scaffold(
        topBar = {
            val appBarTitle = when(uiState.state) {
                PolicyType.TermsAndConditions,
                PolicyType.PWalletTermsAndConditions -> "Terms and Conditions"

                PolicyType.PrivacyPolicy,
                PolicyType.PWalletPrivacyPolicy -> "Privacy Policy"

                else -> ""
            }
            Toolbar(onBackPressed = { callbacks.onBackPressed() }, title = appBarTitle)
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding()
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Policy web content
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = screenHorizontalPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Null content is passed as an empty string, so the web view always receives a
                // non-null value.
                loadWebData(modifier = Modifier.fillMaxWidth(),
                    webData = uiState.content ?: "")
            }
        }
    }

}

@Composable
internal fun TermsAndPolicyScreen(
    navController: NavController,
    state: PolicyType,
    viewModel: PoliciesViewModel = koinViewModel()
) {
    // Reading through the delegate makes this screen recompose whenever the view model emits a new
    // state.
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so selectPolicy runs once when the screen enters composition, not on each
    // recomposition. If state later changes while the screen stays composed, it is not selected
    // again.
    LaunchedEffect(Unit) {
        viewModel.selectPolicy(state)
    }

    // Back navigation pops the NavController stack, so the previous destination decides where the
    // user lands.
    TermsAndPolicyContent(
        callbacks = TermsAndPolicyCallback(
            onBackPressed = {
                navController.navigateUp()
            },
            onClickAllowPromotions = {

            },
            onClickAllowAnnouncements = {

            },
            onClickAcceptTerms = {

            }
        ),
        uiState = uiState
    )
}
