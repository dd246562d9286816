/*
 * Renders the account dashboard: a header with the user's name and email above a scrollable menu
 * of settings rows, a logout button and version text, all drawn from the AccountUIState collected
 * from AccountViewModel. Every menu row reports its title string through
 * AccountCallback.onSettingsItemClick, and navigateByLabel maps that title either to a navigation
 * route or to opening the change-password dialog. Two remembered Boolean states gate the logout
 * and change-password confirmation dialogs. Confirming a dialog clears its flag first and then
 * calls the view model, whose callbacks do the navigation. Loading and error dialogs follow the
 * state's showLoading and errorMessage fields directly.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import com.bridetix.puregold.shared.ui.components.ConfirmationDialogCardContent
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.confirmationDialog
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteAddressBook
import com.bridetix.puregold.shared.ui.navigation.RouteChangeAccountPassword
import com.bridetix.puregold.shared.ui.navigation.RouteCustomerSupport
import com.bridetix.puregold.shared.ui.navigation.RouteDeleteAccount
import com.bridetix.puregold.shared.ui.navigation.RouteId
import com.bridetix.puregold.shared.ui.navigation.RouteLoyaltyCard
import com.bridetix.puregold.shared.ui.navigation.RouteMyReferrals
import com.bridetix.puregold.shared.ui.navigation.RouteNotifications
import com.bridetix.puregold.shared.ui.navigation.RoutePWallet
import com.bridetix.puregold.shared.ui.navigation.RoutePrivacyPolicy
import com.bridetix.puregold.shared.ui.navigation.RouteProfile
import com.bridetix.puregold.shared.ui.navigation.RouteTermsAndConditions
import resources.Res
import resources.account_header_background
import resources.account_section_title
import resources.change_password_dialog_confirm
import resources.change_password_dialog_message
import resources.change_password_dialog_title
import resources.legal_section_title
import resources.logout
import resources.logout_dialog_confirm
import resources.logout_dialog_message
import resources.logout_dialog_title
import resources.settings_section_title
import resources.wallet_section_title
import dimens.headerCornerRadius
import dimens.headerPadding
import dimens.itemSpacing
import dimens.screenPadding
import dimens.sectionSpacing
import dimens.titlePadding

/**
 * Entry point for the account tab; the view model defaults to the Koin-provided instance, and
 * navigateToAuthentication is invoked only from the logout flow after the view model's onClear
 * callback fires.
 */
@Composable
fun AccountScreen(
    navController: NavHostController,
    viewModel: AccountViewModel = koinViewModel(),
    navigateToAuthentication: () -> Unit
) {
    // The State holder is kept as well as its value so requestChangePassword can read mobileNo and
    // email when the OTP callback actually runs, rather than the snapshot from the composition
    // that created the click handler.
    val uiState = viewModel.uiState.collectAsState()
    // Delegated read of the current state; reading it here subscribes this composable, so every
    // new AccountUIState emission recomposes the screen.
    val state by uiState
    // Dialog visibility flags live only as long as this composable stays in the composition; they
    // are plain local UI state and are not part of AccountUIState.
    val logoutVisible = remember { mutableStateOf(false) }
    val changePasswordVisible = remember { mutableStateOf(false) }
    // The callbacks close over the two flags, so a menu tap or the logout button only flips a flag
    // and the matching dialog below appears on the next recomposition.
    AccountScreenContent(
        callback = AccountCallback(
            onBackPressed = {

            },
            onSettingsItemClick = { route ->
                navigateByLabel(
                    navController = navController,
                    changePasswordVisible = changePasswordVisible,
                    label = route)
                            },
            onLogoutClick = {
                showLogoutDialog(logoutVisible)
            }
        ),
        state = state
    )
    // Raised by navigateByLabel when the Change Password row is tapped; confirming starts OTP
    // generation, and dismissing just lowers the flag.
    if (changePasswordVisible.value) {
        confirmationDialog(
            title = stringResource(Res.string.change_password_dialog_title),
            message = stringResource(Res.string.change_password_dialog_message),
            confirmText = stringResource(Res.string.change_password_dialog_confirm),
            onConfirm = {
                requestChangePassword(
                    viewModel = viewModel,
                    changePasswordVisible = changePasswordVisible,
                    navController = navController,
                    state = uiState
                )
            },
            onDismiss = { hideChangePasswordDialog(changePasswordVisible = changePasswordVisible) }
        )
    }
    // Raised by the logout button via showLogoutDialog; confirming lowers the flag before the view
    // model logs out.
    if (logoutVisible.isLogoutVisible()) {
        confirmationDialog(
            title = stringResource(Res.string.logout_dialog_title),
            message = stringResource(Res.string.logout_dialog_message),
            confirmText = stringResource(Res.string.logout_dialog_confirm),
            onConfirm = {
                confirmLogout(
                    viewModel = viewModel,
                    logoutVisible = logoutVisible,
                    onLogoutClick = navigateToAuthentication
                )
            },
            onDismiss = { hideLogoutDialog(logoutVisible = logoutVisible)}
        )
    }
    // Drawn after the content and other dialogs, so it sits over them for as long as the view
    // model keeps showLoading true.
    if (state.showLoading) {
        loadingDialog()
    }
    // A non-null errorMessage redraws the message dialog on every recomposition until the view
    // model clears it; dismissing calls resetState through dismissError.
    state.errorMessage?.let { message ->
        showDialogMessage(message = message) { dismissError(viewModel) }
    }
}

