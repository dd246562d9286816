/*
 * Runs the view-model side of a KYC registration screen, keeping screen state in a StateFlow and
 * one-off UI effects (select a transaction, navigate) in a SharedFlow. On construction it collects
 * the customer profile; a saved profile emits an internal event that loads the wallet document
 * listing the ID choices. After the user picks an ID and answers the two yes/no questions,
 * initializeDrabelio sends the request, and its response emits a second internal event that runs
 * initializeAccountKyc, whose success emits the Select effect. startResultPolling later fetches
 * the check result and maps it to a KycVerificationResult. Every repository flow is handled the
 * same way: Loading sets a flag, Success is passed on, and both error kinds become messages.
 */
package com.bridetix.puregold.shared.ui.screen.registration.kyc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.lorbeto.DeviceSettings
import app.lorbeto.KycMetaInfoProvider
import app.lorbeto.KycLauncher

import app.telemetry.ConfigSource
import platform.PlatformInfo

import api.endpoints.ApiResult

import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

import com.bridetix.puregold.shared.global.data.model.params.auth.registration.InitializeAccountKycParams
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Citizenship
import com.bridetix.puregold.shared.global.data.model.params.kyc.InitializeDrabelioParams
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.InitializeDrabelioResponse
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.CardID
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.document.WalletDocument
import com.bridetix.puregold.shared.global.data.model.response.kyc.drabelio.result.CheckDrabelioKycResultResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.kyc.KycRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.ui.navigation.RoutePersonalInfo
import com.bridetix.puregold.shared.ui.screen.registration.result.KycVerificationResult

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Public entry points that do network work launch in viewModelScope, so their collection is
 * cancelled when the ViewModel is cleared.
 */
