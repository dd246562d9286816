/*
 * Drives an add-shipping-address form: it holds every field, error message and dialog message in
 * one NewAddressUIState flow that the screen reads through uiState. The screen calls loadProvinces
 * first; choosing a province loads cities, and choosing a city loads barangays, and each choice
 * clears the levels below it. saveAddress validates the whole form, builds
 * AddShippingAddressParams, sends them and turns each ApiResult into loading, success, failure or
 * error state. After a successful save, cacheAddresses fetches the address list again and stores
 * it through the repository.
 */
package com.bridetix.puregold.shared.ui.screen.address.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.address.AddShippingAddressParams
import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddAddressViewModel (
    private val addressRepository: AddressRepository
) : ViewModel() {
    /**
     * All screen state lives in one immutable NewAddressUIState, and every setter replaces it
     * through copy.
     */
    private val _uiState = MutableStateFlow(NewAddressUIState())
    /**
     * Read-only view for the screen; only this class writes state, through _uiState.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * Checks every required field and, if any fails, writes all error messages in one update, so
     * fields that now pass get null and their old errors vanish. House number and village are
     * never checked. Returns true only when nothing failed.
     */
    private fun validateForm(): Boolean {
        val firstName = _uiState.value.firstName
        val lastName = _uiState.value.lastName
        val mobileNo = _uiState.value.mobileNo
        val province = _uiState.value.province?.name
        val town = _uiState.value.city?.name
        val barangay = _uiState.value.barangay?.name
        val postalCode = _uiState.value.postalCode
        val streetName = _uiState.value.streetName
        val addressLabel =_uiState.value.label
        // A mobile number passes only if it is exactly 10 characters and starts with 9. For
        // example, "9171234567" passes, while "0917123456" has the right length but fails the
        // prefix rule.
        if (firstName.isEmpty() || lastName.isEmpty() || mobileNo.isEmpty() || mobileNo.length != 10 || !mobileNo.startsWith("9") ||
            province.isNullOrEmpty() || town.isNullOrEmpty() ||
            barangay.isNullOrEmpty() || postalCode.isEmpty() || streetName.isEmpty() || addressLabel.isNullOrEmpty()) {
            _uiState.update { it.copy(
                firstNameErrorMessage = if (firstName.isEmpty()) "Please enter first name." else null,
                lastNameErrorMessage = if (lastName.isEmpty()) "Please enter last name." else null,
                mobileNoErrorMessage = when {
                    _uiState.value.mobileNo.isEmpty() -> "Please enter your mobile number."
                    _uiState.value.mobileNo.length != 10 -> "Mobile number must be 10 digits."
                    !_uiState.value.mobileNo.startsWith("9") -> "Invalid mobile number."
                    else -> null
                },
                addressErrorMessage = when {
                    province.isNullOrEmpty() -> "Please select province."
                    town.isNullOrEmpty() -> "Please select town."
                    barangay.isNullOrEmpty() -> "Please select barangay."
                    else -> null
                },
                postalErrorMessage = if (postalCode.isEmpty()) "Please enter postal code." else null,
                streetErrorMessage = if (streetName.isEmpty()) "Please enter street name." else null,
                labelErrorMessage = if (addressLabel.isNullOrEmpty()) "Please select label." else null,
            )}
            return false
        }
        return true
    }

    /**
     * Live check while typing that only flags a non-empty value not starting with 9. Length is
     * checked only on save, so "91" shows no error yet, while "0" is flagged at once.
     */
    private fun validateMobileNumber(mobileNo: String): String? {
        return when {
            mobileNo.isNotEmpty() && !mobileNo.startsWith("9") -> "Invalid mobile number."
            else -> null
        }
    }

    /**
     * Each text setter stores the new value and clears the error for that field only, so a message
     * from an earlier save goes away as soon as the user edits it.
     */
    fun setFirstName(value: String) {
        _uiState.value = _uiState.value.copy(firstName = value, firstNameErrorMessage = null)
    }
    fun setLastName(value: String) {
        _uiState.value = _uiState.value.copy(lastName = value, lastNameErrorMessage = null)
    }
    fun setMobileNo(value: String) {
        // Unlike the other setters, this one replaces the error with the live prefix check instead
        // of clearing it.
        _uiState.value = _uiState.value.copy(mobileNo = value, mobileNoErrorMessage = validateMobileNumber(value))
    }

    fun setStreetName(value: String) {
        _uiState.value = _uiState.value.copy(streetName = value, streetErrorMessage = null)
    }
    /**
     * House number and village have no error fields, so their setters only store the value.
     */
    fun setHouseNo(value: String) {
        _uiState.update { it.copy(houseNo = value) }
    }
    fun setVillage(value: String) {
        _uiState.update { it.copy(village = value) }
    }
    fun setPostalCode(value: String) {
        _uiState.update { it.copy(postalCode = value, postalErrorMessage = null) }
    }
    fun setLabel(value: String) {
        _uiState.value = _uiState.value.copy(label = value, labelErrorMessage = null)
    }

    /**
     * A new province makes the chosen city and barangay invalid, so both are reset before the city
     * list for this province's code is requested.
     */
    fun selectProvince(response: ProvinceResponse?) {
        _uiState.update { it.copy(province = response, city = null, barangay = null, addressErrorMessage = null) }
        loadCities(response?.code ?: "")
    }

    /**
     * The same cascade one level down: a new city resets the barangay and requests that city's
     * barangays.
     */
    fun selectCity(response: CityResponse?) {
        _uiState.update { it.copy(city = response, barangay = null, addressErrorMessage = null) }
        loadBarangays(response?.code ?: "")
    }

    /**
     * The last level of the cascade; it triggers no further load.
     */
    fun selectBarangay(response: BarangayResponse?) {
        _uiState.update { it.copy(barangay = response, addressErrorMessage = null) }
    }

    fun setDefaultAddress(defaultAddress: Boolean) {
        _uiState.update { it.copy(defaultAddress = defaultAddress) }
    }

    /**
     * Collects addressRepository.observeDefaultAddress for the given code in the ViewModel's scope
     * and writes successful data into cityOptions. The three loaders share the loadingAddress flag
     * and loadingAddressErrorMessage, so the screen shows one loading state and one error for the
     * whole address picker.
     */
    private fun loadCities(code: String) {
        viewModelScope.launch {
            addressRepository.observeDefaultAddress(code)
                .collect {
                    when (it) {
                        is ApiResult.Success -> {
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    cityOptions = it.data?.data
                                )
                            }
                        }

                        is ApiResult.Loading -> {
                            _uiState.update { data ->
                                data.copy(loadingAddress = true)
                            }
                        }

                        is ApiResult.ApiResultError -> {
                            // An API error takes its message from the result's data, while the
                            // else branch below takes it from the result's error.
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    loadingAddressErrorMessage = it.data?.message
                                )
                            }
                        }

                        else -> {
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    loadingAddressErrorMessage = it.error?.message
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Same pattern as loadCities, but collects observeAddressById and fills barangayOptions.
     */
    private fun loadBarangays(code: String) {
        viewModelScope.launch {
            addressRepository.observeAddressById(code)
                .collect {
                    when (it) {
                        is ApiResult.Success -> {
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    barangayOptions = it.data?.data
                                )
                            }
                        }

                        is ApiResult.Loading -> {
                            _uiState.update { data ->
                                data.copy(loadingAddress = true)
                            }
                        }

                        is ApiResult.ApiResultError -> {
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    loadingAddressErrorMessage = it.data?.message
                                )
                            }
                        }

                        else -> {
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    loadingAddressErrorMessage = it.error?.message
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Runs after a successful save in its own coroutine, so the success message is shown without
     * waiting for it. It fetches the addresses and passes a non-null list to saveAddresses;
     * loading and error results are ignored.
     */
    private fun cacheAddresses() {
        viewModelScope.launch {
            addressRepository.observeAddresses()
                .collect {
                    when (it) {
                        is ApiResult.Success -> {
                            it.data?.data?.let { data ->
                                addressRepository.saveAddresses(data)
                            }
                        }

                        else -> { }
                    }
                }
        }
    }


    /**
     * Public entry point of the cascade: collects observeAddressCount and fills provinceOptions.
     * The screen must call it, since nothing else here loads provinces.
     */
    fun loadProvinces() {
        viewModelScope.launch {
            addressRepository.observeAddressCount()
                .collect {
                    when (it) {
                        is ApiResult.Success -> {
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    provinceOptions = it.data?.data
                                )
                            }
                        }

                        is ApiResult.Loading -> {
                            _uiState.update { data ->
                                data.copy(loadingAddress = true)
                            }
                        }

                        is ApiResult.ApiResultError -> {
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    loadingAddressErrorMessage = it.data?.message
                                )
                            }
                        }

                        else -> {
                            _uiState.update { data ->
                                data.copy(
                                    loadingAddress = false,
                                    loadingAddressErrorMessage = it.error?.message
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Validation runs inside the coroutine; on failure it returns before any request, leaving only
     * the error messages set by validateForm.
     */
    fun saveAddress() {
        viewModelScope.launch {
            if (!validateForm()) return@launch
            // First and last name are joined by a single space into the one name field.
            val name = _uiState.value.firstName + " " + _uiState.value.lastName
            // The arguments are positional, so their order must match the parameter order of
            // AddShippingAddressParams. The ids are converted with toString, and validateForm has
            // already made sure that province, city and barangay are set.
            val params = AddShippingAddressParams(
                _uiState.value.barangay?.barangayId.toString(),
                _uiState.value.city?.municipalityId.toString(),
                name,
                _uiState.value.houseNo,
                _uiState.value.label,
                _uiState.value.mobileNo,
                _uiState.value.postalCode,
                _uiState.value.province?.provinceId.toString(),
                _uiState.value.streetName,
                _uiState.value.village,
            )
            addressRepository.addShippingAddress(params)
                .collect {
                    when (it) {
                        is ApiResult.Success -> {
                            // The list is refreshed only after the server confirms the save.
                            cacheAddresses()
                            _uiState.update { data ->
                                data.copy(
                                    showLoading = false,
                                    loadingMessage = null,
                                    successMessage = "Your new shipping address has been successfully saved."
                                )
                            }
                        }

                        is ApiResult.Loading -> {
                            // showLoading and loadingMessage drive the blocking progress
                            // indicator; every result below turns them off again.
                            _uiState.update { data ->
                                data.copy(
                                    showLoading = true,
                                    loadingMessage = "Saving your new shipping address, please wait..."
                                )
                            }
                        }

                        is ApiResult.ApiResultError -> {
                            // A rejected save goes to failedMessage, and any other non-success
                            // result goes to errorMessage, so the screen can show them as
                            // different dialogs.
                            _uiState.update { data ->
                                data.copy(
                                    showLoading = false,
                                    loadingMessage = null,
                                    failedMessage = it.data?.message
                                )
                            }
                        }

                        else -> {
                            _uiState.update { data ->
                                data.copy(
                                    showLoading = false,
                                    loadingMessage = null,
                                    errorMessage = it.error?.message
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Clears only errorMessage; success and failure messages stay until dismissDialog.
     */
    fun clearErrorMessage() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    /**
     * Closes whichever result dialog is showing: success, failure or error.
     */
    fun dismissDialog() {
        _uiState.update { it.copy(successMessage = null, failedMessage = null, errorMessage = null) }
    }

}
