/*
 * Renders the last registration step, which collects three politically-exposed-person answers, a
 * main income source, an occupation or a business type, and a monthly income bracket.
 * OtherInfoScreen collects the view model's state. It passes the state to the stateless
 * OtherInfoContent, together with an OtherInfoCallback made of view model method references. Each
 * selection goes up through a callback to the view model, and the new state it emits redraws the
 * form with its values and per-field error texts. Tapping Next asks the view model to save. Moving
 * forward happens only when the state later reports kycDetailSaved as true.
 */
package com.bridetix.puregold.shared.ui.screen.registration.other

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.bridetix.puregold.shared.ui.components.Button
import com.bridetix.puregold.shared.ui.components.DropdownTextField
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.ResultDialog
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.VerificationTopBar
import com.bridetix.puregold.shared.ui.components.labeledRadioButton
import dimens.screenPaddingHorizontal
import dimens.spacingBottom
import dimens.spacingMedium
import dimens.spacingSmall
import dimens.spacingTop
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.appLabelPepQuestion1
import resources.appLabelPepQuestion2
import resources.appLabelPepQuestion3
import resources.businessNature
import resources.businessNatures
import resources.buttonNextLabel
import resources.labelNo
import resources.labelYes
import resources.occupation
import resources.occupations

@Composable
fun OtherInfoScreen(
    navController: NavController,
    navigateToNextScreen: () -> Unit,
    viewModel: KycAdditionalInfoViewModel = koinViewModel()
) {
    // collectAsState recomposes this screen on every new state emission, and the delegated read
    // always gives the latest value.
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the flag across configuration changes. The restarted effect then sees
    // true for both the saved flag and kycDetailSaved, so it does not navigate a second time.
    var navigatedForSave by rememberSaveable { mutableStateOf(false) }
    // Keyed on kycDetailSaved, so the effect reruns only when that value changes. A repeated true
    // emission does not navigate twice, and going back to this screen with true still set does
    // not navigate forward again because the saved navigation flag is restored.
    LaunchedEffect(uiState.kycDetailSaved) {
        if (uiState.kycDetailSaved == true) {
            if (!navigatedForSave) {
                navigatedForSave = true
                navigateToNextScreen()
            }
        } else {
            // Any value other than true, false or null alike, clears the flag, so a later change
            // back to true navigates again.
            navigatedForSave = false
        }
    }
    // The content composable receives only plain state and callbacks and never touches the view
    // model. Every user action reaches the view model through one of these references.
    OtherInfoContent(
        callback = OtherInfoCallback(
            onBackPressed = navController::navigateUp,
            onSelectQuestion1Answer = viewModel::setConsent,
            onSelectQuestion2Answer = viewModel::setEmployed,
            onSelectQuestion3Answer = viewModel::setSelfEmployed,
            onSelectIncomeSource = viewModel::setSourceOfIncome,
            onSelectOccupation = viewModel::setOccupation,
            onSelectBusinessNature = viewModel::setNatureOfBusiness,
            onSelectIncomeBracket = viewModel::setIncomeBracket,
            onClickNext = viewModel::saveKycDetails
        ),
        uiState = uiState
    )
    // Drawn after the content so the dialog sits above the form. It stays visible for as long as
    // showLoading is true.
    if (uiState.showLoading) {
        LoadingDialog()
    }
    // The error dialog stays up while errorMessage is non-null. Dismissing it only calls
    // resetErrors, so hiding the dialog depends on that call clearing the message in state.
    uiState.errorMessage?.let { errorMessage ->
        ResultDialog(
            state = ResultState.Error,
            message = errorMessage,
            onDismiss = { viewModel.resetErrors() },
        )
    }
}

