/*
 * Keeps the account screen's UI state in one state flow and fills it from several repositories. On
 * creation it writes a version label and starts long-running collectors. One collector fetches the
 * remote customer profile, tracks its loading and error state, and saves a successful result. Two
 * others read the login session for the email and the stored customer account for the name, mobile
 * number and change-password flag. generateOtp takes the mobile number from the current state, so
 * it relies on the stored-account collector having already emitted. logout clears the repositories
 * one after another and then calls back.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import app.lorbeto.AppVersionInfo
import app.util.getAttributeValue
import com.bridetix.puregold.shared.global.data.model.params.otp.GenerateOtpParams
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.otp.GenerateOtpResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.otp.OtpRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screens read only uiState; every change goes through mutableState.update, which swaps in a
 * copied AccountUIState.
 */
class AccountViewModel(
    private val appVersion: AppVersionInfo,
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val membershipRepository: MembershipRepository,
    private val otpRepository: OtpRepository,
    private val pwalletRepository: WalletRepository,
    private val tokenRepository: TokenRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(AccountUIState())
    val uiState = mutableState.asStateFlow()

    /**
     * The collectors run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        setVersionInfo()
        observeCustomerAccount()
        observeProfile()
    }

    /**
     * For example, versionName "1.2.0" and buildNumber "45" give "Version 1.2.0 - 45".
     */
    private fun setVersionInfo() = mutableState.update {
        it.copy(
            versionInfo = "Version ${appVersion.versionName()} - ${appVersion.buildNumber()}"
        )
    }

    /**
     * ApiResultError is read for a server message in its BaseResponse body, while Error is read
     * for its throwable's message; every branch except Loading sets loadingAccount back to false.
     */
    private fun observeCustomerAccount() = viewModelScope.launch {
        accountRepository.observeCustomerProfile().collect { apiResult ->
            when (apiResult) {
                is ApiResult.ApiResultError<*> -> {
                    mutableState.update {
                        it.copy(
                            errorMessage = (apiResult.data as? BaseResponse<*>)?.message,
                            loadingAccount = false
                        )
                    }
                }

                is ApiResult.Error -> {
                    mutableState.update {
                        it.copy(
                            errorMessage = apiResult.error?.message,
                            loadingAccount = false
                        )
                    }
                }

                is ApiResult.Loading -> {
                    mutableState.update {
                        it.copy(loadingAccount = true)
                    }
                }

                is ApiResult.Success<*> -> {
                    // If the body is not a BaseResponse or its data is not a
                    // GetCustomerAccountResponse, nothing is saved, but loading is still cleared.
                    val baseResponse = apiResult.data as? BaseResponse<*>
                    val responseData = baseResponse?.data as? GetCustomerAccountResponse

                    responseData?.let { accountRepository.saveCustomerAccount(it) }
                    mutableState.update {
                        it.copy(
                            loadingAccount = false
                        )
                    }
                }
            }
        }
    }

    private fun observeProfile() {
        viewModelScope.launch {
            // Each collector has its own child launch so both run at once; collecting them one
            // after another in a single coroutine would keep the second waiting while the first
            // flow stays open.
            launch {
                loginRepository.observeLogin().collect { response ->
                    if (response != null) {
                        // A null login emission is skipped, so email keeps its last value.
                        val email = (response.userAttributes ?: emptyList()).getAttributeValue(
                            "email"
                        ) as String?
                        mutableState.update {
                            it.copy(email = email)
                        }
                    }

                }
            }
            launch {
                accountRepository.observeStoredCustomerAccount().collect { response ->
                    if (response != null) {
                        // Each name is lowercased and then has its first letter capitalised, so
                        // "jUAN" becomes "Juan". A null part becomes empty, so a missing first
                        // name gives a leading space, as in " Cruz".
                        val firstName = (response.firstName ?: "")
                            .lowercase()
                            .replaceFirstChar { it.uppercase() }
                        val lastName = (response.lastName ?: "")
                            .lowercase()
                            .replaceFirstChar { it.uppercase() }
                        mutableState.update {
                            it.copy(
                                fullName = "$firstName $lastName",
                                mobileNo = response.mobileNumber,
                                showChangePassword = response.createdIn == "Default Store View",
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The clears run in order inside one coroutine, so onClear runs only after all of them finish;
     * if one throws, the later steps and onClear do not run.
     */
    fun logout(onClear: () -> Unit) {
        viewModelScope.launch {

            accountRepository.clearAccount()
            pwalletRepository.clearWallet()

            // clear user tokens
            tokenRepository.clearTokens()
            tokenRepository.clearAdminTokens()

            // clear membership
            membershipRepository.unlinkLoyaltyCard()

            // clear session
            loginRepository.clearSession()

            onClear()
        }
    }

    /**
     * Only the error is cleared; the loading flags and profile fields keep their values.
     */
    fun resetState() {
        mutableState.update {
            it.copy(
                errorMessage = null,
            )
        }
    }

    fun generateOtp(onOtpGenerated: (refCode: String) -> Unit) {
        viewModelScope.launch {
            // The number is read when the coroutine starts, so it is whatever mobileNo the state
            // holds at that moment.
            val params = GenerateOtpParams(
                attribute = "mobile",
                value = mutableState.value.mobileNo
            )

            otpRepository.generateOtp(params).collect { apiResult ->
                when (apiResult) {
                    is ApiResult.ApiResultError<*> -> {
                        mutableState.update {
                            it.copy(
                                showLoading = false,
                                errorMessage = (apiResult.data as? BaseResponse<*>)?.message
                            )
                        }
                    }

                    is ApiResult.Error -> {
                        mutableState.update {
                            it.copy(
                                showLoading = false,
                                errorMessage = apiResult.error?.message
                            )
                        }
                    }

                    is ApiResult.Loading -> {
                        mutableState.update { it.copy(showLoading = true) }
                    }

                    is ApiResult.Success<*> -> {
                        // Loading is cleared first. The callback fires only for a non-null
                        // refcode, so a success without a refcode simply stops the spinner and
                        // sets no error message.
                        mutableState.update { it.copy(showLoading = false) }
                        val baseResponse = apiResult.data as? BaseResponse<*>
                        val responseData = baseResponse?.data as? GenerateOtpResponse
                        val refcode = responseData?.refcode
                        if (refcode != null) onOtpGenerated(refcode)
                    }
                }
            }
        }
    }

}
