/*
 * Keeps one receipt state that the receipt screen observes. loadService chooses a preferences
 * store by service type and copies one stored receipt, together with the service, into that state.
 */
package com.bridetix.puregold.shared.ui.screen.services.receipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.local.preferences.bills.BillsPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.jaldetia.JaldeTiaPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Reads the receipt the service's payment saved: the bill's for bills payment, the load's otherwise.
 */
class ReceiptViewModel(
    private val billsPreferences: BillsPreferences,
    private val jaldeTiaPreferences: JaldeTiaPreferences,
) : ViewModel() {

    private val _state = MutableStateFlow(ReceiptState())
    val state: StateFlow<ReceiptState> = _state.asStateFlow()

    /**
     * Reads only the first value each flow emits, so a receipt stored later does not show until
     * loadService runs again. Each call launches in the view model's scope.
     */
    fun loadService(service: Service) {
        viewModelScope.launch {
            if (service is Service.BillsPayment) {
                val receipt = billsPreferences.observeSelectedBill().first()
                _state.update { it.copy(service = service, billsPayReceipt = receipt) }
            } else {
                // Every service other than BillsPayment reads the JaldeTia receipt, and that
                // includes Pending.
                val receipt = jaldeTiaPreferences.observeJaldeTiaReceipt().first()
                _state.update { it.copy(service = service, jaldeTiaReceipt = receipt) }
            }
        }
    }
}