class KycViewModel(
    private val metaInfo: KycMetaInfoProvider,
    private val kycRepository: KycRepository,
    private val accountRepository: AccountRepository,
    private val registrationRepository: RegistrationRepository,
    private val loginRepository: LoginRepository,
    private val tokenRepository: TokenRepository,
    private val realDb: ConfigSource,
    private val kyc: KycLauncher,
) : ViewModel() {
    /**
     * Same instance as the constructor's kyc, handed out unchanged by getKyc.
     */
    private val kycScreenEntry: KycLauncher = kyc

    /**
     * All changes go through update, which applies each lambda against the latest value, so
     * overlapping coroutines do not overwrite each other's fields.
     */
    private val stateFlow = MutableStateFlow(KycVerificationUIState())
    val uiState: StateFlow<KycVerificationUIState> = stateFlow.asStateFlow()

    /**
     * No replay and no buffer: an effect emitted while no UI collector is subscribed is dropped,
     * and emit suspends until the current subscribers have taken it.
     */
    private val effectFlow = MutableSharedFlow<KycEffect>()
    val effects: SharedFlow<KycEffect> = effectFlow.asSharedFlow()

    /**
     * Internal events that chain one step to the next; only observeNavigationEvents collects them,
     * and init launches that collector before the profile observer.
     */
    private val navigationEvents = MutableSharedFlow<KycProcess>()

    init {
        observeNavigationEvents()
        observeAccountState()
    }

    private fun observeNavigationEvents() {
        viewModelScope.launch {
            // Events are handled one at a time, but each branch only launches a new coroutine, so
            // the collector is ready for the next event without waiting on the network call.
            navigationEvents.collect { kycProcess ->
                when (kycProcess) {
                    KycProcess.ProcessGetIDOptions ->
                        restartVerification()

                    is KycProcess.ProcessPreInitializeKyc ->
                        startAccountKyc(
                            kycProcess.transactionId,
                            kycProcess.clientCfg,
                        )
                }
            }
        }
    }

    /**
     * Errors from this flow go to accountDetailError, not errorMessage, so the screen can tell a
     * failed profile load from a failed KYC step.
     */
    fun observeAccountState() {
        viewModelScope.launch {
            accountRepository.observeCustomerProfile().collect { result ->
                when (result) {
                    is ApiResult.Loading ->
                        stateFlow.update { it.copy(loadingAccountDetail = true) }

                    is ApiResult.Success ->
                        handleCustomerAccount(result.data?.data)

                    is ApiResult.ApiResultError ->
                        updateMessage(result.data?.message)

                    else ->
                        updateMessage(result.error?.message)
                }
            }
        }
    }

    /**
     * Stores the chosen ID and recomputes enableContinue from the two flags; a flag that is still
     * null counts as false.
     */
    fun selectCardId(selectedId: CardID?) {
        stateFlow.update {
            it.copy(
                selectedID = selectedId,
                enableContinue = it.filipinoCitizen == true && it.philippineResident == true,
            )
        }
    }

    /**
     * Clears both loading flags, so a spinner started by any flow stops when the error is shown.
     */
    fun showError(message: String?) {
        stateFlow.update {
            it.copy(
                showLoading = false,
                errorMessage = message,
                loadingAccountDetail = false,
            )
        }
    }

    /**
     * Touches only the card-list sub-state, leaving the screen-wide error and loading fields as
     * they are.
     */
    fun showWalletError(message: String?) {
        stateFlow.update {
            it.copy(
                cardListState =
                    it.cardListState.copy(
                        loading = false,
                        error = message,
                    ),
            )
        }
    }

    private fun updateMessage(message: String?) {
        stateFlow.update {
            it.copy(
                showLoading = false,
                loadingAccountDetail = false,
                accountDetailError = message,
            )
        }
    }

    /**
     * Status "429" (HTTP Too Many Requests) becomes the MaxAttemptsReached result; any other
     * status, including null, only shows the message.
     */
    fun handleInitializeError(
        status: String?,
        message: String?,
    ) {
        when (status) {
            "429" ->
                stateFlow.update {
                    it.copy(
                        kycResult = KycVerificationResult.MaxAttemptsReached.instance,
                        showLoading = false,
                    )
                }

            else -> showError(message)
        }
    }

    fun clearMessage() {
        // Clears the account first, then logs out and clears tokens, in that order, inside one
        // coroutine.
        viewModelScope.launch {
            accountRepository.clearAccount()
            loginRepository.clearSession()
            tokenRepository.clearTokens()
        }
    }

    /**
     * Example: resident already true and an ID selected, then setFilipinoCitizen(true) gives
     * enableContinue true; setFilipinoCitizen(false) turns it back to false.
     */
    fun setFilipinoCitizen(value: Boolean) {
        stateFlow.update {
            it.copy(
                filipinoCitizen = value,
                enableContinue = it.philippineResident == true && value && it.selectedID != null,
            )
        }
    }

    fun setPhilippineResident(value: Boolean) {
        stateFlow.update {
            it.copy(
                philippineResident = value,
                enableContinue =
                    it.filipinoCitizen == true &&
                        value &&
                        it.selectedID != null,
            )
        }
    }

    fun clearErrorMessage() {
        stateFlow.update {
            it.copy(errorMessage = null)
        }
    }

    /**
     * Dropping kycResult clears whichever result or error outcome the screen is showing.
     */
    fun resetErrorState() {
        stateFlow.update {
            it.copy(kycResult = null)
        }
    }

    fun getKyc(): KycLauncher = kycScreenEntry

    /**
     * Both flags are read before launching, so the values saved are the ones at call time even if
     * the user changes them while the call runs.
     */
    fun submitCitizenship() {
        val filipinoCitizen = stateFlow.value.filipinoCitizen
        val philippineResident = stateFlow.value.philippineResident

        viewModelScope.launch {
            try {
                registrationRepository.saveCitizenship(
                    Citizenship(
                        filipinoCitizen = filipinoCitizen,
                        phResident = philippineResident,
                    ),
                )
            } catch (exception: Exception) {
                // Any exception from the save is replaced by this fixed text; the exception's own
                // message is not shown.
                showError("Failed to save citizenship. Please try again.")
            }
        }
    }

    /**
     * State is written before the effect is emitted, so a collector reacting to Select already
     * sees the matching clientCfg in uiState.
     */
    suspend fun emitDrabelioInitialized(
        transactionId: String,
        clientCfg: String,
    ) {
        stateFlow.update {
            it.copy(
                transactionId = transactionId,
                clientCfg = clientCfg,
                showLoading = false,
            )
        }

        effectFlow.emit(KycEffect.Select(transactionId))
    }

    /**
     * The Verified result is stored in every case; the navigation effect follows only when both
     * answers are true, otherwise the result stays on this screen.
     */
    suspend fun navigateIfVerified(transactionId: String) {
        stateFlow.update {
            it.copy(
                transactionId = transactionId,
                loadingAccountDetail = false,
                kycResult = KycVerificationResult.Verified.instance,
            )
        }

        val philippineResident = stateFlow.value.philippineResident
        val filipinoCitizen = stateFlow.value.filipinoCitizen

        if (
            philippineResident == true &&
            filipinoCitizen == true
        ) {
            effectFlow.emit(
                KycEffect.Navigate(RoutePersonalInfo),
            )
        }
    }

    /**
     * Called for each Loading emission inside fetchWalletDocument's collect, so the one-second
     * delay also holds back handling of the flow's next emission.
     */
    suspend fun retryAfterDelay() {
        val retryDelayMillis: Long = 1000

        stateFlow.update {
            it.copy(
                cardListState = it.cardListState.copy(loading = true),
            )
        }

        delay(retryDelayMillis)
    }

    /**
     * A null response saves nothing, and userID becomes the text "null" because toString on a null
     * value gives that string; the event is emitted in either case.
     */
    suspend fun handleCustomerAccount(data: GetCustomerAccountResponse?) {
        data?.let { responseData ->
            accountRepository.saveCustomerAccount(responseData)
        }
        stateFlow.update {
            it.copy(
                userID = data?.entityId.toString(),
                loadingAccountDetail = false,
            )
        }
        navigationEvents.emit(KycProcess.ProcessGetIDOptions)
    }

    /**
     * The result is trimmed and lowercased before comparison, so " VERIFIED " would match a key
     * "verified"; a missing or unmatched result goes to updateResultStatus.
     */
    suspend fun handleCheckResult(transactionId: String, response: CheckDrabelioKycResultResponse?) {
        val ekycResult = response?.ekycResult?.trim() ?: ""
        registrationRepository.saveEmailAddress(transactionId)
        when {
            ekycResult.lowercase() == KycVerificationResult.Verified.instance.key ->
                navigateIfVerified(transactionId)

            ekycResult.lowercase() == KycVerificationResult.PendingReview.instance.key ->
                handleSpoofResult(transactionId, response)

            else ->
                updateResultStatus(response)
        }
    }

    /**
     * The transaction id comes from state, not from the response; with none stored the result is
     * cleared.
     */
    suspend fun updateResultStatus(response: CheckDrabelioKycResultResponse?) {
        val ekycResultDoc = response?.extIdInfo?.ekycResultDoc
        val ekycResultFace = response?.extFaceInfo?.ekycResultFace
        val transactionId = stateFlow.value.transactionId

        stateFlow.update {
            it.copy(
                loadingAccountDetail = false,
                // Without a transaction there is no result to show.
                kycResult =
                    if (transactionId.isNullOrEmpty()) {
                        null
                    } else {
                        // Checked in order, so a failed document wins over a failed face check
                        // when both are reported.
                        when {
                            ekycResultDoc == KycVerificationResult.Status.FailedStatus.instance.code ->
                                KycVerificationResult.IdDocumentFailed.instance

                            ekycResultFace == KycVerificationResult.Outcome.FailedOutcome.instance.code ->
                                KycVerificationResult.LivelinessFailed.instance

                            else ->
                                KycVerificationResult.KycNotCompleted.instance
                        }
                    },
            )
        }
    }

    /**
     * Each emission is handled in turn; a Success fills the card list, and either error kind only
     * marks the list as failed.
     */
    suspend fun fetchWalletDocument() {
        kycRepository.getDrabelioStatus().collect { result ->
            when (result) {
                is ApiResult.Loading ->
                    retryAfterDelay()

                is ApiResult.Success ->
                    applyWalletDocument(result.data?.data)

                is ApiResult.ApiResultError ->
                    showWalletError(result.data?.message)

                else ->
                    showWalletError(result.error?.message)
            }
        }
    }

    /**
     * Null entries in the card list are dropped; a null document sets both the list and the
     * service level to null.
     */
    fun applyWalletDocument(data: WalletDocument?) {
        stateFlow.update {
            it.copy(
                cardListState =
                    it.cardListState.copy(
                        loading = false,
                        cardIDList = data?.cardID?.filterNotNull(),
                    ),
                serviceLevel = data?.serviceLevel,
            )
        }
    }

    /**
     * Only a Success moves on, by emitting the Select effect; both error kinds only show the
     * message.
     */
    suspend fun initializeAccountKyc(
        transactionId: String,
        clientCfg: String,
    ) {
        registrationRepository
            .initializeAccountKyc(
                InitializeAccountKycParams(
                    transactionId = transactionId,
                ),
            ).collect { result ->
                when (result) {
                    is ApiResult.Loading ->
                        stateFlow.update {
                            it.copy(showLoading = true)
                        }

                    is ApiResult.Success ->
                        emitDrabelioInitialized(transactionId, clientCfg)

                    is ApiResult.ApiResultError ->
                        showError(result.data?.message)

                    else ->
                        showError(result.error?.message)
                }
            }
    }

    /**
     * Example: document status pending, recapture "Y", material "N" gives IdDocumentFailed; a
     * document status other than pending gives PendingReview whatever the checks say.
     */
    suspend fun handleSpoofResult(transactionId: String, response: CheckDrabelioKycResultResponse?) {
        val ekycResultDoc = response?.extIdInfo?.ekycResultDoc
        val screenRecaptureCheck = response?.extIdInfo?.spoofResult?.sCREENRECAPTURECHECK
        val materialCheck = response?.extIdInfo?.spoofResult?.mATERIALCHECK

        // A failed recapture or material check marks the ID document as failed.
        val resultStatus =
            when {
                // Either check counts only when the document status is pending.
                ekycResultDoc == KycVerificationResult.Status.PendingStatus.instance.code &&
                        (screenRecaptureCheck == "N" || materialCheck == "N") ->
                    KycVerificationResult.IdDocumentFailed.instance

                else -> KycVerificationResult.PendingReview.instance
            }

        stateFlow.update {
            it.copy(
                loadingAccountDetail = false,
                transactionId = transactionId,
                kycResult = resultStatus,
            )
        }

        // Same navigation rule as navigateIfVerified: both answers must be true before the screen
        // moves on.
        val philippineResident = stateFlow.value.philippineResident
        val filipinoCitizen = stateFlow.value.filipinoCitizen

        if (
            philippineResident == true &&
            filipinoCitizen == true
        ) {
            effectFlow.emit(
                KycEffect.Navigate(RoutePersonalInfo),
            )
        }
    }

    /**
     * Success is passed to handleCheckResult with the same transactionId used for the request.
     */
    suspend fun fetchDrabelioResult(transactionId: String) {
        kycRepository.getDrabelioResult(transactionId).collect { result ->
            when (result) {
                is ApiResult.Loading ->
                    stateFlow.update {
                        it.copy(loadingAccountDetail = true)
                    }

                is ApiResult.Success ->
                    handleCheckResult(transactionId, result.data?.data)

                is ApiResult.ApiResultError ->
                    showError(result.data?.message)

                else ->
                    showError(result.error?.message)
            }
        }
    }

    /**
     * Missing fields become empty strings, which are stored and still forwarded to the account KYC
     * step.
     */
    suspend fun handleDrabelioInitResponse(data: InitializeDrabelioResponse?) {
        val transactionId = data?.transactionId ?: ""
        val clientCfg = data?.clientCfg ?: ""

        registrationRepository.saveEmailAddress(transactionId)
        stateFlow.update {
            it.copy(
                transactionId = transactionId,
                clientCfg = clientCfg,
                showLoading = false,
            )
        }

        // The collector in observeNavigationEvents turns this event into startAccountKyc, so
        // account KYC starts in its own coroutine.
        navigationEvents.emit(
            KycProcess.ProcessPreInitializeKyc(
                transactionId = transactionId,
                clientCfg = clientCfg,
            ),
        )
    }

    /**
     * The try block also covers the collect below, so an exception thrown while handling a
     * response ends up in showError too.
     */
    suspend fun initializeDrabelio() {
        try {
            val operationId = metaInfo.getMetaInfo()
            val deviceId = DeviceSettings.deviceId()

            // The device id is sent in v on every platform except iOS, where v is null.
            val deviceType =
                when {
                    PlatformInfo.platform != "iOS" -> deviceId
                    else -> null
                }

            // docType and serviceLevel come from the current state, so an ID must already be
            // selected and the wallet document loaded, or these fields go out as null.
            val params =
                InitializeDrabelioParams(
                    docType = stateFlow.value.selectedID?.code,
                    metaInfo = operationId,
                    serviceLevel = stateFlow.value.serviceLevel,
                    v = deviceType,
                )

            kycRepository.initializeDrabelio(params).collect { result ->
                when (result) {
                    is ApiResult.Loading ->
                        stateFlow.update {
                            it.copy(showLoading = true)
                        }

                    is ApiResult.Success ->
                        handleDrabelioInitResponse(result.data?.data)

                    is ApiResult.ApiResultError ->
                        handleInitializeError(
                            status = result.data?.status,
                            message = result.data?.message,
                        )

                    else ->
                        showError(result.error?.message)
                }
            }
        } catch (exception: Exception) {
            showError(
                exception.message ?: "An unexpected error occurred.",
            )
        }
    }

    /**
     * This and the next three functions only launch their suspend counterparts in viewModelScope,
     * so the UI can call them without a coroutine.
     */
    fun startResultPolling(transactionId: String) {
        viewModelScope.launch {
            fetchDrabelioResult(transactionId)
        }
    }

    fun restartVerification() {
        viewModelScope.launch {
            fetchWalletDocument()
        }
    }

    fun launchDrabelioInitialization() {
        viewModelScope.launch {
            initializeDrabelio()
        }
    }

    fun startAccountKyc(transactionId: String, clientCfg: String) {
        viewModelScope.launch {
            initializeAccountKyc(transactionId, clientCfg)
        }
    }
}
