/*
 * Shows the result of an identity verification check and sends the user on from it.
 * VerificationResultScreen collects state from a Koin-provided KycVerificationViewModel. It builds
 * a KycVerificationResultCallback whose handlers call either the view model or the navigation
 * lambdas it was given, then passes both to KycVerificationResultContent. That composable holds no
 * state of its own: it shows a loading indicator, an error with retry, or the result card, and for
 * the result it picks an image and a set of buttons by comparing state.result with the
 * KycVerificationResult instances. Each new state the view model emits recomposes this whole tree.
 */
package com.bridetix.puregold.shared.ui.screen.registration.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingError
import com.bridetix.puregold.shared.ui.components.LoadingIndicator
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.button_contact_support
import resources.button_continue
import resources.button_login_with_another_account
import resources.vtr_order_cancelled
import resources.vtr_store
import resources.vtr_verified
import theme.AppColors

/**
 * Draws exactly one of three views, and loading is checked first, so a state with showLoading true
 * hides any error or result it also carries.
 */
@Composable
fun KycVerificationResultContent(callbacks: KycVerificationResultCallback, state: KycVerificationResultUIState) {
    Scaffold {
        if (state.showLoading) {
            LoadingIndicator()
        } else {
            // A null errorMessage and an empty one both fall through to the result view; the error
            // view's action re-runs the check through callbacks.onClickRetry.
            if (!state.errorMessage.isNullOrEmpty()) {
                LoadingError(
                    message = state.errorMessage,
                    action = callbacks.onClickRetry
                )
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        // keep the content clear of the navigation bar
                        .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                        .padding(horizontal = AppColors.horizontalPadding()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Verified and PendingReview each get their own drawable, while every other
                    // result, a null one included, falls back to vtr_store.
                    Image(
                        painter = when {
                            state.result == KycVerificationResult.Verified.instance -> painterResource(Res.drawable.vtr_verified)
                            state.result == KycVerificationResult.PendingReview.instance -> painterResource(Res.drawable.vtr_order_cancelled)
                            else -> painterResource(Res.drawable.vtr_store)
                        },
                        contentDescription = null,
                        modifier = Modifier.size(AppColors.iconSize())
                    )
                    // A null result shows an empty title and message instead of failing.
                    TextTitleLarge(
                        text = state.result?.title ?: "",
                        maxLines = 5,
                        textAlign = TextAlign.Center
                    )
                    TextBodyMedium(
                        modifier = Modifier.padding(top = AppColors.verticalSpacing()),
                        text = state.result?.message ?: "",
                        maxLines = 5,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.padding(vertical = AppColors.verticalSpacing()))
                    // MaxAttemptsReached offers only switching account and Verified offers only
                    // continuing. Every other case, null included, offers customer support plus
                    // switching account.
                    when {
                        state.result == KycVerificationResult.MaxAttemptsReached.instance -> {
                            FilledButton(modifier = Modifier.fillMaxWidth(.8f),
                                text = stringResource(Res.string.button_login_with_another_account),
                                onClick = callbacks.onChangeUserLogin)
                        }
                        state.result == KycVerificationResult.Verified.instance -> {
                            FilledButton(text = stringResource(Res.string.button_continue),
                                onClick = callbacks.onContinue)
                        }
                        else -> {
                            FilledButton(modifier = Modifier.fillMaxWidth(.8f),
                                text = stringResource(Res.string.button_contact_support),
                                onClick = callbacks.onClickCustomerSupport)
                            OutlineButton(
                                modifier = Modifier.fillMaxWidth(.8f),
                                text = stringResource(Res.string.button_login_with_another_account),
                                onClick = callbacks.onChangeUserLogin)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The navigation lambdas come from the caller, and the view model defaults to the instance Koin
 * supplies.
 */
@Composable
fun VerificationResultScreen(navController: NavController,
                                navigateToCreatePIN: () -> Unit,
                                navigateToLinkLoyalCard: () -> Unit,
                                navigateToDashboard: () -> Unit,
                                navigateToSupport: () -> Unit,
                                navigateToGuestLanding: () -> Unit,
                                viewModel: KycVerificationViewModel = koinViewModel()) {
    // Because the click handlers read state through this delegate, they see its latest value at
    // the moment they run, not the value from when they were composed.
    val state by viewModel.state.collectAsState()
    // Retry calls scheduleKycCheck on the view model. Switching account calls logout and hands
    // navigateToGuestLanding to it as onClear.
    KycVerificationResultContent(callbacks = KycVerificationResultCallback(
        onClickRetry = {
            viewModel.scheduleKycCheck()
        },
        onBackToGuestLanding = {
            navController.popBackStack()
        },
        onChangeUserLogin = {
            viewModel.logout(onClear = navigateToGuestLanding)
        },
        onClickCustomerSupport = navigateToSupport,
        onBackToDashboard = {

        },
        onContinue = {
            // go to the first onboarding step the account has not completed yet
            when {
                // Only an explicit false sends the user to a step, so a null flag counts as done.
                // For example, hasPWallet null with hasLoyaltyCard false goes to linking the
                // loyalty card, and both flags null go straight to the dashboard.
                state.hasPWallet == false -> {
                    navigateToCreatePIN()
                }
                state.hasLoyaltyCard == false -> {
                    navigateToLinkLoyalCard()
                }
                else -> {
                    navigateToDashboard()
                }
            }
        }
    ), state = state)
}
