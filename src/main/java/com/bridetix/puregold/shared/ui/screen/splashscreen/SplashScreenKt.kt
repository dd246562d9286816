/*
 * Shows the splash screen and turns the splash view model's state and one-off effects into
 * navigation and dialogs. SplashScreen reads uiStateFlow as Compose state and passes it to
 * SplashscreenContent for drawing. It also collects navigationFlow, where each effect either
 * navigates or raises one of five local dialog flags. Each dialog's buttons clear their own flag
 * and navigate, and sign-out paths call clearSession first. SplashscreenContent shows a staged
 * logo animation while the state's email is null or empty, and SuccessAnimation once an email
 * arrives.
 */
package com.bridetix.puregold.shared.ui.screen.splashscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.ui.components.AdvisoryDialog
import com.bridetix.puregold.shared.ui.components.ConfirmationDialog
import com.bridetix.puregold.shared.ui.components.NoticeDialog
import com.bridetix.puregold.shared.ui.components.NoticeType
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.navigation.RouteCreatePIN
import com.bridetix.puregold.shared.ui.navigation.RouteCustomerSupport
import com.bridetix.puregold.shared.ui.navigation.RouteGuestLanding
import com.bridetix.puregold.shared.ui.navigation.RouteOnboarding
import com.bridetix.puregold.shared.ui.navigation.RouteSplash
import com.bridetix.puregold.shared.ui.navigation.RouteVerification
import resources.Res
import resources.button_contact_support
import resources.button_continue
import resources.button_create_wallet
import resources.button_retry
import resources.button_sign_out
import resources.button_verify_now
import resources.create_wallet_notice
import resources.failed_verification_notice
import resources.pending_verification_notice
import resources.session_expired_notice
import resources.verify_account_notice
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import unnamed.SuccessAnimation

/**
 * Reveals its content in two timed stages: the background after about 150 ms, then the logo pair
 * 300 ms after that, so about 450 ms from first composition.
 */