/**
 * Only sets the flag; the confirmation dialog itself is composed by AccountScreen when it next
 * reads logoutVisible.
 */
private fun showLogoutDialog(logoutVisible: MutableState<Boolean>){
    logoutVisible.changeLogoutVisible(true)
}

// Menu items are matched by their label; anything unmatched opens the terms and conditions.
private fun navigateByLabel(
    navController: NavController,
    changePasswordVisible: MutableState<Boolean>,
    label: String
) {

    // Titles are compared by string equality top to bottom, so the first matching branch wins; for
    // example, the Change Password row's title reaches the branch that raises the dialog flag
    // instead of any route.
    when(label){
        AccountMenuItem.HelpCenter.title-> navController.navigate(RouteCustomerSupport)
        AccountMenuItem.PWallet.title -> navController.navigate(RoutePWallet)
        AccountMenuItem.MyProfile.title-> navController.navigate(RouteProfile)
        AccountMenuItem.LoyaltyCard.title-> navController.navigate(RouteLoyaltyCard)
        AccountMenuItem.MyID.title -> navController.navigate(RouteId)
        AccountMenuItem.AddressBook.title-> navController.navigate(RouteAddressBook)
        AccountMenuItem.Referrals.title-> navController.navigate(RouteMyReferrals)
        AccountMenuItem.Notifications.title-> navController.navigate(RouteNotifications)
        // The only branch that does not navigate: it raises the change-password dialog, and
        // navigation happens later in requestChangePassword once an OTP reference code exists.
        AccountMenuItem.ChangePassword.title ->changePasswordVisible.changePasswordVisible(true)
        AccountMenuItem.DeleteAccount.title -> navController.navigate(RouteDeleteAccount)
        AccountMenuItem.PrivacyPolicy.title ->navController.navigate(RoutePrivacyPolicy)
        else -> navController.navigate(RouteTermsAndConditions)
    }

}

/**
 * Stateless layout: it reads only the given state and sends every user action through the
 * callback, so all navigation and dialog logic stays in AccountScreen.
 */
