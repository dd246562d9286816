/*
 * Holds the policy screen's state and fills it from one of four document sources. selectPolicy
 * records the chosen PolicyType, then launches loadPolicy, which dispatches to a fetch method that
 * collects a result flow. Each emission goes to showLoading, setContent or setErrorMessage, the
 * only writers of the MutableStateFlow exposed read-only as uiState. The first two fetches use
 * GuidelineRepository and ApiResult; the wallet fetches use WalletPoliciesUseCases and
 * AuthUiState.
 */
package com.bridetix.puregold.shared.ui.screen.policies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.global.domain.usecase.wallet.policies.WalletPoliciesUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.wallet.response.GetWalletPrivacyPolicyResponse
import app.wallet.response.GetWalletTermsAndConditionsResponse
import state.AuthUiState

class PoliciesViewModel(
    private val repository: GuidelineRepository,
    private val walletPolicies: WalletPoliciesUseCases
) : ViewModel() {

    /**
     * Starts from all defaults: not loading, no content, no error and no policy selected.
     */
    private val mutableState = MutableStateFlow(TermsAndPolicyUIState())
    val uiState: StateFlow<TermsAndPolicyUIState> = mutableState.asStateFlow()

    /**
     * Suspends until the chosen source's flow completes, because each fetch collects it to the
     * end.
     */
    suspend fun loadPolicy(type: PolicyType) {
        when (type) {
            PolicyType.TermsAndConditions -> fetchTermsAndConditions()
            PolicyType.PrivacyPolicy -> fetchPrivacyPolicy()
            PolicyType.PWalletTermsAndConditions -> fetchPWalletTermsAndConditions()
            PolicyType.PWalletPrivacyPolicy -> fetchPWalletPrivacyPolicy()
        }
    }

    // regular policies
    suspend fun fetchPrivacyPolicy() {
        // Every emission updates state in turn, so Loading followed by Success sets the flag and
        // then clears it while setting the text.
        repository.getCachedFaqs().collect { data ->
            when (data) {
                ApiResult.Loading -> showLoading()
                is ApiResult.Success -> setContent(data.data?.data?.content)
                is ApiResult.Error -> setErrorMessage(data.data?.message)
                else -> setErrorMessage(data.error?.message)
            }
        }
    }

    suspend fun fetchTermsAndConditions() {
        repository.getTermsAndConditions().collect { data ->
            when (data) {
                ApiResult.Loading -> showLoading()
                is ApiResult.Success -> setContent(data.data?.data?.content)
                is ApiResult.Error -> setErrorMessage(data.data?.message)
                else -> setErrorMessage(data.error?.message)
            }
        }
    }

    // wallet policies
    suspend fun fetchPWalletPrivacyPolicy() {
        // The payload is cast with as?, so a payload of another type gives null content instead of
        // throwing.
        walletPolicies.getPrivacyPolicy.execute().collect { data ->
            when (data) {
                is AuthUiState.AuthLoading -> setContent((data.payload.data as? GetWalletPrivacyPolicyResponse)?.content)
                is AuthUiState.LoadingResult -> showLoading()
                is AuthUiState.AuthError -> setErrorMessage(data.payload.message)
                else -> setErrorMessage((data as? AuthUiState.ErrorResult)?.payload?.message)
            }
        }
    }

    suspend fun fetchPWalletTermsAndConditions() {
        walletPolicies.getTermsAndConditions.execute().collect { data ->
            when (data) {
                is AuthUiState.AuthLoading -> setContent((data.payload.data as? GetWalletTermsAndConditionsResponse)?.content)
                is AuthUiState.LoadingResult -> showLoading()
                is AuthUiState.AuthError -> setErrorMessage(data.payload.message)
                else -> setErrorMessage((data as? AuthUiState.ErrorResult)?.payload?.message)
            }
        }
    }


    /**
     * Clears the loading flag and replaces content; errorMessage keeps whatever an earlier call
     * set.
     */
    fun setContent(content: String?) {
        mutableState.update { old ->
            old.copy(loadingPolicies = false, content = content)
        }
    }

    /**
     * The selection is stored before loading starts, so it is visible before any result arrives;
     * the launched job is cancelled when the ViewModel is cleared.
     */
    fun selectPolicy(value: PolicyType) {
        mutableState.update { old ->
            old.copy(state = value)
        }
        viewModelScope.launch {
            loadPolicy(value)
        }
    }

    /**
     * Like setContent, but sets the message and keeps any earlier content.
     */
    fun setErrorMessage(message: String?) {
        mutableState.update { old ->
            old.copy(loadingPolicies = false, errorMessage = message)
        }
    }

    /**
     * Sets only the flag; content and errorMessage stay until replaced.
     */
    fun showLoading() {
        mutableState.update { old ->
            old.copy(loadingPolicies = true)
        }
    }
}
