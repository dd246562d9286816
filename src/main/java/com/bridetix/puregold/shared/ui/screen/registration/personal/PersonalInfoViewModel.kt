/*
 * Holds and validates the state of a personal-information registration form, pre-filling name, ID
 * and birthdate fields from a KYC OCR result and loading province, city and barangay lists on
 * demand. Setters copy input into one PersonalInfoUIState held in a MutableStateFlow, and while
 * singleAddress is on, present-address edits are mirrored into the permanent fields. Province and
 * city selections emit AddressRequest events into a shared flow, and a debounced collector turns
 * those events into repository loads. The results fill provinceOptions, cityOptions or
 * barangayOptions, and each list is shared by every picker that asks for it. On init the KYC
 * result is fetched first, and the province list is requested only after that result is applied.
 * submit runs isFormValid, which writes every field error into the state, then saves three models
 * through the registration repository and emits a navigation event.
 */
package com.bridetix.puregold.shared.ui.screen.registration.personal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.util.DateTimeUtils
import app.util.parseBirthdate
import app.util.toTitleCase
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Address
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.IdVerification
import com.bridetix.puregold.shared.global.data.model.params.address.PermanentAddress
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.PersonalInfo
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.PlaceOfBirth
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.PresentAddress
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.address.BarangayResponse
import com.bridetix.puregold.shared.global.data.model.response.address.CityResponse
import com.bridetix.puregold.shared.global.data.model.response.address.ProvinceResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result.CheckDrabelioKycResultResponse
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.ui.navigation.RouteAdditionalDetails
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Uses three repositories: address lookups, the KYC result, and the registration store that submit
 * writes into and observeKycResult reads from.
 */
