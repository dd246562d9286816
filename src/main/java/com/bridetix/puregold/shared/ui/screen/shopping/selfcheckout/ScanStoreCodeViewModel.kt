/*
 * Turns a scanned store QR code into an activated self-checkout cart and publishes progress as a
 * StateFlow of ScanStoreCodeUIState. activateCart decodes the code as JSON into ScannedQRCodeModel
 * and sets an error message if decoding fails. On success it asks CartRepository to initialize a
 * self-checkout cart for that store code. The nested collector handles each ApiResult the
 * repository flow emits: it toggles the loading flag, records error messages and calls the
 * caller's callback once a cart reference number comes back. The screen clears a shown error
 * through resetError.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.selfcheckout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.shopping.InitializeItemCartParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.ScannedQRCodeModel
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.InitializeItemCartResponse
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import app.checkout.AddressModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class ScanStoreCodeViewModel(
    private val repository: CartRepository,
    private val json: Json
) : ViewModel() {

    /**
     * Private mutable source of uiState; the nested collector writes to it directly, which is
     * allowed because it is nested in this class.
     */
    private val mutableState = MutableStateFlow(ScanStoreCodeUIState())
    val uiState = mutableState.asStateFlow()

    /**
     * Clears the current error message.
     */
    fun resetError() = mutableState.update { state ->
        state.copy(errorMessage = null)
    }

    fun showErrorMessage(message: String) = mutableState.update { state ->
        state.copy(errorMessage = message)
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
     * onActivateCart runs only when a Success response carries a non-null cartReferenceNo, and
     * never on an error.
     */
    fun activateCart(
        qrCode: String,
        onActivateCart: () -> Unit
    ) {
        viewModelScope.launch {
            val isStoreCodeValid = isValidQrCode(qrCode)

            if (!isStoreCodeValid) {
                showErrorMessage(message = "Invalid QR-Code")
                return@launch
            }

            // Decoded a second time because isValidQrCode discards its result; this is the same
            // string that decoded without error just above.
            val qr = json.decodeFromString<ScannedQRCodeModel>(qrCode)

            val requestBody = InitializeItemCartParams(
                storeCode = qr.storeCode,
                cartType = AddressModel.SelfCheckoutOption.toString()
            )

            repository.initializeItemCart(requestBody).collect(
                CartActivationCollector(viewModel = this@ScanStoreCodeViewModel, onActivateCart = onActivateCart)
            )
        }
    }

    /**
     * Any exception from decoding counts as invalid, whether the JSON is malformed or its shape
     * does not match ScannedQRCodeModel.
     */
    private fun isValidQrCode(qrCode: String): Boolean {
        return try {
            json.decodeFromString<ScannedQRCodeModel>(qrCode)
            true
        } catch (e: Exception) {
            false
        }
    }

    private class CartActivationCollector(
        private val viewModel: ScanStoreCodeViewModel,
        private val onActivateCart: () -> Unit
    ) : FlowCollector<ApiResult<BaseResponse<InitializeItemCartResponse>>> {
        override suspend fun emit(value: ApiResult<BaseResponse<InitializeItemCartResponse>>) {
            when (value) {
                is ApiResult.Success -> {
                    // Waits 1.5 s before clearing the loading flag so the preparing-cart indicator
                    // stays visible. Because emit suspends, the upstream flow waits as well.
                    delay(1500)
                    val body = value.data
                    // A Success with a null body or null data clears the flag but sets no error
                    // and does not invoke the callback.
                    val data = body?.data as InitializeItemCartResponse?

                    viewModel.mutableState.update { state ->
                        state.copy(loadingActivateCart = false)
                    }

                    if (data?.cartReferenceNo != null) {
                        onActivateCart.invoke()
                    }
                }

                is ApiResult.ApiResultError -> {
                    // Takes the message from the response body and falls back to a fixed text when
                    // the body or its message is null.
                    val body = value.data

                    viewModel.mutableState.update { state ->
                        state.copy(
                            loadingActivateCart = false,
                            errorMessage = body?.message ?: "Unable to activate cart"
                        )
                    }
                }

                is ApiResult.Loading -> {
                    viewModel.mutableState.update { state ->
                        state.copy(loadingActivateCart = true)
                    }

                    // Holds the loading state for one second before the next emission is handled.
                    delay(1000)
                }

                else -> {
                    // Covers any other ApiResult subtype: the message comes from value.error, with
                    // the same fallback text.
                    val body = value.error

                    viewModel.mutableState.update { state ->
                        state.copy(
                            loadingActivateCart = false,
                            errorMessage = body?.message ?: "Unable to activate cart"
                        )
                    }
                }
            }
        }
    }
}