@Composable
private fun AnimatedSplashScreen(modifier: Modifier) {
    // Both flags only ever go from false to true, and remember keeps them across recompositions so
    // the animations are not restarted.
    var logoBGVisible by remember { mutableStateOf(false) }
    var logoVisible by remember { mutableStateOf(false) }

    // A Unit key runs this once while the composable stays in composition; leaving composition
    // cancels the pending delay.
    LaunchedEffect(Unit) {
        delay(150)
        logoBGVisible = true
    }

    // the logo appears only after the background has started to show
    if (logoBGVisible) {
        // This effect only enters composition after logoBGVisible flips, so its 300 ms delay
        // counts from that moment, not from first composition.
        LaunchedEffect(Unit) {
            delay(300)
            logoVisible = true
        }
    }

    // The caller's modifier is applied before the background, so its size, for example
    // fillMaxSize, decides the area painted in the primary colour.
    Column(
        modifier = Modifier
            .then(modifier)
            .background(MaterialTheme.colorScheme.primary),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(
            visible = logoBGVisible,
            enter = expandVertically(),
        ) {
        }

        // Weights 0.7 and 1 split the free height, so the logo column sits at 0.7 / 1.7, about
        // 41%, of that space from the top, a little above centre.
        Spacer(modifier = Modifier.weight(0.7f))

        Column {
            // Both reveals read the same flag, so the two parts expand together.
            AnimatedVisibility(
                visible = logoVisible,
                enter = expandIn(),
            ) {
            }
            AnimatedVisibility(
                visible = logoVisible,
                enter = expandIn(),
            ) {
            }
        }

        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
internal fun SplashScreen(
    navController: NavHostController,
    viewModel: SplashViewModel = koinViewModel(),
) {
    // collectAsState recomposes this screen on every new state emitted by the view model.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val events = viewModel.navigationFlow
    val scope = rememberCoroutineScope()
    // This lifecycle lets navigation effects wait until the screen is at least STARTED.
    val currentLifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
    // Becomes true after 500 ms; the advisory dialog also needs uiState.showUpdateNotice, so
    // either condition alone shows nothing.
    var showAdvisory by remember { mutableStateOf(false) }
    var showFailedNotice by remember { mutableStateOf(false) }
    var showPendingNotice by remember { mutableStateOf(false) }

    // Set only by ShowDialog effects and cleared only by their own dialog's buttons, so several
    // may be true at once and each dialog is drawn.
    var showCreateWalletNotice by remember { mutableStateOf(false) }
    var showVerifyNotice by remember { mutableStateOf(false) }
    var showSessionExpired by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(500)
        showAdvisory = true
    }

    // Restarts collection if the flow, lifecycle or controller instance changes. Navigate events
    // that arrive while the lifecycle is below STARTED wait until the screen is started again.
    LaunchedEffect(events, currentLifecycle, navController) {
        // Effects are handled one at a time: while a Navigate waits for STARTED below, any later
        // effect, dialogs included, is not handled until that navigation happens.
        events.collect { event ->
            when (event) {
                is SplashEffect.Navigate -> {
                    // navigate only while the screen is at least started
                    currentLifecycle.currentStateFlow.first { it.isAtLeast(Lifecycle.State.STARTED) }
                    run {
                        navController.navigate(event.route) {
                            // Removing the splash route as well, because of inclusive, means Back
                            // from the destination does not return to the splash screen.
                            popUpTo(RouteSplash) { inclusive = true }
                        }
                    }
                }

                is SplashEffect.ShowDialog -> {
                    when (event.dialogType) {
                        SplashNoticeType.FAILED_NOTICE -> showFailedNotice = true
                        SplashNoticeType.PENDING_NOTICE -> showPendingNotice = true
                        SplashNoticeType.CREATE_P_WALLET -> showCreateWalletNotice = true
                        SplashNoticeType.VERIFY_NOTICE -> showVerifyNotice = true
                        SplashNoticeType.SESSION_EXPIRED -> showSessionExpired = true
                    }
                }
            }
        }
    }

    SplashscreenContent(
        uiState = uiState
    )

    // A first launch (the view model found no launch record) goes on to onboarding.
    LaunchedEffect(uiState.firstLaunch) {
        // The key is firstLaunch, so this runs on first composition and again only when the value
        // changes; it navigates only when the value is true.
        if (uiState.firstLaunch) navController.navigate(RouteOnboarding) {
            popUpTo(RouteSplash) { inclusive = true }
        }
    }

    // Dismissing navigates to onboarding without popUpTo, so the splash route stays on the back
    // stack beneath it.
    if (showAdvisory && uiState.showUpdateNotice) {
        AdvisoryDialog(
            onDismiss = {
                showAdvisory = false
                navController.navigate(RouteOnboarding)
            }
        )
    }

    // The button only calls appLauncher.open and changes no state, so this notice stays up for as
    // long as enableApp is false.
    if (!uiState.enableApp) {
        NoticeDialog(
            message = "A new version is available. Please update your app.",
            buttonText = "Update",
            onButtonClick = {
                viewModel.appLauncher.open()
            }
        )
    }

    if (showVerifyNotice) {
        // Verify now keeps the splash route on the back stack, while sign out clears the session
        // and removes it before showing guest landing.
        ConfirmationDialog(
            message = stringResource(Res.string.verify_account_notice) + "\n" + uiState.verificationRemarks,
            confirmText = stringResource(Res.string.button_verify_now),
            dismissText = stringResource(Res.string.button_sign_out),
            onConfirm = {
                showVerifyNotice = false
                navController.navigate(RouteVerification)
            },
            onDismiss = {
                showVerifyNotice = false
                viewModel.clearSession()
                navController.navigate(RouteGuestLanding) {
                    popUpTo(RouteSplash) { inclusive = true }
                }
            }
        )
    }

    // PENDING VERIFICATION
    if (showPendingNotice) {
        // Pending and failed verification offer the same two choices, support or sign out, and
        // both paths remove the splash route.
        ConfirmationDialog(
            message = stringResource(Res.string.pending_verification_notice),
            confirmText = stringResource(Res.string.button_contact_support),
            dismissText = stringResource(Res.string.button_sign_out),
            onConfirm = {
                showPendingNotice = false
                navController.navigate(RouteCustomerSupport) {
                    popUpTo(RouteSplash) { inclusive = true }
                }
            },
            onDismiss = {
                showPendingNotice = false
                viewModel.clearSession()
                navController.navigate(RouteGuestLanding) {
                    popUpTo(RouteSplash) { inclusive = true }
                }
            }
        )
    }

    // FAILED ACCOUNT VERIFICATION
    if (showFailedNotice) {
        ConfirmationDialog(
            message = stringResource(Res.string.failed_verification_notice),
            confirmText = stringResource(Res.string.button_contact_support),
            dismissText = stringResource(Res.string.button_sign_out),
            onConfirm = {
                showFailedNotice = false
                navController.navigate(RouteCustomerSupport) {
                    popUpTo(RouteSplash) { inclusive = true }
                }
            },
            onDismiss = {
                showFailedNotice = false
                viewModel.clearSession()
                navController.navigate(RouteGuestLanding) {
                    popUpTo(RouteSplash) { inclusive = true }
                }
            }
        )
    }

    if (showCreateWalletNotice) {
        // The button's work runs in the remembered coroutine scope, which is cancelled if
        // SplashScreen leaves composition.
        NoticeDialog(
            message = stringResource(Res.string.create_wallet_notice),
            buttonText = stringResource(Res.string.button_create_wallet),
            onButtonClick = {
                scope.launch {
                    showCreateWalletNotice = false
                    navController.navigate(RouteCreatePIN) {
                        popUpTo(RouteSplash) { inclusive = true }
                    }
                }
            }
        )
    }

    if (showSessionExpired) {
        NoticeDialog(
            message = stringResource(Res.string.session_expired_notice),
            buttonText = stringResource(Res.string.button_continue),
            onButtonClick = {
                scope.launch {
                    // The session is cleared before the flag is reset and before navigating to
                    // guest landing.
                    viewModel.clearSession()
                    showSessionExpired = false
                    navController.navigate(RouteGuestLanding) {
                        popUpTo(RouteSplash) { inclusive = true }
                    }
                }
            }
        )
    }

    // The dialog follows the state alone: it stays while errorMessage is non-null. Retry calls
    // clearLoadingState before startSplashFlow restarts the splash sequence.
    uiState.errorMessage?.let { message ->
        NoticeDialog(
            type = NoticeType.Error,
            message = message,
            buttonText = stringResource(Res.string.button_retry),
            onButtonClick = {
                viewModel.clearLoadingState()
                viewModel.startSplashFlow()
            }
        )
    }
}

/**
 * Draws only from the given state and takes no callbacks; all navigation and dialogs stay in
 * SplashScreen.
 */
@Composable
fun SplashscreenContent(
    uiState: SplashUIState,
) {
    Scaffold { paddingValues ->

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {

            // This test and the visibility test below are opposites on email, so at most one of
            // the two animations shows as visible at a time.
            if (uiState.email.isNullOrEmpty()) {
                AnimatedSplashScreen(modifier = Modifier.fillMaxSize())
            }

            // initialOffsetY set to the full height makes the success view slide up from below the
            // bottom edge while it fades in.
            AnimatedVisibility(
                visible = !uiState.email.isNullOrEmpty(),
                enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            ) {
                SuccessAnimation(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    email = uiState.email ?: ""
                )
            }

            // Always composed; it shows an empty string when there is no error and sits above the
            // scaffold's bottom inset.
            TextBodyLarge(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = paddingValues.calculateBottomPadding()),
                text = uiState.errorMessage ?: "",
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