class PersonalInfoViewModel(
    private val addressRepository: AddressRepository,
    private val kycRepository: KycRepository,
    private val repository: RegistrationRepository
) : ViewModel() {

    /**
     * The single form state; setters and loaders replace it through update, which retries on
     * concurrent writes so changes made from separate launched coroutines are not lost.
     */
    private val uiStateFlow = MutableStateFlow(PersonalInfoUIState())
    /**
     * Carries address lookup requests to observeAddressRequests; with no replay or buffer, an emit
     * made while nothing is collecting is dropped rather than queued.
     */
    private val formEvents = MutableSharedFlow<AddressRequest>()
    /**
     * One-shot navigation signals; like formEvents it keeps no replay, so only a collector active
     * at emit time receives them.
     */
    private val navigationEvents = MutableSharedFlow<UiEvent>()
    /**
     * Read-only views, so only this class can change the state or send navigation.
     */
    val uiState: StateFlow<PersonalInfoUIState> = uiStateFlow.asStateFlow()
    val navigationFlow: SharedFlow<UiEvent> = navigationEvents.asSharedFlow()

    /**
     * Shared error slot for address loading failures; passing null clears it.
     */
    private fun setErrorMessage(message: String?) {
        uiStateFlow.update { it.copy(errorMessage = message)}
    }

    /**
     * Separate slot for KYC load failures, so they don't overwrite address errors.
     */
    private fun setLoadErrorMessage(message: String?) {
        uiStateFlow.update { it.copy(kycErrorMessage = message) }
    }

    /**
     * The name, ID and birthdate setters leave any earlier validation error in place until
     * isFormValid runs again, while the civil status and gender setters clear theirs.
     */
    fun setLastName(value: String) = uiStateFlow.update { it.copy(lastName = value) }
    fun setIdNumber(value: String) = uiStateFlow.update { it.copy(idNumber = value) }
    fun setCivilStatus(value: String) = uiStateFlow.update { it.copy(civilStatus = value, civilErrorMessage = null) }
    fun setMiddleName(value: String) = uiStateFlow.update { it.copy(middleName = value) }
    fun setFirstName(value: String) = uiStateFlow.update { it.copy(firstName = value) }
    /**
     * Clears the birth-place error, which covers both the province and the city selection.
     */
    fun setCity(response: CityResponse?) = uiStateFlow.update { it.copy(birthPlaceMunicipality = response, birthPlaceErrorMessage = null) }
    /**
     * The city load this triggers writes the same cityOptions list that the present and permanent
     * pickers use, so the latest load wins.
     */
    fun selectProvince(response: ProvinceResponse?) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(birthPlaceProvince = response, birthPlaceErrorMessage = null) }
            // A null selection is sent as the text "null", because toString on a null reference
            // returns that string.
            formEvents.emit(AddressRequest.LoadCities(response?.code.toString()))
        }
    }
    fun setBirthDate(value: String) = uiStateFlow.update { it.copy(birthdate = value) }
    fun setGender(value: String) = uiStateFlow.update { it.copy(gender = value, genderErrorMessage = null) }

    /**
     * Does nothing when isFormValid fails; that call has already written the field errors into the
     * state for the screen to show.
     */
    fun submit() {
        if (isFormValid()) {
            viewModelScope.launch {
                // One snapshot is read so that all five models are built from the same state.
                val state = uiStateFlow.value
                // The birthdate is parsed only when present, and the text fields fall back to
                // empty strings; isFormValid has already rejected blank values for every one of
                // them except middle name.
                val idVerification = IdVerification(
                    birthDate = state.birthdate?.let(DateTimeUtils::parseBirthdate),
                    firstName = state.firstName.orEmpty(),
                    idNumber = state.idNumber.orEmpty(),
                    lastName = state.lastName.orEmpty(),
                    middleName = state.middleName.orEmpty()
                )

                // Each id and name comes from the selected response objects; validation has
                // already required both the province and the municipality.
                val placeOfBirth = PlaceOfBirth(
                    cityId = state.birthPlaceMunicipality?.municipalityId,
                    cityName = state.birthPlaceMunicipality?.name,
                    provinceId = state.birthPlaceProvince?.provinceId,
                    provinceName = state.birthPlaceProvince?.name
                )

                val personalInfo = PersonalInfo(
                    gender = state.gender,
                    civilStatus = state.civilStatus,
                    placeOfBirth = placeOfBirth
                )

                // Street and postal code are stored as entered, while barangay, city and province
                // each contribute both a name and an id.
                val presentAddress = PresentAddress(
                    barangay = state.presentBarangay?.name,
                    brgyId = state.presentBarangay?.barangayId,
                    city = state.presentCity?.name,
                    cityId = state.presentCity?.municipalityId,
                    postal = state.presentPostalCode,
                    province = state.presentProvince?.name,
                    provinceId = state.presentProvince?.provinceId,
                    street = state.presentStreet
                )

                // The permanent postal field is filled from permanentHouseNo, which is where
                // setPermanentPostalCode and the single-address mirroring store that value.
                val permanentAddress = PermanentAddress(
                    barangay = state.permanentBarangay?.name,
                    brgyId = state.permanentBarangay?.barangayId,
                    city = state.permanentCity?.name,
                    cityId = state.permanentCity?.municipalityId,
                    postal = state.permanentHouseNo,
                    province = state.permanentProvince?.name,
                    provinceId = state.permanentProvince?.provinceId,
                    street = state.permanentStreet
                )

                val address = Address(
                    permanentAddress = permanentAddress,
                    presentAddress = presentAddress
                )

                // The three saves run one after another in this coroutine, and navigation follows
                // only after all of them return; an exception in any save ends the coroutine
                // before the navigation event is emitted.
                repository.saveIdVerification(idVerification)
                repository.savePersonalInfo(personalInfo)
                repository.saveAddress(address)

                navigationEvents.emit(UiEvent.NavigateEvent(RouteAdditionalDetails))
            }
        }

    }

    fun selectPresentCity(response: CityResponse?) {
        viewModelScope.launch {
            // The permanent city mirrors the present one only while singleAddress is true;
            // otherwise the permanent selection is left as it is.
            uiStateFlow.update { it.copy(presentCity = response, permanentCity = if (it.singleAddress) response else it.permanentCity) }
            // Emits the city code, not the municipalityId used in submit; the debounced collector
            // turns it into a loadBarangays call.
            formEvents.emit(AddressRequest.LoadBarangays(response?.code.toString()))
        }
    }

    fun setPostalCode(value: String) {
        // Only values shorter than five characters are accepted. For example, "1234" is stored,
        // while "12345" is ignored and the previous value stays.
        if (value.length < 5) {
            // With singleAddress on, the permanent postal code is kept in step with the present
            // one; with it off, the permanent value is left as it is.
            uiStateFlow.update { it.copy(presentPostalCode = value, presentPostalCodeErrorMessage = null, permanentHouseNo = if (it.singleAddress) value else it.permanentHouseNo) }
        }
    }
    /**
     * The permanent province follows this selection only while singleAddress is on; the city list
     * is reloaded for the new province either way.
     */
    fun selectPresentProvince(response: ProvinceResponse?) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(presentProvince = response, permanentProvince = if (it.singleAddress) response else it.permanentProvince) }
            formEvents.emit(AddressRequest.LoadCities(response?.code.toString()))
        }
    }
    /**
     * Street and barangay follow the same mirroring rule as the present city and province.
     */
    fun setStreet(value: String) = uiStateFlow.update { it.copy(presentStreet = value, presentStreetErrorMessage = null, permanentStreet = if (it.singleAddress) value else it.permanentStreet) }
    fun setBarangay(response: BarangayResponse?) = uiStateFlow.update { it.copy(presentBarangay = response, presentAddressErrorMessage = null, permanentBarangay = if (it.singleAddress) response else it.permanentBarangay) }

    /**
     * The permanent-only setters change nothing on the present side and don't check singleAddress.
     */
    fun setPermanentBarangay(response: BarangayResponse?) = uiStateFlow.update { it.copy(permanentBarangay = response, permanentAddressErrorMessage = null) }

    /**
     * The barangay list loaded here replaces the same barangayOptions that the present picker
     * uses.
     */
    fun selectPermanentCity(response: CityResponse?) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(permanentCity = response) }
            formEvents.emit(AddressRequest.LoadBarangays(response?.code.toString()))
        }
    }
    /**
     * Has the same four-character limit as setPostalCode; the value is kept in permanentHouseNo.
     */
    fun setPermanentPostalCode(value: String) {
        if (value.length < 5) {
            uiStateFlow.update { it.copy(permanentHouseNo = value, permanentPostalCodeErrorMessage = null) }
        }
    }
    fun selectPermanentProvince(response: ProvinceResponse?) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(permanentProvince = response) }
            formEvents.emit(AddressRequest.LoadCities(response?.code.toString()))
        }
    }
    fun setPermanentStreet(value: String) = uiStateFlow.update { it.copy(permanentStreet = value, permanentStreetErrorMessage = null) }

    /**
     * Computes every error from one snapshot, writes them all in a single update and returns true
     * only when none apply. Any call therefore changes what the screen shows, even outside submit.
     */
    fun isFormValid(): Boolean {
        val state = uiStateFlow.value
        val civilErrorMessage = if(state.civilStatus.isNullOrBlank()) "Please select civil status." else null
        val genderErrorMessage = if(state.gender.isNullOrBlank()) "Please select gender." else null
        // Only the first missing selection is reported. For example, with neither province nor
        // city chosen the message is "Please select province."
        val birthPlaceErrorMessage = when {
            state.birthPlaceProvince == null -> "Please select province."
            state.birthPlaceMunicipality == null -> "Please select city."
            else -> null
        }
        val idNumberErrorMessage = if(state.idNumber.isNullOrBlank()) "ID number is required." else null
        val firstNameErrorMessage = if(state.firstName.isNullOrBlank()) "First name is required." else null
        val lastNameErrorMessage = if(state.lastName.isNullOrBlank()) "Last name is required." else null
        val birthDateErrorMessage = if(state.birthdate.isNullOrBlank()) "Birthdate is required." else null
        val presentAddressErrorMessage = when {
            state.presentProvince == null -> "Please select present province."
            state.presentCity == null -> "Please select present city."
            state.presentBarangay == null -> "Please select present barangay."
            else -> null
        }
        val presentPostalCodeErrorMessage = if(state.presentPostalCode.isNullOrBlank()) "Postal code is required." else null
        val presentStreetErrorMessage = if(state.presentStreet.isNullOrBlank()) "Street is required." else null

        // With singleAddress on, this group reports no error, but the permanent street and postal
        // checks below still run and may set messages; the return value ignores all three in that
        // case.
        val permanentAddressErrorMessage = when {
            state.singleAddress -> null
            state.permanentProvince == null -> "Please select permanent province."
            state.permanentCity == null -> "Please select permanent city."
            state.permanentBarangay == null -> "Please select permanent barangay."
            else -> null
        }
        val permanentStreetErrorMessage = if(state.permanentStreet.isNullOrBlank()) "Street is required." else null
        val permanentPostalCodeErrorMessage = if(state.permanentHouseNo.isNullOrBlank()) "Postal code is required." else null

        // updateAndGet applies all messages at once and returns the new state that the result is
        // read from.
        val updatedState = uiStateFlow.updateAndGet {
            it.copy(
                civilErrorMessage = civilErrorMessage,
                genderErrorMessage = genderErrorMessage,
                birthPlaceErrorMessage = birthPlaceErrorMessage,
                idNumberError = idNumberErrorMessage,
                firstNameError = firstNameErrorMessage,
                lastNameError = lastNameErrorMessage,
                birthDateError = birthDateErrorMessage,
                presentAddressErrorMessage = presentAddressErrorMessage,
                presentPostalCodeErrorMessage = presentPostalCodeErrorMessage,
                presentStreetErrorMessage = presentStreetErrorMessage,
                permanentAddressErrorMessage = permanentAddressErrorMessage,
                permanentStreetErrorMessage = permanentStreetErrorMessage,
                permanentPostalCodeErrorMessage = permanentPostalCodeErrorMessage
            )
        }
        // singleAddress comes from the snapshot; the update above doesn't change it, so it matches
        // updatedState.
        return updatedState.civilErrorMessage == null
                && updatedState.genderErrorMessage == null
                && updatedState.birthPlaceErrorMessage == null
                && updatedState.idNumberError == null
                && updatedState.firstNameError == null
                && updatedState.lastNameError == null
                && updatedState.birthDateError == null
                && updatedState.presentAddressErrorMessage == null
                && updatedState.presentPostalCodeErrorMessage == null
                && updatedState.presentStreetErrorMessage == null
                && (state.singleAddress || updatedState.permanentAddressErrorMessage == null)
                && (state.singleAddress || updatedState.permanentStreetErrorMessage == null)
                && (state.singleAddress || updatedState.permanentPostalCodeErrorMessage == null)
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the flow fields;
     * placed above them, the observers would start while those fields are still unset.
     */
    init {
        // Both calls only launch coroutines, so init returns without waiting for either one.
        observeKycResult()
        observeAddressRequests()
    }

    /**
     * Each call starts its own coroutine; a later city change doesn't cancel an earlier load that
     * is still collecting.
     */
    fun onCityCodeChanged(cityCode: String) {
        viewModelScope.launch {
            loadBarangays(cityCode)
        }
    }

    fun onProvinceIdChanged(provinceID: String) {
        viewModelScope.launch {
            loadCities(provinceID)
        }
    }

    /**
     * When turned on, copies the present province, city, barangay, street and postal code into the
     * permanent fields. When turned off, sets them to null. The three permanent errors are reset
     * in either case.
     */
    fun setSameAsPresentAddress(sameAs: Boolean) {
        uiStateFlow.update {
            val currentState = uiStateFlow.value
            val item = it.copy(
                permanentProvince = if (sameAs) currentState.presentProvince else null,
                permanentAddressErrorMessage = null,
                permanentCity = if (sameAs) currentState.presentCity else null,
                permanentBarangay = if (sameAs) currentState.presentBarangay else null,
                permanentStreet = if (sameAs) currentState.presentStreet else null,
                permanentStreetErrorMessage = null,
                permanentHouseNo = if (sameAs) currentState.presentPostalCode else null,
                permanentPostalCodeErrorMessage = null,
                singleAddress = sameAs
            )
            item
        }

    }

    /**
     * Reads an id from the first getPepTypes emission, then collects the KYC result for it,
     * mapping each ApiResult to the loading flag, the form fields or kycErrorMessage.
     */
    fun observeKycResult() {
        viewModelScope.launch {
            // async followed at once by await runs the read sequentially; first suspends until the
            // flow emits once, then stops collecting, and throws if the flow completes empty.
            val transactionId = async { repository.getPepTypes().first() }.await()
            kycRepository.getDrabelioResult(
                transactionId ?: ""
            ).collect { result ->
                when (result) {
                    is ApiResult.Loading -> {
                        uiStateFlow.update { it.copy(loadingKycResult = true) }
                    }

                    is ApiResult.Success -> {
                        // The cast names the expected payload type, but generics are erased, so
                        // only BaseResponse itself is checked at runtime.
                        val response = (result.data as BaseResponse<CheckDrabelioKycResultResponse>?)?.data
                        applyDrabelioResult(response)
                    }

                    is ApiResult.ApiResultError -> {
                        // A failure result may still carry a response body, and its message is
                        // shown.
                        val message = (result.data as BaseResponse<CheckDrabelioKycResultResponse>?)?.message
                        setLoadErrorMessage(message)
                    }

                    else -> {
                        // Any other ApiResult case reports the message of its error.
                        setLoadErrorMessage(result.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Every listed field is overwritten. A result without a middle name, for example, leaves
     * hasMiddleName false. Names pass through toTitleCase, while idNumber and birthdate are kept
     * as read.
     */
    suspend fun applyDrabelioResult(response: CheckDrabelioKycResultResponse?) {
        val ocrResult = response?.extIdInfo?.ocrResult

        uiStateFlow.update {
            it.copy(
                idNumber = ocrResult?.idNumber,
                middleName = ocrResult?.middleName.toTitleCase(),
                firstName = ocrResult?.firstName.toTitleCase(),
                lastName = ocrResult?.lastName.toTitleCase(),
                birthdate = ocrResult?.birthDate,
                fullAddress = ocrResult?.address,
                hasIdNumber = ocrResult?.idNumber.isNullOrEmpty().not(),
                hasFirstName = ocrResult?.firstName.isNullOrEmpty().not(),
                hasLastName = ocrResult?.lastName.isNullOrEmpty().not(),
                hasMiddleName = ocrResult?.middleName.isNullOrEmpty().not(),
                hasBirthDate = ocrResult?.birthDate.isNullOrEmpty().not(),
                loadingKycResult = false
            )
        }
        // Province loading starts only here, after the OCR fields are applied, and goes through
        // the debounced queue like the other lookups.
        formEvents.emit(AddressRequest.LoadProvinces)
    }

    // Address lookups are debounced so that quick successive selections only load the latest one
    private fun observeAddressRequests() {
        viewModelScope.launch {
            // debounce(500) delivers a request only after 500 ms with no newer one. For example,
            // picking two provinces 200 ms apart loads cities for the second one only.
            formEvents
                .debounce(500)
                .collect { request ->
                    when (request) {
                        is AddressRequest.LoadBarangays -> onCityCodeChanged(request.cityCode)
                        is AddressRequest.LoadCities -> onProvinceIdChanged(request.provinceCode)
                        // Each branch launches a separate coroutine, so the collector returns at
                        // once and a long-running load doesn't hold up later requests.
                        AddressRequest.LoadProvinces -> launchProvinceLoad()
                    }
                }
        }
    }

    private fun launchProvinceLoad() {
        viewModelScope.launch {
            loadProvinces()
        }
    }

    /**
     * The province list comes from observeAddressCount. Loading raises loadingAddress, and Success
     * stores the list, turning a missing list into an empty one.
     */
    suspend fun loadProvinces() {
        addressRepository.observeAddressCount().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val response = (result.data as BaseResponse<List<ProvinceResponse>>?)?.data.orEmpty()
                    uiStateFlow.update { it.copy(provinceOptions = response, loadingAddress = false) }
                }

                is ApiResult.ApiResultError -> {
                    val error = (result.data as BaseResponse<List<ProvinceResponse>>?)?.message
                    setErrorMessage(error)
                }

                is ApiResult.Loading -> {
                    uiStateFlow.update { it.copy(loadingAddress = true) }
                }

                else -> {
                    setErrorMessage(result.error?.message)
                }
            }
        }
    }

    /**
     * Loading clears barangayOptions to null, so the picker shows no barangays from the previous
     * city while the new ones load.
     */
    suspend fun loadBarangays(cityCode: String?) {
        addressRepository.observeAddressById(cityCode).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val response = (result.data as BaseResponse<List<BarangayResponse>>?)?.data
                    uiStateFlow.update { it.copy(barangayOptions = response.orEmpty(), loadingAddress = false) }
                }

                is ApiResult.ApiResultError -> {
                    val error = (result.data as BaseResponse<List<BarangayResponse>>?)?.message
                    setErrorMessage(error)
                }

                is ApiResult.Loading -> {
                    uiStateFlow.update { it.copy(barangayOptions = null, loadingAddress = true) }
                }

                else -> {
                    setErrorMessage(result.error?.message)
                }
            }
        }
    }

    /**
     * Works like loadBarangays, but for cities; errors are written to errorMessage directly, with
     * the same effect as setErrorMessage.
     */
    suspend fun loadCities(provinceId: String?) {
        addressRepository.observeDefaultAddress(provinceId).collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val response = (result.data as BaseResponse<List<CityResponse>>?)?.data
                    uiStateFlow.update { it.copy(cityOptions = response.orEmpty(), loadingAddress = false) }
                }

                is ApiResult.ApiResultError -> {
                    val error = (result.data as BaseResponse<List<CityResponse>>?)?.message
                    uiStateFlow.update { it.copy(errorMessage = error) }
                }

                is ApiResult.Loading -> {
                    uiStateFlow.update { it.copy(cityOptions = null, loadingAddress = true) }
                }

                else -> {
                    uiStateFlow.update { it.copy(errorMessage = result.error?.message) }
                }
            }
        }
    }
}