@Composable
fun OtherInfoContent(
    callback: OtherInfoCallback,
    uiState: OtherInfoUIState
) {
    // Only the Scaffold's top and bottom insets are applied; horizontal spacing comes from
    // screenPaddingHorizontal. The whole column scrolls, so the Next button can sit below the
    // fold.
    Scaffold(
        topBar = {
            // Registration step 3 of 3
            VerificationTopBar(
                3,
                3,
                onBackPressed = { callback.onBackPressed() }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .padding(horizontal = screenPaddingHorizontal)
                    .verticalScroll(
                        state = rememberScrollState()
                    )
            ) {
                TextTitleLarge(
                    text = "Additional Details",
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacingTop)
                ) {
                    TextBodyLarge(
                        text = "Please indicate if you are a politically exposed person.",
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    // The answer is a nullable Boolean: null shows neither radio selected. Each
                    // question shows its own error text from state when one is set.
                    PepQuestion(modifier = Modifier.padding(top = spacingBottom),
                        question = stringResource(Res.string.appLabelPepQuestion1),
                        answer = uiState.question1Answer,
                        error = uiState.question1ErrorMessage,
                        onAnswer = { answer -> callback.onSelectQuestion1Answer(answer) })
                    PepQuestion(modifier = Modifier.padding(top = spacingBottom),
                        question = stringResource(Res.string.appLabelPepQuestion2),
                        answer = uiState.question2Answer,
                        error = uiState.question2ErrorMessage,
                        onAnswer = { answer -> callback.onSelectQuestion2Answer(answer) })
                    PepQuestion(modifier = Modifier.padding(top = spacingBottom),
                        question = stringResource(Res.string.appLabelPepQuestion3),
                        answer = uiState.question3Answer,
                        error = uiState.question3ErrorMessage,
                        onAnswer = { answer -> callback.onSelectQuestion3Answer(answer) })
                }
                // The chosen income source decides which, if any, of the next two sections is
                // shown.
                IncomeSource(
                    modifier = Modifier.padding(top = spacingMedium),
                    incomeSource = uiState.incomeSource,
                    incomeSourceError = uiState.incomeSourceErrorMessage,
                    onSelect = { callback.onSelectIncomeSource(it) }
                )
                // Visible only for the employed source. Hiding the section does not clear
                // uiState.occupation here; it only removes the field from view.
                AnimatedVisibility(
                    visible = uiState.incomeSource == IncomeSource.IncomeSourceEmployed,
                    enter = expandVertically()
                ) {
                    Occupation(
                        modifier = Modifier.padding(top = spacingMedium),
                        occupation = uiState.occupation,
                        occupationError = uiState.occupationErrorMessage,
                        onSelect = { callback.onSelectOccupation(it) }
                    )
                }
                // Visible only for the self-employed source. For the finance or pension sources
                // neither this section nor the occupation section is shown.
                AnimatedVisibility(
                    visible = uiState.incomeSource == IncomeSource.IncomeSourceSelfEmployed,
                    enter = expandVertically()
                ) {
                    BusinessNature(
                        modifier = Modifier.padding(top = spacingMedium),
                        businessNature = uiState.businessNature,
                        businessNatureError = uiState.businessNatureError,
                        onSelect = { callback.onSelectBusinessNature(it) }
                    )
                }
                // The stored bracket is compared as a string against each option label, so only an
                // exact label match marks a radio button.
                IncomeBracketSelection(
                    modifier = Modifier.padding(top = spacingMedium),
                    incomeBracket = uiState.incomeBracket,
                    incomeBracketError = uiState.incomeBracketErrorMessage,
                    onSelect = { callback.onSelectIncomeBracket(it) }
                )
                // onClickNext runs saveKycDetails. Validation results come back as error fields in
                // state, and success comes back through kycDetailSaved, which drives navigation
                // above.
                Button(
                    text = stringResource(Res.string.buttonNextLabel),
                    onClick = { callback.onClickNext() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacingMedium, bottom = spacingBottom),
                )
            }
        }
    )
}

/**
 * Shows a dropdown of business types. The option text itself is what goes to onSelect, and a
 * placeholder appears while no value is set. The error text is shown as the field's supporting
 * text.
 */
@Composable
private fun BusinessNature(
    modifier: Modifier,
    businessNature: String?,
    businessNatureError: String?,
    onSelect: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        TextLabelLarge(
            text = "What type of business?",
        )
        // The options are read from a string array resource, so the value sent to onSelect is that
        // resource's text for the current locale.
        val businessNatureOptions = stringArrayResource(Res.array.businessNatures)
        DropdownTextField(
            enabled = false,
            value = businessNature ?: "Choose Business Type",
            label = stringResource(Res.string.businessNature),
            onSelect = { onSelect(it) },
            options = businessNatureOptions,
            supportingText = businessNatureError,
            modifier = Modifier
                .padding(top = spacingTop)
                .fillMaxWidth(),
        )
    }
}

/**
 * Shows the four income sources as radio buttons. A button is selected when the state's source
 * equals that option, and a null source selects none.
 */
