/*
 * Holds the address book screen state in a StateFlow and drives it from repository flows. On
 * creation, one coroutine collects the address fetch flow and another copies each list from
 * observeSelectedAddress into addressList. Fetch results are written back to the repository by
 * clearing and then saving, or they become the list error message. Deleting goes from
 * onDeleteAddress to the remove endpoint, then drops the address from the shown list and collects
 * the fetch flow again.
 */
package com.bridetix.puregold.shared.ui.screen.address.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.cache.ShippingAddress
import com.bridetix.puregold.shared.global.data.model.params.address.RemoveShippingAddressParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddressBookViewModel(
    private val repository: AddressRepository
) : ViewModel() {
    /**
     * Every change goes through update, so coroutines writing at the same time apply their
     * read-modify-write atomically.
     */
    private val uiState = MutableStateFlow(AddressBookUIState())
    val uiStateFlow: StateFlow<AddressBookUIState> = uiState.asStateFlow()

    init {
        // Both this collection and the observer below are children of viewModelScope and are
        // cancelled when the ViewModel is cleared.
        startInitialLoad()
        viewModelScope.launch {
            launch {
                // Each emitted list replaces addressList wholesale, which also overwrites any
                // local removal made by removeAddressFromList.
                repository.observeSelectedAddress().collect { list ->
                    uiState.update { state ->
                        state.copy(
                            addressList = list
                        )
                    }
                }
            }
        }
    }

    /**
     * Loading sets the list loading flag and pauses collection for one second, Success stores the
     * payload, and errors set the list error message; the function suspends until the flow
     * completes.
     */
    suspend fun collectAddressList() {
        repository.observeAddresses()
            .collect { apiResult ->
                when (apiResult) {
                    is ApiResult.Loading -> refreshAddresses()

                    is ApiResult.Success<BaseResponse<List<GetShippingAddressResponse>>> -> {
                        val selected =
                            apiResult.data?.data
                        saveAddressList(selected)
                    }

                    is ApiResult.ApiResultError<BaseResponse<List<GetShippingAddressResponse>>> -> {
                        updateShippingAddressListErrorMessage(apiResult.data?.message)
                    }

                    else -> {
                        // Other results take their message from error rather than from the
                        // response body.
                        updateShippingAddressListErrorMessage(apiResult.error?.message)
                    }
                }
            }
    }

    private fun updateShippingAddressListErrorMessage(message: String?) {
        uiState.update { state ->
            state.copy(
                loadingShippingAddressList = false,
                shippingAddressListErrorMessage = message
            )
        }
    }

    fun updateErrorMessage(message: String?) {
        uiState.update { state ->
            state.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }

    /**
     * Clearing before saving makes the stored set match the response exactly, and a null payload
     * becomes an empty list that leaves nothing stored.
     */
    suspend fun saveAddressList(list: List<GetShippingAddressResponse>?) {
        uiState.update { it.copy(loadingShippingAddressList = false) }
        repository.clearAddresses()
        repository.saveAddresses(list ?: emptyList())
    }

    suspend fun refreshAddresses() {
        uiState.update { it.copy(loadingShippingAddressList = true) }
        // This suspends the collector, so the next fetch result is not handled until one second
        // after Loading.
        delay(1000)
    }

    fun clearError() {
        uiState.update { it.copy(errorMessage = null) }
    }

    private fun startInitialLoad() {
        viewModelScope.launch {
            collectAddressList()
        }
    }

    suspend fun deleteAddress(address: ShippingAddress?) {
        // A null address or a null shippingId yields the string "null" as the id.
        val addressId = address?.shippingId.toString()
        repository.removeShippingAddress(RemoveShippingAddressParams(addressId))
            .collect { result ->
                when (result) {
                    is ApiResult.Success<BaseResponse<Unit>> -> {
                        removeAddressFromList(address)
                    }

                    is ApiResult.ApiResultError<BaseResponse<Unit>> -> {
                        updateErrorMessage(result.data?.message)
                    }

                    is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                    else -> updateErrorMessage(result.error?.message)
                }
            }
    }

    /**
     * Removes the first element equal to address from a copy of the list and hides loading, then
     * collects the fetch flow again in this same coroutine, so the delete collector waits until
     * that collection ends.
     */
    suspend fun removeAddressFromList(address: ShippingAddress?){
        uiState.update { state ->
            state.copy(
                addressList = uiState.value.addressList?.toMutableList()?.apply {
                    if (address != null) {
                        remove(address)
                    }
                },
                showLoading = false
            )
        }

        collectAddressList()
    }

    /**
     * The UI calls this without waiting, and the delete runs in viewModelScope and is cancelled
     * with it.
     */
    fun onDeleteAddress(address: ShippingAddress?) {
        viewModelScope.launch {
            deleteAddress(address)
        }
    }
}
