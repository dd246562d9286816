/*
 * Turns bills payment events collected from a flow into UI actions: it either shows the loading
 * sheet through a shared Compose state or navigates. Each emitted value goes through handleEvent.
 * A payment success opens the receipt screen and trims the back stack down to home.
 */
package com.bridetix.puregold.shared.ui.screen.services.billspayment.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.bridetix.puregold.shared.ui.navigation.RouteBillsPayReceipt
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen
import kotlinx.coroutines.flow.FlowCollector

class BillsPaymentResultCollector(
    private val navController: NavController,
    private val savedStateHandle: SavedStateHandle?,
    private val sheetVisible: MutableState<Boolean>
) : FlowCollector<BillsPaymentEvent> {

    /**
     * The flow calls this for each event in order, one at a time.
     */
    override suspend fun emit(value: BillsPaymentEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(action: BillsPaymentEvent) {
        val event = action
        when (event) {
            BillsPaymentEvent.ShowLoading -> {
                // This only shows the sheet. Nothing here hides it again.
                sheetVisible.value = true
            }
            is BillsPaymentEvent.NavigateEvent -> {
                navController.navigate(event.route)
            }
            BillsPaymentEvent.PaymentSuccess -> {
                // Wallet payment result is read but not used
                val reference = savedStateHandle?.get<String>("pwallet_payment_result")
                val destination = RouteBillsPayReceipt
                // Popping back to home before opening the receipt leaves home directly under the
                // receipt, so back goes home and not to the payment screens.
                navController.navigate(route = destination) { applyReceiptNavOptions(this) }
            }
        }
    }

    private fun applyReceiptNavOptions(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(route = RouteHomeScreen) { applyPopUpToHome(this) }
    }

    /**
     * Setting inclusive to false keeps the home entry on the stack.
     */
    private fun applyPopUpToHome(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = false
    }
}
