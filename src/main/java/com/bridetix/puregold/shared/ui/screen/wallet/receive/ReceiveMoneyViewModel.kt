/*
 * Loads the stored customer account and login session when the view model is created and fills the
 * screen state with name, shortened wallet number, email and wallet id. It then requests a
 * recipient QR code. Every result goes into one MutableStateFlow that the screen reads through
 * stateFlow. The code request reads its parameters from that state, so it must run after the
 * account fields are stored.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.receive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridetix.puregold.shared.global.data.model.params.wallet.GeneratePWalletRecipientCodeParams
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import api.endpoints.ApiResult
import app.util.abbreviateName
import app.util.getAttributeValue
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository

class ReceiveMoneyViewModel(
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val pWalletRepository: WalletRepository
) : ViewModel() {

    /**
     * Each change goes through update with copy, so fields not named in a branch keep their
     * values.
     */
    private val uiState = MutableStateFlow(ReceiveMoneyUIState())

    val stateFlow = uiState.asStateFlow()

    init {
        // Runs once for each view model instance.
        loadAccountDetails()
    }

    /**
     * Builds its parameters from uiState, not from arguments, so it needs loadAccountDetails to
     * have stored email and walletId first.
     */
    private suspend fun generateRecipientCode() {
        val generateRecipientCodeParams = GeneratePWalletRecipientCodeParams(
            amounts = uiState.value.receiveMoneyAmount?.toDouble(),
            email = uiState.value.email,
            walletId = uiState.value.walletId
        )
        // Loading shows the spinner, Success stores the QR code, and both error branches hide the
        // spinner and keep a message.
        pWalletRepository.generatePWalletRecipientCode(generateRecipientCodeParams)
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val baseResponse = result.data
                        val generatePWalletRecipientCodeResponse =
                            baseResponse
                                ?.data

                        uiState.update {
                            it.copy(
                                qrCode = generatePWalletRecipientCodeResponse
                                    ?.qrCode,
                                showLoading = false
                            )
                        }
                    }

                    is ApiResult.ApiResultError -> {
                        uiState.update {
                            it.copy(
                                showLoading = false,
                                errorMessage = result.data?.message
                            )
                        }
                    }

                    is ApiResult.Loading -> uiState.update {
                        it.copy(
                            showLoading = true
                        )
                    }

                    else -> {
                        // Unlike the branch above, which reads the response body, this branch uses
                        // the thrown error's message.
                        uiState.update {
                            it.copy(
                                showLoading = false,
                                errorMessage = result.error?.message
                            )
                        }
                    }
                }
            }
    }

    private fun loadAccountDetails() {
        viewModelScope.launch {
            // Each async is awaited right after it starts, so the account and login lookups run
            // one after the other, each taking only its flow's first value.
            val customerAccountDeferred = async {
                accountRepository.observeStoredCustomerAccount()
                    .first()
            }

            val customerAccount = customerAccountDeferred
                .await()

            // The login session is only requested once the account has been loaded
            val loginSessionDeferred = async {
                loginRepository.observeLogin()
                    .first()
            }

            val loginSession = loginSessionDeferred
                .await()

            val userAttributes = loginSession
                ?.userAttributes
            val firstName = customerAccount
                ?.firstName
            val lastName = customerAccount
                ?.lastName

            // A null first name or walletId becomes an empty string before abbreviateName;
            // lastName is passed as it is, possibly null.
            uiState.update {
                it.copy(
                    accountName = "${(firstName ?: "").abbreviateName(true)} ${lastName.abbreviateName(
                        false
                    )}",
                    accountNo = (customerAccount
                            ?.walletId ?: "").abbreviateName(true),
                    email = userAttributes?.let { it.getAttributeValue("email")?.toString() },
                    walletId = customerAccount?.walletId  ?: ""
                )
            }

            // Collect suspends until the repository flow completes.
            generateRecipientCode()
        }
    }
}