@Composable
private fun IncomeSource(
    modifier: Modifier,
    incomeSource: IncomeSource?,
    incomeSourceError: String?,
    onSelect: (IncomeSource) -> Unit,
) {
    // The list is fixed, so remember without keys builds it once for as long as this composable
    // stays in composition.
    val incomeSourceOptions = remember {
        listOf(
            IncomeSource.IncomeSourceEmployed,
            IncomeSource.IncomeSourceSelfEmployed,
            IncomeSource.IncomeSourceFinance,
            IncomeSource.IncomeSourcePension
        )
    }
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        TextBodyLarge(
            text = "Source Of Income",
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
        TextLabelLarge(
            text = "What's Your Main Income Source?",
            modifier = Modifier
                .padding(top = spacingTop),
        )
        // The error line sits between the prompt and the options, and takes no space when the
        // error is null.
        if (incomeSourceError != null) {
            TextLabelMedium(
                text = incomeSourceError,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.error
            )
        }
        // Options appear in list order. Tapping one reports that option even if it is already
        // selected; no deselect path exists.
        incomeSourceOptions.forEach { source ->
            labeledRadioButton(
                modifier = Modifier.padding(top = spacingTop),
                label = source.label,
                selected = incomeSource == source,
                onClick = {
                    onSelect(source)
                }
            )
        }
    }
}

/**
 * Same pattern as BusinessNature: a string-array dropdown whose chosen text is sent unchanged to
 * onSelect, with a placeholder shown while occupation is null.
 */
@Composable
private fun Occupation(
    modifier: Modifier,
    occupation: String?,
    occupationError: String?,
    onSelect: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        TextLabelLarge(
            text = "What is your occupation?"
        )
        val occupationOptions = stringArrayResource(Res.array.occupations)
        DropdownTextField(
            enabled = false,
            value = occupation ?: "Select Occupation",
            label = stringResource(Res.string.occupation),
            onSelect = { onSelect(it) },
            options = occupationOptions,
            supportingText = occupationError,
            modifier = Modifier
                .padding(top = spacingTop)
                .fillMaxWidth()
        )
    }
}

/**
 * Yes/No pair for one question. The explicit == true and == false checks on the nullable answer
 * leave both buttons unselected while the answer is null.
 */
@Composable
private fun PepQuestion(
    modifier: Modifier,
    answer: Boolean?,
    error: String?,
    question: String,
    onAnswer: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        TextLabelLarge(
            text = question,
            modifier = Modifier.fillMaxWidth()
        )
        if (error != null) {
            TextLabelMedium(
                text = error,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.error
            )
        }
        // spacedBy puts a fixed gap between the two buttons, and the equal weights then split the
        // remaining width in half.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingTop),
            horizontalArrangement = Arrangement.spacedBy(spacingSmall),
        ) {
            labeledRadioButton(
                modifier = Modifier.weight(1f),
                label = stringResource(Res.string.labelYes),
                selected = answer == true,
                onClick = { onAnswer(true) },
            )
            labeledRadioButton(
                modifier = Modifier.weight(1f),
                label = stringResource(Res.string.labelNo),
                selected = answer == false,
                onClick = { onAnswer(false) }
            )
        }
    }
}

/**
 * Offers six monthly income ranges as radio buttons. The state holds the chosen label string
 * rather than an IncomeBracket value. For example, a state equal to IncomeBracketBelow10k's label
 * selects the first button, and any other string selects none.
 */
@Composable
private fun IncomeBracketSelection(
    modifier: Modifier,
    incomeBracket: String?,
    incomeBracketError: String?,
    onSelect: (String) -> Unit,
) {
    // Only the labels are kept, so onSelect receives label text, and selection depends on the
    // state keeping that exact string.
    val incomeBrackets = remember {
        listOf(
            IncomeBracket.IncomeBracketBelow10k.label,
            IncomeBracket.IncomeBracketFrom10kTo21k.label,
            IncomeBracket.IncomeBracketFrom21kTo60k.label,
            IncomeBracket.IncomeBracketFrom60kTo83k.label,
            IncomeBracket.IncomeBracketFrom83kTo140k.label,
            IncomeBracket.IncomeBracketAbove140k.label,
        )
    }
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        TextLabelLarge(
            text = "What is your approximate monthly income range?"
        )
        if (incomeBracketError != null) {
            TextLabelMedium(
                text = incomeBracketError,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.error,
            )
        }
        incomeBrackets.forEach { option ->
            labeledRadioButton(
                modifier = Modifier.padding(top = spacingTop),
                label = option,
                selected = incomeBracket == option,
                onClick = {
                    onSelect(option)
                }
            )
        }
    }
}
