/*
 * Fills the confirmation screen's state from the wallet repository as soon as the ViewModel is
 * created. It reads the wallet details once, then keeps following the transaction stream. Writes
 * go through the private MutableStateFlow, and the UI reads it only through uiState.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class ConfirmationViewModel (private val repository: WalletRepository) : ViewModel(){

    private val mutableUiState = MutableStateFlow(ConfirmationUIState())
    val uiState: StateFlow<ConfirmationUIState> = mutableUiState.asStateFlow()

    init {
        loadWalletDetails()
    }

    private fun loadWalletDetails(){
        viewModelScope.launch {
            // Awaiting async at once acts like a plain suspending call, and first() suspends until
            // one emission, so transaction collection starts only after the wallet details arrive.
            val walletData = async {
                repository.observeWalletDetails().first()
            }.await()

            // A null first emission leaves walletID at its default.
            walletData?.let { details ->
                mutableUiState.update { it.copy(walletID = details.walletId) }
            }

            // Keep the transaction fields in sync with the cached transaction
            launch {
                // collect does not return while the flow is active, so it runs in its own child
                // coroutine and is cancelled with viewModelScope.
                repository.transactionsFlow().collect { transaction ->
                    mutableUiState.update {
                        // copy keeps PIN, loading and error fields, and a null amount becomes an
                        // empty string.
                        it.copy(
                            amount = transaction.amount?:"",
                            recipientEmail = transaction.email,
                            recipientWalletID = transaction.walletId,
                            otpRefCode = transaction.referenceCode,
                            qrCodeRefCode = transaction.referenceQRCode
                        )
                    }
                }
            }
        }
    }

}
