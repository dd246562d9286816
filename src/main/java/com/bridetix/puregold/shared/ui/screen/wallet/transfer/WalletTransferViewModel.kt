/*
 * Drives a wallet transfer screen by keeping one immutable UI state in a StateFlow and sending
 * one-off screen effects through a SharedFlow: receipt, confirmation, error message or OTP prompt.
 * Construction starts long-lived collectors for commands, balance and favourite and recent
 * recipients, and each one writes into the shared state with update. Input methods validate the
 * mobile number or amount, store a message and then recompute whether the next button is enabled.
 * The initialize, lookup and submit steps each call transferExecute with different params and map
 * the returned AuthUiState stream. LoadingResult shows the spinner, error states emit a message
 * and hide it, and AuthLoading carries the success payload.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.transfer

import format.PhoneNumberFormatter
import contact.ProfileSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.domain.usecase.wallet.balance.GetWalletBalanceUseCase
import com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer.AmountValidationUseCase.AmountValidationResult as AmountValidation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.AuthUiState
import state.UiMessage
import model.TransferParams
import wallet.WalletTransfer as TransferResult
import validation.MobileNoValidateUseCase.PhoneNumberValidation

class WalletTransferViewModel(
    private val useCases: FundTransferUseCases,
    private val contactPicker: ProfileSource,
) : ViewModel() {

    /**
     * Every write goes through update, so the concurrent collectors below each change only their
     * own fields without overwriting the others.
     */
    private val stateFlow = MutableStateFlow(TransferRecipientUiState())
    private val commandChannel = MutableSharedFlow<TransferEvent>()
    /**
     * Has no replay, so an effect emitted while the screen is not collecting is dropped rather
     * than delivered later.
     */
    private val effectChannel = MutableSharedFlow<TransferEffect>()

    val uiState: StateFlow<TransferRecipientUiState> = stateFlow.asStateFlow()
    val effects: SharedFlow<TransferEffect> = effectChannel.asSharedFlow()

    /**
     * Runs after the property initializers, so stateFlow and the channels exist before any
     * collector starts.
     */
    init {
        observeCommands()
        observeBalance()
        observeContacts()
    }

    /**
     * Sends ValidateTransferParams built from the stored sender wallet ID, or an empty string when
     * none is stored, with recipientName as recipientId and the pin as signature.
     */
    fun submitTransfer(recipientName: String, recipientWalletId: String, pin: String) {
        viewModelScope.launch {
        useCases.transferExecute(
            TransferParams.ValidateTransferParams(
                sourceAccount = stateFlow.value.senderWalletID ?: "",
                recipientId = recipientName,
                signature = pin,
            )
        ).collect { state ->
            when(state) {
                is AuthUiState.AuthError<*> -> emitErrorMessage((state.payload as UiMessage<*>?)?.message )
                is AuthUiState.AuthLoading<*> -> emitTransferResult((state.payload as UiMessage<*>?)?.data)
                is AuthUiState.ErrorResult<*> -> emitErrorMessage((state.payload as UiMessage<*>?)?.message)
                // The spinner set here is cleared only by emitTransferResult or emitErrorMessage.
                AuthUiState.LoadingResult -> stateFlow.update { it.copy(showLoading = true)}
            }
        }
        }
    }

    /**
     * The payload type chooses the effect: a receipt maps to ShowReceipt and a recipient maps to
     * ShowConfirmation. Any other value, including null, emits nothing but still hides the
     * spinner.
     */
    private suspend fun emitTransferResult(payload: Any?) {
        when (payload) {
            is TransferResult.TransferReceipt  -> {
                effectChannel.emit(TransferEffect.ShowReceipt(payload))
            }
            is TransferResult.TransferRecipient -> {
                effectChannel.emit(TransferEffect.ShowConfirmation(payload))
            }
        }
        // Runs after either branch, so a success of any shape always ends the loading state.
        stateFlow.update { it.copy(showLoading = false)}
    }

    private fun observeCommands() {
        viewModelScope.launch {
            commandChannel.collect { command ->
                when (command) {
                    // Each SendWalletTransferOTP command starts the initialization flow in
                    // fetchBalance.
                    TransferEvent.SendWalletTransferOTP -> fetchBalance()
                }
            }
        }
    }

    private fun observeBalance() {
        viewModelScope.launch {
            // Turns every balance state into display text. Error states show their label or
            // "Error" when the payload is null, and AuthLoading goes through textValue.
            useCases.balanceUseCase.execute().collect { state ->
                stateFlow.update { current ->
                    current.copy(
                        walletBalance = when (state) {
                            is AuthUiState.AuthError<*> -> (state.payload as GetWalletBalanceUseCase.BalanceState?)?.label ?: "Error"
                            is AuthUiState.AuthLoading<*> -> (state.payload as GetWalletBalanceUseCase.BalanceState?).textValue()
                            is AuthUiState.ErrorResult<*> -> (state.payload as GetWalletBalanceUseCase.BalanceState?)?.label ?: "Error"
                            AuthUiState.LoadingResult -> "Loading..."
                        }
                    )
                }
            }
        }
    }

    /**
     * VerifiedState yields its balance, any other non-null state yields its label, and a null
     * state yields null.
     */
    private fun GetWalletBalanceUseCase.BalanceState?.textValue(): String? {
        return when (this) {
            is GetWalletBalanceUseCase.BalanceState.VerifiedState -> balance
            is GetWalletBalanceUseCase.BalanceState.ErrorState -> label
            else -> this?.label
        }
    }

    private fun observeContacts() {
        viewModelScope.launch {
            // The two endless flows need separate child coroutines, because collecting them one
            // after the other would never reach the second.
            launch {
                useCases.getFavoriteRecipient.observeTransfers().collect { items ->
                    stateFlow.update { current -> current.copy(favoriteRecipient = items) }
                }
            }

            launch {
                useCases.getRecentRecipient.observeTransfersPolling().collect { items ->
                    stateFlow.update { current -> current.copy(recentTransfers = items) }
                }
            }
        }
    }



    /**
     * Hides the spinner before emitting, and a null message becomes an empty string.
     */
    suspend fun emitErrorMessage(message: String?) {
        stateFlow.update { it.copy(showLoading = false)}
        effectChannel.emit(TransferEffect.ShowErrorMessage(message.orEmpty()) )
    }

    /**
     * Called when initialization succeeds: it hides the spinner and tells the screen to move to
     * OTP entry.
     */
    suspend fun emitDismissRequest() {
        stateFlow.update { it.copy(showLoading = false) }
        effectChannel.emit(TransferEffect.ProceedEnterOTP)
    }



    /**
     * Sends InitializeTransferParams. Here AuthLoading means success and leads to the OTP prompt
     * rather than to a result payload.
     */
    fun fetchBalance() {
        viewModelScope.launch {
            useCases.transferExecute(
            TransferParams.InitializeTransferParams)
            .collect { result ->
                when(result)  {
                    is AuthUiState.AuthError<*> -> emitErrorMessage((result.payload as UiMessage<*>?)?.message)
                    is AuthUiState.AuthLoading<*> -> emitDismissRequest()
                    is AuthUiState.ErrorResult<*> -> emitErrorMessage((result.payload as UiMessage<*>?)?.message)
                    AuthUiState.LoadingResult -> stateFlow.update { it.copy(showLoading = true)}
                }
            }
        }
    }

    fun lookupRecipient() {
        viewModelScope.launch {
            // A typed number takes precedence over a picked contact number, and the contact number
            // is used only when no number was typed.
            val resumeRecipientID = stateFlow.value.recipientMobileNo ?: stateFlow.value.contactMobileNo
            // Strips thousands separators, so "1,250.50" is sent as "1250.50", and a null amount
            // becomes "".
            val decimalValueResume = (stateFlow.value.transferAmount ?: "").replace(",", "")
            val transferParams = TransferParams.SendTransferParams(mobileNo = resumeRecipientID.orEmpty(), amount = decimalValueResume)
            useCases.transferExecute(transferParams).collect { state ->
                when(state) {
                    is AuthUiState.AuthError<*> -> emitErrorMessage((state.payload as UiMessage<*>?)?.message)
                    is AuthUiState.AuthLoading<*> -> emitTransferResult((state.payload as UiMessage<*>?)?.data)
                    is AuthUiState.ErrorResult<*> -> emitErrorMessage((state.payload as UiMessage<*>?)?.message)
                    AuthUiState.LoadingResult -> stateFlow.update { it.copy(showLoading = true)}
                }
            }
        }
    }

    fun pickContact() {
        viewModelScope.launch {
            val selectedContact = contactPicker.requestContact()
            // Clears the typed number so the picked contact becomes the recipient, and drops any
            // stale mobile error from typed input.
            stateFlow.update { current ->
                current.copy(
                    recipientMobileNo = null,
                    contactMobileNo = PhoneNumberFormatter.format(selectedContact?.getMobileNumber()),
                    mobileNoErrorMessage = null,
                )
            }
            // Must run after the state write, because it reads the values just stored.
            updateCanSubmit()
        }
    }

    /**
     * Reads the latest state and enables the button only when a recipient and an amount are
     * present and neither has an error. For example, recipient "09171234567" with amount "500" and
     * no messages gives true, while an empty amount gives false.
     */
    fun updateCanSubmit() {
        val recipient = stateFlow.value.recipientMobileNo ?: stateFlow.value.contactMobileNo
        val amount = stateFlow.value.transferAmount
        val mobileNoErrorMessage = stateFlow.value.mobileNoErrorMessage
        val amountErrorMessage = stateFlow.value.amountErrorMessage

        val enabled = !(recipient.isNullOrEmpty() || mobileNoErrorMessage != null)
                && !(amount.isNullOrEmpty() || amountErrorMessage != null)
        stateFlow.update { current ->
            current.copy(enableNextButton = enabled)
        }
    }

    fun updateAmount(value: String) {
        stateFlow.update { current ->
            current.copy(
                recipientWalletID = value,
                mobileNoErrorMessage = null,
                walletIdErrorMessage = null
            )
        }
    }

    fun updateMobileNumber(value: String) {
        // Validation runs on the raw text before it is stored, and INPUT_VALID maps to no message.
        val validation = useCases.mobileNoValidateUseCase.validate(value)
        stateFlow.update { current ->
            current.copy(
                recipientMobileNo = value,
                contactMobileNo = null,
                mobileNoErrorMessage = when(validation) {
                    PhoneNumberValidation.INPUT_VALID -> null
                    PhoneNumberValidation.ENTER_MOBILE_NUMBER -> "Enter mobile number"
                    PhoneNumberValidation.INVALID_PHONE_NUMBER -> "Invalid mobile number"
                    PhoneNumberValidation.PHONE_NUMBER_TOO_SHORT -> "Mobile number is too short"
                }
            )
        }
        updateCanSubmit()
    }

    fun updatePhoneNumber(value: String) {
        val validation = useCases.mobileNoValidateUseCase.validate(value)
        // Unlike updateMobileNumber, this keeps recipientMobileNo, so a non-null typed number
        // still wins in lookupRecipient.
        stateFlow.update { current ->
            current.copy(
                contactMobileNo = value,
                mobileNoErrorMessage = when(validation) {
                    PhoneNumberValidation.INPUT_VALID -> null
                    PhoneNumberValidation.ENTER_MOBILE_NUMBER -> "Enter mobile number"
                    PhoneNumberValidation.INVALID_PHONE_NUMBER -> "Invalid mobile number"
                    PhoneNumberValidation.PHONE_NUMBER_TOO_SHORT -> "Mobile number is too short"
                }
            )
        }
        updateCanSubmit()
    }


    fun onAmountChanged(value: String) {
        viewModelScope.launch {
        // The validator gets the value without commas, while the state keeps the text as typed for
        // display; "1,000" is validated as "1000".
        val decimalValue = value.replace(",", "")
        useCases.amountValidateUseCase.validateAmount(decimalValue)
            .collect { result ->
                stateFlow.update { current ->
                    current.copy(
                        transferAmount = value,
                        amountErrorMessage = when (result) {
                            AmountValidation.VALID_INPUT -> null
                            AmountValidation.BELOW_MINIMUM_AMOUNT -> "Minimum amount is ₱1"
                            AmountValidation.INVALID_AMOUNT -> "Invalid amount"
                            AmountValidation.ENTER_AMOUNT -> "Please enter amount."
                            AmountValidation.MAXIMUM_AMOUNT_EXCEEDED -> "Maximum amount exceeded"
                            AmountValidation.INSUFFICIENT_BALANCE -> "Insufficient balance."
                            AmountValidation.INVALID_INPUT -> "Invalid input"
                        }
                    )
                }
                // Runs for every result so the button follows the newest amount error.
                updateCanSubmit()
            }
        }
    }

}
