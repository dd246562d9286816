/*
 * Holds ready-made composable lambdas that each render one piece of the KYC registration UI with
 * fixed inputs. Each public lambda property wraps a private composable, and every interaction
 * callback those composables receive leads to a private function with an empty body, so taps have
 * no effect. The lambdas cover the full screen, a loading icon, the ID card dropdown in three
 * states (filled, error, empty), a standalone error text, the guidelines dialog, a single
 * guideline and a failed result.
 */
package com.bridetix.puregold.shared.ui.screen.registration.kyc

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import resources.Res
import resources.icRoundRefresh
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.CardID
import com.bridetix.puregold.shared.ui.screen.registration.result.KycVerificationResult
import org.jetbrains.compose.resources.painterResource

/**
 * Composable lambda singletons for the KYC verification screen, filled with sample data.
 */
internal object KycComposableSingletons {
    private fun onScanStart() {
    }

    private fun onScanCancel() {
    }

    private fun onScanError() {
    }

    private fun onEnabledChanged(enabled: Boolean) {
    }

    @Composable
    private fun ScreenContent() {
        // All nine KycVerificationCallback entries forward to no-op functions, and uiState is a
        // default-constructed KycVerificationUIState, so the whole screen renders from its default
        // state.
        renderKycVerificationContent(
            callback = KycVerificationCallback(
                onClickRetryKyc = { onScanStart() },
                onClickChangeAccount = { onScanCancel() },
                onRetryCardList = {
                    onScanError()
                },
                onCheckFilipinoCitizenship = { enabled ->
                    onEnabledChanged(
                        enabled
                    )
                },
                onCheckPhilippineResidence = { onSelectionChanged(it) },
                onClickDocument = { onCardSelected(it) },
                onClickRetry = { onRetryClick() },
                onBackPressed = { onBackClick() },
                onContinue = { onContinueClick() }),
            uiState = KycVerificationUIState()
        )
    }

    /**
     * Being a val on an object, this lambda is created once and the same instance is returned on
     * every read.
     */
    val screenLambda: @Composable (() -> Unit) = { ScreenContent() }

    private fun onSelectionChanged(enabled: Boolean) {
    }

    private fun onCardSelected(card: CardID) {
    }

    private fun onRetryClick() {
    }

    private fun onBackClick() {
    }

    private fun onContinueClick() {
    }

    @Composable
    private fun LoadingContent() {
        // A null contentDescription means accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(Res.drawable.icRoundRefresh),
            contentDescription = null
        )
    }

    val loadingIndicatorLambda: @Composable (() -> Unit) = { LoadingContent() }

    private fun onErrorRetry() {
    }

    @Composable
    private fun CardListContent() {
        val cardList = listOf(
            CardID(code = "12345", description = "National ID"),
            CardID(code = "67890", description = "Drivers License")
        )
        // Selects the second entry ("67890", "Drivers License"), so the preview shows a selection
        // other than the first item.
        val selectedCard = cardList[1]
        // Collapsed (expanded = false) with no error message, so this shows the normal
        // selected-card state.
        renderDocumentIdSelection(cardIdsState = cardList,
            expanded = false,
            errorMessage = null,
            selectedCardID = selectedCard,
            onCardSelected = { },
            onRetryClick = { onErrorRetry() })
    }

    val cardListLambda: @Composable (() -> Unit) = { CardListContent() }

    private fun onRetryButton() {
    }

    @Composable
    private fun ErrorTextContent() {
        // Renders the error text alone with a fixed message; retry reaches the no-op
        // onRetryButton.
        renderIdSelectionError(message = "Failed to load ID card list",
            onRetryClick = { onRetryButton() })
    }

    val errorTextLambda: @Composable (() -> Unit) = { ErrorTextContent() }

    @Composable
    private fun RetryButtonContent() {
        // Renders the KYC guidelines dialog; acknowledging it calls the same no-op onRetryButton
        // used by the error text.
        showKycGuidelinesDialog(onAcknowledged = { onRetryButton() })
    }

    val retryButtonLambda: @Composable (() -> Unit) = { RetryButtonContent() }

    @Composable
    private fun ProgressContent() {
        // Passes the empty Modifier companion, so the guideline gets no extra layout changes.
        renderKycGuideline(modifier = Modifier, guideline = ScanGuideline.Guideline1)
    }

    private fun onContinueAction() {
    }

    @Composable
    private fun ContinueButtonContent() {
        // The trailing empty lambda fills the function's last parameter.
        renderFailedKycResult(result = KycVerificationResult.KycNotCompleted.instance,
            onContinueClick = { onContinueAction() }) { }
    }

    /**
     * Exposes ProgressContent, which renders the first scan guideline.
     */
    val progressLambda: @Composable (() -> Unit) = { ProgressContent() }

    private fun onEmptyErrorRetry() {
    }

    @Composable
    private fun EmptyErrorContent() {
        // Empty list plus a non-null error message gives the load-failure state of the dropdown.
        renderDocumentIdSelection(cardIdsState = emptyList(),
            expanded = false,
            errorMessage = "Failed to load ID card list",
            selectedCardID = null,
            onCardSelected = { },
            onRetryClick = { onEmptyErrorRetry() })
    }

    /**
     * Exposes ContinueButtonContent, which renders the failed result for KycNotCompleted.
     */
    val continueButtonLambda: @Composable (() -> Unit) = { ContinueButtonContent() }

    private fun onEmptyListCardClicked(card: CardID) {
    }

    private fun onEmptyListRetry() {
    }

    @Composable
    private fun EmptyListContent() {
        // Unlike EmptyErrorContent, this case has no error and expanded = true, so it shows an
        // open dropdown with no cards.
        renderDocumentIdSelection(cardIdsState = emptyList(),
            expanded = true,
            errorMessage = null,
            selectedCardID = null,
            onCardSelected = { onEmptyListCardClicked(it) },
            onRetryClick = { onEmptyListRetry() })
    }

    /**
     * emptyErrorLambda is the error case and emptyListLambda the open, empty-list case.
     */
    val emptyErrorLambda: @Composable (() -> Unit) = { EmptyErrorContent() }
    val emptyListLambda: @Composable (() -> Unit) = { EmptyListContent() }
}
