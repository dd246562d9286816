/*
 * Shows the signed-in customer's profile as read-only rows and handles the request to delete the
 * account. ProfileScreen collects the view model's state and its navigation events, then hands
 * ProfileScreenContent a callback object and that state. ProfileScreenContent only reads the state
 * and calls the callback. A confirmation dialog, driven by a local flag, starts verification
 * through the view model. Loading and error dialogs are drawn over the content while the state
 * asks for them, and dismissing the error calls clearError.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.ProfileField
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.confirmationDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import resources.Res
import resources.birth_date
import resources.civil_status
import resources.email
import resources.full_name
import resources.gender
import resources.income_bracket
import resources.income_source
import resources.mobile_no
import resources.my_profile
import resources.nature_of_business
import resources.nature_of_work
import resources.permanent_address
import resources.present_address
import resources.request_delete_profile
import theme.AppColors
import app.util.formatMonthDayYear
import app.util.toTitleCase
import app.util.withPhCountryCode
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
private fun ProfileScreenContent(
    callback: ProfileCallback,
    state: ProfileUIState
) {

    Scaffold (
        topBar = {
            Toolbar(
                title = stringResource(Res.string.my_profile),
                onBackClick = callback.onBackPressed,
                containerColor = MaterialTheme.colorScheme.surface
            )
        },
        backgroundColor = MaterialTheme.colorScheme.background
    ) {
        // With padding applied before verticalScroll, the side and top padding stay fixed outside
        // the scrolling area. navigationBarsPadding comes after the scroll, so it pads the
        // scrolled content and lets the delete button scroll clear of the navigation bar.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppColors.topPadding, start = AppColors.horizontalPadding, end = AppColors.horizontalPadding)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The safe calls feed nullable names into toTitleCase, so the row still renders before
            // a profile has loaded.
            val lastName = state.customerProfile?.lastName.toTitleCase()
            val firstName = state.customerProfile?.firstName.toTitleCase()
            val middleName = state.customerProfile?.middleName.toTitleCase()

            // Full name is laid out as "Last, First Middle". For example, "Cruz", "Juan" and
            // "Santos" give "Cruz, Juan Santos".
            ProfileField(stringResource(Res.string.full_name), "$lastName, $firstName $middleName", false)
            ProfileField(stringResource(Res.string.email), state.email ?: "", true)
            ProfileField(stringResource(Res.string.mobile_no), state.customerProfile?.mobileNumber.withPhCountryCode(), true)

            // Present Address
            val presentStreet = state.customerProfile?.presentStreet ?: ""
            // Each part falls back to "", so the joined address always keeps its three separators.
            // With no profile, it reads ", , , ".
            val presentBarangay = state.customerProfile?.presentBarangay ?: ""
            val presentCity = state.customerProfile?.presentCity ?: ""
            val presentProvince = state.customerProfile?.presentProvince ?: ""
            val presentAddress = "$presentStreet, $presentBarangay, $presentCity, $presentProvince"
            // Title casing is applied once to the joined address, not to each part.
            ProfileField(stringResource(Res.string.present_address), presentAddress.toTitleCase(), false)

            // Permanent Address
            val permanentStreet = state.customerProfile?.permanentStreet ?: ""
            val permanentBarangay = state.customerProfile?.permanentBarangay ?: ""
            val permanentCity = state.customerProfile?.permanentCity ?: ""
            val permanentProvince = state.customerProfile?.permanentProvince ?: ""
            val permanentAddress = "$permanentStreet, $permanentBarangay, $permanentCity, $permanentProvince"
            ProfileField(stringResource(Res.string.permanent_address), permanentAddress.toTitleCase(), false)

            // Unlike the other rows, birthdate is not given a "" fallback, so ProfileField
            // receives null when the profile or dateOfBirth is missing.
            val birthdate = state.customerProfile?.dateOfBirth?.formatMonthDayYear()
            ProfileField(stringResource(Res.string.birth_date), birthdate, false)
            ProfileField(stringResource(
                Res.string.civil_status),
                state.customerProfile?.maritalStatus ?: "",
                true
            )
            ProfileField(stringResource(Res.string.gender), state.customerProfile?.gender ?: "", false)
            ProfileField(
                stringResource(Res.string.income_source),
                state.customerProfile?.incomeSource ?: "",
                true
            )

            // The "== true" check turns a null profile or a null occupation into false, so this
            // row appears only for a non-empty value.
            if (state.customerProfile?.occupation?.isNotEmpty() == true)
                ProfileField(
                    stringResource(Res.string.nature_of_work),
                    state.customerProfile?.occupation ?: "",
                    true
                )

            // Follows the same rule as the occupation row: it is hidden when the value is null or
            // empty.
            if (state.customerProfile?.businessNature?.isNotEmpty() == true)
                ProfileField(
                    stringResource(Res.string.nature_of_business),
                    state.customerProfile?.businessNature ?: "",
                    true
                )

            ProfileField(stringResource(Res.string.income_bracket), state.customerProfile?.incomeBracket ?: "", true)

            Spacer(modifier = Modifier.height(AppColors.sectionSpacing))
            // The button only reports the click. ProfileScreen decides what happens next by
            // opening the confirmation dialog.
            OutlineButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.request_delete_profile),
                onClick = { callback.onClickDeleteAccount() }
            )
        }
    }
}

/**
 * The view model defaults to Koin's koinViewModel(), so callers normally pass only the
 * NavController.
 */
@Composable
internal fun ProfileScreen(
    navController: NavController,
    viewModel: ProfileViewModel = koinViewModel()
) {

    // collectAsState recomposes this screen whenever the view model publishes a new
    // ProfileUIState.
    val state by viewModel.state.collectAsState()
    val uiEvent = viewModel.events
    // The flag is held in remember rather than in the view model, so it survives recomposition but
    // not leaving the composition or a configuration change.
    var showDeleteDialog by remember { mutableStateOf(false) }

    // With the key Unit, the collector starts once when the screen enters composition and is
    // cancelled when it leaves. Each event navigates to that event's route.
    LaunchedEffect(Unit) {
        uiEvent.collect { event ->
            navController.navigate(event.route)
        }
    }

    // The arguments are positional: the first pops the back stack, and the last opens the delete
    // confirmation.
    ProfileScreenContent(
        callback = ProfileCallback(
            { navController.popBackStack() },
            {},
            {},
            {},
            {},
            { showDeleteDialog = true }
        ),
        state = state
    )

    if (showDeleteDialog) {
        // Confirming hides the dialog before calling startVerification, so it does not remain on
        // screen while loading. Cancelling only hides it.
        confirmationDialog(
            subtitle = "We'll send a one-time password (OTP) to your mobile number to confirm your request for account deletion.",
            onConfirm = {
                showDeleteDialog = false
                viewModel.startVerification()
            },
            onCancel = { showDeleteDialog = false }
        )
    }

    // Declared after the content, so the loading dialog is drawn on top of the profile rows.
    if (state.showLoading) {
        LoadingDialog()
    }

    // Copying into a local val allows the null check to smart-cast, which is not possible on a
    // property read through the delegated state.
    val errorMessage = state.errorMessage
    if (errorMessage != null) {
        // The dialog stays up for as long as errorMessage is non-null. Dismissing it calls
        // clearError, which lets the state clear the message.
        showDialogMessage(
            type = ResultState.FailedState,
            subtitle = errorMessage,
            callback = {
                viewModel.clearError()
            }
        )
    }
}