@Composable
private fun AccountScreenContent(
    callback: AccountCallback,
    state: AccountUIState
) {
    Scaffold {
        Column {
            // The header's weight 1 against the menu's weight 3 splits the column height 1:3; with
            // 800dp available the header gets 200dp and the menu 600dp.
            AccountHeader(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                fullName = state.fullName ?: "",
                email = state.email ?: ""
            )

            // Padding is applied before weight and verticalScroll, so it frames the scroll
            // viewport; navigationBarsPadding comes after verticalScroll and pads the scrolled
            // content, letting the last rows scroll clear of the navigation bar.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(top = sectionSpacing)
                .padding(horizontal = screenPadding)
                .weight(3f)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()) {
                TextTitleMedium(
                    modifier = Modifier
                        .padding(horizontal = titlePadding)
                        .padding(top = itemSpacing, bottom = sectionSpacing),
                    text = stringResource(Res.string.account_section_title),
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.primary,
                )
                // The fixed rows force-unwrap their icons with !!, so a null icon on MyProfile,
                // ChangePassword or HelpCenter throws when composed, unlike the list-driven rows
                // below, which skip null icons.
                ConfirmationDialogCardContent(
                    title = AccountMenuItem.MyProfile.title,
                    icon = painterResource(AccountMenuItem.MyProfile.icon!!),
                    onClick = {
                        callback.onSettingsItemClick(AccountMenuItem.MyProfile.title)
                    }
                )
                ConfirmationDialogCardContent(
                    title = AccountMenuItem.ChangePassword.title,
                    icon = painterResource(AccountMenuItem.ChangePassword.icon!!),
                    onClick = {
                        callback.onSettingsItemClick(AccountMenuItem.ChangePassword.title)
                    }
                )
                TextTitleMedium(
                    modifier = Modifier
                        .padding(horizontal = titlePadding)
                        .padding(top = itemSpacing, bottom = sectionSpacing),
                    text = stringResource(Res.string.wallet_section_title),
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.primary,
                )
                // Wallet rows appear only when they have an icon and are enabled; disabled or
                // iconless items are skipped silently, and an empty list leaves the section title
                // with no rows under it.
                state.walletSettings.forEach { item ->
                    if (item.icon != null && item.enabled) {
                        ConfirmationDialogCardContent(
                            title = item.title,
                            icon = painterResource(item.icon),
                            onClick = {
                                callback.onSettingsItemClick(item.title)
                            }
                        )
                    }
                }
                TextTitleMedium(
                    modifier = Modifier
                        .padding(horizontal = titlePadding)
                        .padding(top = itemSpacing, bottom = sectionSpacing),
                    text = stringResource(Res.string.settings_section_title),
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.primary,
                )
                // Contact rows and the preference rows after them both sit under the single
                // settings title, each filtered on a non-null icon and the enabled flag.
                state.contactSettings.forEach { item ->
                    if (item.icon != null && item.enabled) {
                        ConfirmationDialogCardContent(
                            title = item.title,
                            icon = painterResource(item.icon),
                            onClick = {
                                callback.onSettingsItemClick(item.title)
                            }
                        )
                    }
                }
                state.preferenceSettings.forEach { item ->
                    if (item.icon != null && item.enabled) {
                        ConfirmationDialogCardContent(
                            title = item.title,
                            icon = painterResource(item.icon),
                            onClick = {
                                callback.onSettingsItemClick(item.title)
                            }
                        )
                    }
                }
                TextTitleMedium(
                    modifier = Modifier
                        .padding(horizontal = titlePadding)
                        .padding(top = itemSpacing, bottom = sectionSpacing),
                    text = stringResource(Res.string.legal_section_title),
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.primary,
                )
                // Legal rows are filtered only on a non-null icon; their enabled flag is not
                // consulted here, so every legal item that has an icon is shown.
                state.legalSettings.forEach { item ->
                    if (item.icon != null) {
                        ConfirmationDialogCardContent(
                            title = item.title,
                            icon = painterResource(item.icon),
                            onClick = {
                                callback.onSettingsItemClick(item.title)
                            }
                        )
                    }
                }
                // Help Center is appended after the legal rows and routes to customer support
                // through navigateByLabel.
                ConfirmationDialogCardContent(
                    title = AccountMenuItem.HelpCenter.title,
                    icon = painterResource(AccountMenuItem.HelpCenter.icon!!),
                    onClick = {
                        callback.onSettingsItemClick(AccountMenuItem.HelpCenter.title)
                    }
                )
                // The logout callback is passed through unchanged; it only opens the confirmation
                // dialog and does not log out directly.
                OutlineButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = itemSpacing),
                    text = stringResource(Res.string.logout),
                    onClick = callback.onLogoutClick
                )
                // A null versionInfo renders as an empty line, which keeps the bottom spacing the
                // same whether or not the version is known.
                TextBodySmall(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = itemSpacing),
                    text = state.versionInfo ?: "",
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Accepts nullable strings but falls back to an empty string for each, so a missing name or email
 * gives blank text rather than a failure.
 */
@Composable
private fun AccountHeader(
    modifier: Modifier = Modifier,
    fullName: String?,
    email: String?
) {
    // The primary colour with rounded bottom corners is drawn first, then the background image is
    // painted over it, stretched with FillBounds to the header's full size regardless of its
    // aspect ratio.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.primary,
                RoundedCornerShape(bottomEnd = headerCornerRadius, bottomStart = headerCornerRadius)
            )
            .paint(
                painter = painterResource(Res.drawable.account_header_background),
                contentScale = ContentScale.FillBounds
            ),
        contentAlignment = Alignment.Center
    ) {
            Column(
                modifier = Modifier.padding(bottom = headerPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The weighted spacer takes all spare header height above the texts, pushing the
                // name and email to the bottom, just above headerPadding.
                Spacer(modifier = Modifier.weight(1f))
                TextTitleLarge(
                    text = fullName ?: "",
                    color = MaterialTheme.colorScheme.onPrimary
                )
                TextBodyMedium(
                    text = email ?: "",
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(modifier = Modifier.width(headerPadding))
            }
    }
}
/**
 * These wrappers only read or write the Boolean; the two setters are identical, and their names
 * only mark which dialog a call site controls.
 */
private fun MutableState<Boolean>.isLogoutVisible(): Boolean = value
private fun MutableState<Boolean>.changeLogoutVisible(value: Boolean) {
    this.value = value
}
private fun MutableState<Boolean>.changePasswordVisible(value: Boolean) {
    this.value = value
}
/**
 * The dialog is lowered before logout starts so it is not left showing while the view model works;
 * navigation to authentication happens only if the view model invokes onClear.
 */
private fun confirmLogout(
    viewModel: AccountViewModel,
    logoutVisible: MutableState<Boolean>,
    onLogoutClick: () -> Unit
) {
    logoutVisible.changeLogoutVisible(value = false)
    viewModel.logout(
        onClear = {
           onLogoutClick()
        }
    )
}
private fun hideLogoutDialog(logoutVisible: MutableState<Boolean>){
    logoutVisible.changeLogoutVisible(value = false)
}
/**
 * Error dismissal is handed entirely to the view model; the message dialog stays up until
 * resetState leads to a state with a null errorMessage.
 */
private fun dismissError(viewModel: AccountViewModel){
    viewModel.resetState()
}


/**
 * Lowers the dialog flag, then asks the view model for an OTP; only when onOtpGenerated supplies a
 * reference code does it navigate, reading mobileNo and email from state.value at that moment,
 * with each falling back to an empty string when null.
 */
private fun requestChangePassword(
    viewModel: AccountViewModel,
    changePasswordVisible: MutableState<Boolean>,
    navController: NavController,
    state: State<AccountUIState>,
) {
    changePasswordVisible.changePasswordVisible(value = false)
   viewModel.generateOtp(
       onOtpGenerated = { refCode ->
           val mobileNo = state.value.mobileNo ?: ""
           val email = state.value.email ?: ""
           navController.navigate(
               RouteChangeAccountPassword(
                   mobileNo = mobileNo,
                   refCode = refCode,
                   email = email
               )
           )
       }
   )
}
/**
 * Dismissing only lowers the flag; no OTP is requested and the screen stays where it is.
 */
private fun hideChangePasswordDialog(changePasswordVisible: MutableState<Boolean>){
    changePasswordVisible.changePasswordVisible(value = false)
}
