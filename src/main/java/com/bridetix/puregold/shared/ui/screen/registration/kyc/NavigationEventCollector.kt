package com.bridetix.puregold.shared.ui.screen.registration.kyc

import androidx.compose.runtime.State
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads one-time [KycEffect] values from the ViewModel and handles them.
 *
 * @param navController The [NavController] used for forward-navigation from [KycEffect.Navigate].
 * @param viewModel     The [KycViewModel] — provides [KycViewModel.startResultPolling]
 *                      in response to a [KycEffect.Select].
 * @param uiState       State holding the latest [KycVerificationUIState].
 */
internal class NavigationEventCollector(
    private val navController: NavController,
    private val viewModel: KycViewModel,
    private val uiState: State<KycVerificationUIState>
) : FlowCollector<KycEffect> {
    override suspend fun emit(value: KycEffect) {
        collectEvent(value)
    }

    /**
     * Dispatches [event] to the appropriate handler.
     *
     * - [KycEffect.Navigate] → forward-navigates to [KycEffect.Navigate.route].
     * - [KycEffect.Select] → starts the verification via [handleSelectCardEvent].
     */
    suspend fun collectEvent(event: KycEffect) {
        // The when needs no else branch only while it covers every KycEffect subtype. A new
        // subtype must be handled here.
        when (event) {
            is KycEffect.Navigate -> navController.navigate(route = event.route)
            is KycEffect.Select -> handleSelectCardEvent(event)
        }
    }

    /**
     * Reads `clientCfg` from [uiState] and starts the KYC verification; once it
     * completes, result polling is started for the event's transaction id.
     */
    private fun handleSelectCardEvent(event: KycEffect.Select) {
        val clientCfg = uiState.value.clientCfg
        // A null clientCfg is sent as an empty string, not skipped, so verification still starts.
        // Polling begins only in the success callback, and the text from the other callback is
        // dropped.
        viewModel.getKyc().startKyc(clientCfg ?: "", { selectCard(event) }, { ignoreText(it) })
    }

    private fun selectCard(event: KycEffect.Select) {
        // The txnId comes from the selected card's event, not from uiState, so polling follows the
        // card that was actually picked.
        viewModel.startResultPolling(transactionId = event.txnId)
    }

    private fun ignoreText(text: String) {
    }
}
