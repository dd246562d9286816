/*
 * Copies loyalty card details from each emission into the card part of the home UI state. A null
 * response clears both the points text and isTnap. Otherwise the points are formatted through
 * BalanceParser.formatPoints, and isTnap comes from the card number's isLandline check.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import app.util.BalanceParser
import app.util.isLandline

import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoyaltyCardCollector(
    private val viewModel: DashboardHomeViewModel
) : FlowCollector<GetLoyaltyCardDetailsResponse?> {

    override suspend fun emit(value: GetLoyaltyCardDetailsResponse?) =
        updateLoyaltyCard(value)

    private fun updateLoyaltyCard(response: GetLoyaltyCardDetailsResponse?) {
        if (response == null) {
            // No card details: clear the card values
            viewModel.uiState.update { old ->
                old.copy(
                    cardState = old.cardState.copy(
                        isTnap = null,
                        loyaltyCardPoints = null
                    )
                )
            }
        } else {
            val points = response.points
            // Only cardState changes, and copy carries the rest of the state over. A response
            // without a card number leaves isTnap null, the same as the cleared case.
            viewModel.uiState.update { old ->
                old.copy(
                    cardState = old.cardState.copy(
                        loyaltyCardPoints = BalanceParser.formatPoints(points),
                        isTnap = response.cardNo?.isLandline()
                    )
                )
            }
        }
    }
}
