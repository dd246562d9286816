/*
 * Collects answers to three yes/no screening questions and income details for a registration step,
 * validates them and sends them to the registration repository. Each setter writes one field into
 * the OtherInfoUIState held in a single MutableStateFlow and clears that field's error, while
 * validateForm recomputes every field error at once. saveKycDetails must pass validateForm before
 * it saves the Pep and Means objects, reads the first value of seven lookup flows and hands them
 * to submitKycInfo. The results collected there drive showLoading, errorMessage and
 * kycDetailSaved.
 */
package com.bridetix.puregold.shared.ui.screen.registration.other

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.KycAdditionalInfoParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Means
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Pep
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

class KycAdditionalInfoViewModel(
    private val accountRepository: AccountRepository,
    private val registrationRepository: RegistrationRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {

    /**
     * All screen state lives in this one flow; every change goes through update with copy, and the
     * UI observes only the read-only uiState.
     */
    private val _uiState = MutableStateFlow(OtherInfoUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Called on success: it hides the spinner and sets kycDetailSaved, the flag the UI can react
     * to once the save is done.
     */
    private fun setLoading() {
        _uiState.update { state ->
            state.copy(
                showLoading = false,
                kycDetailSaved = true
            )
        }
    }

    /**
     * A null message is stored as is, so in that case the UI gets no general error text.
     */
    private fun setError(message: String?) {
        _uiState.update { state ->
            state.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }

    /**
     * Reads one snapshot of the fields first, then writes every error in two updates, so an error
     * left from an earlier check is cleared once its field passes. isValid only ever moves from
     * true to false, so it stays correct even if update reruns a lambda.
     */
    fun validateForm(): Boolean {
        val sourceOfIncome = _uiState.value.incomeSource
        val occupation = _uiState.value.occupation
        val businessNature = _uiState.value.businessNature
        val incomeBracket = _uiState.value.incomeBracket

        val question1 = _uiState.value.question1Answer ?: null
        val question2 = _uiState.value.question2Answer ?: null
        val question3 = _uiState.value.question3Answer ?: null

        var isValid = true

        _uiState.update { state ->
            state.copy(
                question1ErrorMessage = if (question1 == null) {
                    isValid = false
                    "Please select answer for question 1"
                } else null,

                question2ErrorMessage = if (question2 == null) {
                    isValid = false
                    "Please select answer for question 2"
                } else null,

                question3ErrorMessage = if (question3 == null) {
                    isValid = false
                    "Please select answer for question 3"
                } else null,
            )
        }

        _uiState.update { state ->
            state.copy(
                incomeSourceErrorMessage = if (sourceOfIncome == null){
                    isValid = false
                    "Please select source of income."
                } else null,

                occupationErrorMessage = if (sourceOfIncome == IncomeSource.IncomeSourceEmployed && occupation == null){
                    isValid = false
                    "Please select occupation."
                } else null,

                businessNatureError = if (sourceOfIncome == IncomeSource.IncomeSourceSelfEmployed && businessNature == null){
                    isValid = false
                    "Please select nature of business."
                } else null,
                incomeBracketErrorMessage = if (incomeBracket == null){
                    isValid = false
                    "Please select income bracket"
                } else null,
            )
        }



        return isValid
    }

    /**
     * Clears only the general errorMessage; per-field error messages stay until their setter or
     * the next validateForm.
     */
    fun resetErrors() {
        _uiState.update {
           it.copy(errorMessage = null)
        }
    }

    /**
     * Each of the three answer setters stores one question's answer and drops its error, so the
     * message disappears as soon as the user picks.
     */
    fun setConsent(consent: Boolean) {
        _uiState.update {
           it.copy(question1Answer = consent,question1ErrorMessage = null)
        }
    }

    fun setEmployed(employed: Boolean) {
        _uiState.update {
           it.copy(question2Answer = employed,question2ErrorMessage = null)
        }
    }

    fun setSelfEmployed(selfEmployed: Boolean) {
        _uiState.update {
           it.copy(question3Answer = selfEmployed,question3ErrorMessage = null)
        }
    }

     /**
      * Collects the save flow to completion. Loading shows the spinner. Success and failure hide
      * it. ApiResultError takes the server error's message, and any other result takes the throwable's
      * message.
      */
     suspend fun submitKycInfo(
         params: KycAdditionalInfoParams
     ){
         // collect suspends until the repository's flow ends, so the caller's coroutine stays in
         // submitKycInfo until the last result has been handled.
         registrationRepository.saveKycAdditionalInfo(
             params
         ).collect { response ->
             when(response){
                 is ApiResult.Success -> setLoading()
                 is ApiResult.ApiResultError -> setError(response.data?.message)
                 is ApiResult.Loading -> _uiState.update { it.copy(showLoading = true) }
                 else ->  setError(response.error?.message)
             }
         }
     }
    fun saveKycDetails() {
        // Nothing is saved when any field fails; the errors written by validateForm are all the
        // user sees.
        if (!validateForm()) return
        val peps = Pep(
            question1 = _uiState.value.question1Answer,
            question2 = _uiState.value.question2Answer,
            question3 =  _uiState.value.question3Answer
        )

        val means = Means(
            businessNature = _uiState.value.businessNature ?: "",
            incomeBracket = (_uiState.value.incomeBracket ?: "").replace("\u20b1", ""), // Clean numeric value
            incomeSource = _uiState.value.incomeSource?.label,
            occupation = _uiState.value.occupation ?: ""
        )
        // Until the save flow emits Loading, nothing here sets showLoading, so no spinner appears
        // while the saves and lookups run.
        viewModelScope.launch {
            try {
                // 1. Save the PEP and means details
                registrationRepository.savePep(peps)
                registrationRepository.saveMeans(means)

                // 2. Fetch all required data and assign to local variables
                val natureOfWorkResponse = registrationRepository.getNatureOfWork().first()
                val barangaysResponse = registrationRepository.getBarangays().first()
                val sourcesOfFundsResponse = registrationRepository.getSourcesOfFunds().first()
                val provincesResponse = registrationRepository.getProvinces().first()
                val purposesOfAccountResponse = registrationRepository.getPurposesOfAccount().first()
                val occupationsResponse = registrationRepository.getOccupations().first()
                // The lookups run one after another, and their results are passed below by
                // position, so the argument order must follow the KycAdditionalInfoParams
                // constructor.
                val pepTypesResponse = registrationRepository.getPepTypes().first()

                //3. Construct the final parameters object using the fetched data
                val kycAdditionalInfoParams = KycAdditionalInfoParams(
                    provincesResponse,
                    natureOfWorkResponse,
                    barangaysResponse,
                    pepTypesResponse,
                    occupationsResponse,
                    purposesOfAccountResponse,
                    sourcesOfFundsResponse
                )

                submitKycInfo(
                    kycAdditionalInfoParams
                )

            } catch (e: Exception) {
                // Any exception from the saves, lookups or submit ends here; it hides the spinner
                // and uses a fixed message when the exception carries none.
                _uiState.update { it.copy(showLoading = false, errorMessage = e.message ?: "Failed to save means info") }
            }
        }
    }

    /**
     * Like the answer setters, each field setter clears only its own error.
     */
    fun setOccupation(value: String) {
        _uiState.update {
           it.copy(occupation = value,occupationErrorMessage = null)
        }
    }

    fun setNatureOfBusiness(value: String) {
        _uiState.update {
           it.copy(businessNature = value,businessNatureError = null)
        }
    }

    /**
     * Changing the source does not clear occupation or business nature errors; those are
     * recomputed on the next validateForm.
     */
    fun setSourceOfIncome(value: IncomeSource) {
        _uiState.update {
           it.copy(incomeSource = value,incomeSourceErrorMessage = null)
        }
    }

    fun setIncomeBracket(value: String) {
        _uiState.update {
           it.copy(incomeBracket = value,incomeBracketErrorMessage = null)
        }
    }
}
