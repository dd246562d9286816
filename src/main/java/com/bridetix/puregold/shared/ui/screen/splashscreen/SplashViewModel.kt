/*
 * Runs the app's startup sequence behind the splash screen and decides where the user lands: the
 * guest landing page, the dashboard, PIN creation, password setup or a notice dialog. Each step
 * emits a SplashStartupStep on an internal flow, and observeActionEvents sends it to a run*
 * launcher that starts the matching suspend check in viewModelScope. The result handlers then emit
 * the next step. The normal order is optional iOS update check, admin token, splash ads,
 * first-launch check, session, KYC, customer profile, ID discount and password status. Screen data
 * is kept in one SplashUIState, and routes and dialogs go out as one-shot SplashEffect values.
 */
package com.bridetix.puregold.shared.ui.screen.splashscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import api.endpoints.ApiService
import app.lorbeto.AppVersionInfo
import app.lorbeto.AppStoreLauncher
import app.lorbeto.DeviceIdProvider
import platform.PlatformInfo
import app.telemetry.AnalyticsUserTracker
import app.telemetry.ConfigSource
import app.telemetry.ErrorReporter
import app.telemetry.FirebaseTokenManager
import app.telemetry.UserCrashReport
import app.util.DateTimeUtils
import app.util.getAttributeValue
import app.util.parseVersion
import util.orZero
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.local.preferences.app.AppLaunchPreferences
import com.bridetix.puregold.shared.global.data.local.preferences.session.SessionPreferences
import com.bridetix.puregold.shared.global.data.model.params.RequestAdminAccessTokenParams
import com.bridetix.puregold.shared.global.data.model.preferencemodel.AppLaunchModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.EmailReferralModel
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.ads.SplashAdsResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.GetCustomerPasswordStatusResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.registration.CheckKycVerificationStatusResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse
import com.bridetix.puregold.shared.global.data.model.response.token.AdminTokenResponse
import com.bridetix.puregold.shared.global.data.model.response.update.GetIOSUpdateResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.global.data.repository.registration.RegistrationRepository
import com.bridetix.puregold.shared.global.data.repository.token.TokenRepository
import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepository
import com.bridetix.puregold.shared.ui.components.ScreenMetrics
import com.bridetix.puregold.shared.ui.navigation.RouteCreatePIN
import com.bridetix.puregold.shared.ui.navigation.RouteDashboard
import com.bridetix.puregold.shared.ui.navigation.RouteGuestLanding
import com.bridetix.puregold.shared.ui.navigation.RouteSetupPassword
import io.ktor.util.encodeBase64
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SplashViewModel(
    private val appVersion: AppVersionInfo,
    private val versionState: SessionPreferences,
    private val firebaseDb: ConfigSource,
    private val interceptor: ApiService,
    private val accountRepository: AccountRepository,
    private val appLaunchCache: AppLaunchPreferences,
    private val firebaseTokenManager: FirebaseTokenManager,
    private val adsRepository: AdsRepository,
    private val loginRepository: LoginRepository,
    private val tokenRepository: TokenRepository,
    private val registrationRepository: RegistrationRepository,
    private val deviceID: DeviceIdProvider,
    private val screenInfo: ScreenMetrics,
    private val errorService: ErrorReporter,
    private val updateRepository: UpdateRepository,
    private val externalAppLauncher: AppStoreLauncher,
    private val analyticsUser: AnalyticsUserTracker,
    private val versionLoginState: SessionPreferences
) : ViewModel() {
    /**
     * The single source of screen state; every change goes through update/copy, so fields set by
     * one step (email, ads, aspect ratio) stay in place when another step changes a different
     * field.
     */
    private val uiState = MutableStateFlow(SplashUIState())
    /**
     * Created with no replay or buffer, so a navigation or dialog effect is dropped if the UI is
     * not collecting navigationFlow at the moment it is emitted.
     */
    private val navigationEvents = MutableSharedFlow<SplashEffect>()
    /**
     * Internal step bus with no replay; a step emitted while observeActionEvents is not collecting
     * is lost, so the chain would stop there.
     */
    private val actionEvents = MutableSharedFlow<SplashStartupStep>()

    val navigationFlow = navigationEvents.asSharedFlow()

    val uiStateFlow = uiState.asStateFlow()

    /**
     * Exposes the store launcher to the UI, for example to open the store from the update notice.
     */
    val appLauncher = externalAppLauncher

    init {
        // Built once per ViewModel, giving for example "Version 1.2.3 - 45" for version name 1.2.3
        // and build 45.
        uiState.update { it.copy(versionInfo = "Version ${appVersion.versionName()} - ${appVersion.buildNumber()}") }
        // The collector must be set up before startSplashFlow, because the first step it emits
        // would otherwise find no subscriber and be dropped.
        observeActionEvents()
        startSplashFlow()
    }

    private fun saveFirebaseToken(token: String) {
        // Runs in its own coroutine because it is called from a non-suspending token callback.
        viewModelScope.launch {
            tokenRepository.saveFirebaseToken(fcmToken = token)
        }
    }

    private fun showGoogleServicesError(message: String) {
        // Always shows the same fixed text, whatever message the token manager reports.
        showError("There's a problem connecting to Google Services.")
    }

    private fun showError(message: String?) {
        // A null message clears the error, which clearLoadingState and handleLoginError(null) rely
        // on.
        uiState.update { it.copy(errorMessage = message) }
    }

    suspend fun observeCustomerAccount() {
        // Every Success value of the profile flow is passed to handleCustomerAccount, which either
        // navigates or emits the next step; Loading only logs.
        accountRepository.observeCustomerProfile().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val response = result.data
                    handleCustomerAccount(response?.data)
                }

                is ApiResult.ApiResultError -> {
                    val response = result.data
                    showError(response?.message)
                }

                is ApiResult.Loading -> {
                    print("Retrieving customer profile.")
                }

                else -> showError(result.error?.message)
            }
        }
    }

    suspend fun refreshFirebaseToken() {
        // Success stores the token through saveFirebaseToken; failure only shows an error and does
        // not stop the startup chain.
        firebaseTokenManager.fetchToken(
            onSuccess = { saveFirebaseToken(it.toString()) },
            onError = { showGoogleServicesError(it.toString()) }
        )
    }

    suspend fun fetchPasswordStatus() {
        // Last step of the chain: a successful result decides between dashboard and password
        // setup.
        accountRepository.observePasswordStatus().collect { res ->
            when (res) {
                is ApiResult.Success -> {
                    val response = res.data
                    navigateAfterPasswordCheck(response?.data)
                }

                is ApiResult.ApiResultError -> {
                    val response = res.data
                    showError(response?.message)
                }

                is ApiResult.Loading -> {
                    print("Checking id discount")
                }

                else -> showError(res.error?.message)
            }
        }
    }

    suspend fun fetchIosUpdate() {
        // A failed or unknown update check still moves on to requestAccessToken, so the store
        // lookup cannot block startup.
        updateRepository.getUpdateEvents().collect { res ->
            when (res) {
                is ApiResult.Success -> {
                    val response = res.data
                    handleIosUpdate(response)
                }

                is ApiResult.ApiResultError -> requestAccessToken()

                is ApiResult.Loading -> println("Checking ios update...")

                else -> requestAccessToken()
            }
        }
    }

    suspend fun fetchIdBenefit() {
        // Both flags are always passed as true; a successful response hands its data to
        // handleIdBenefit, which emits the password-status step.
        accountRepository.checkIdBenefit(
            isSeniorCitizen = true,
            isPwd = true
        ).collect { res ->
            when (res) {
                is ApiResult.Success -> {
                    val response = res.data
                    handleIdBenefit(response?.data)
                }

                is ApiResult.ApiResultError -> {
                    val response = res.data
                    showError(response?.message)
                }

                is ApiResult.Loading -> print("Checking id discount")

                else -> showError(res.error?.message)
            }
        }
    }

    suspend fun checkKycStatus() {
        // Error results go to handleLoginError instead of showError, so an unauthorized-username
        // message becomes a session-expired dialog here.
        accountRepository.checkKycVerificationStatus().collect { resource ->
            when (resource) {
                is ApiResult.Success -> {
                    val response = resource.data
                    handleKycStatus(response?.data)
                }

                is ApiResult.ApiResultError -> {
                    val response = resource.data
                    handleLoginError(response?.message)
                }

                is ApiResult.Loading -> {
                    print("Checking account verification status")
                }

                else -> showError(resource.error?.message)
            }
        }
    }

    suspend fun checkLoginSession() {
        // Only the first stored value is read; if none is stored the user is treated as a guest.
        val loginData = loginRepository.observeLogin().firstOrNull()
        if (loginData == null) {
            navigationEvents.emit(SplashEffect.Navigate(RouteGuestLanding))
            return
        }

        // A login without a stored version-login record is handled as an expired session.
        val versionModel = versionLoginState.observeVersionLogin().firstOrNull()
        if (versionModel == null) {
            navigationEvents.emit(SplashEffect.ShowDialog(SplashNoticeType.SESSION_EXPIRED))
            return
        }

        val userAttributes = loginData.userAttributes
        val customerData = accountRepository.observeStoredCustomerAccount().firstOrNull()
        val useremail = userAttributes?.let { it.getAttributeValue("email")?.toString() }
        uiState.update { it.copy(email = useremail) }
        // The referral is saved even when no email attribute was found, in which case the model
        // gets a null email.
        val saveemailreferral = useremail.let { EmailReferralModel(email = it) }
        registrationRepository.saveEmailReferral(saveemailreferral)


        val token = loginData.token
        // A missing expiry becomes an empty string before parsing.
        val sessionTimeout = loginData.sessionExpiry ?: ""

        val now = DateTimeUtils.now()
        // The current time is formatted and then parsed again, so both sides of the comparison go
        // through the same text format.
        val currentDateTime = DateTimeUtils.formatDateTime(now)
        val sessionExpiryParsed = DateTimeUtils.parseDateTime(sessionTimeout)
        val currentDateTimeParsed = DateTimeUtils.parseDateTime(currentDateTime)

        // Only an expiry strictly earlier than now counts as expired; an expiry equal to now still
        // passes.
        if (sessionExpiryParsed < currentDateTimeParsed) {
            navigationEvents.emit(SplashEffect.ShowDialog(SplashNoticeType.SESSION_EXPIRED))
            return
        }


        // The user token is set on the API service before the KYC step, which is the first call
        // made after this point.
        interceptor.setToken(token)

        errorService.setUser(
            UserCrashReport(
                id = customerData?.customerId.toString(),
                firstName = customerData?.firstName.orEmpty(),
                lastName = customerData?.lastName.orEmpty(),
                email = useremail ?: "",
                token = (token ?: "").encodeBase64()
            )
        )

        // A valid session continues with the KYC check; every earlier exit ends the chain with a
        // navigation or dialog.
        actionEvents.emit(SplashStartupStep.CheckKycResult)
    }

    suspend fun requestAdminAccessToken() {
        // Suspends until the config source gives a non-null credential pair; first throws if the
        // flow ends without one.
        val adminCredentials = firebaseDb.getCredentials().filterNotNull().first()
        val payload = RequestAdminAccessTokenParams(
            username = adminCredentials.first,
            password = adminCredentials.second
        )
        // On success the token is stored and the rest of startup continues inside
        // handleAdminToken; on failure the chain stops with an error message.
        tokenRepository.requestAdminAccessToken(payload).collect { res ->
            when (res) {
                is ApiResult.Success -> {
                    val response = res.data
                    handleAdminToken(response?.data)
                }

                is ApiResult.ApiResultError -> {
                    val response = res.data
                    showError(response?.message)
                }

                is ApiResult.Loading -> print("Requesting access token.")

                else -> showError(res.error?.message)
            }
        }
    }

    /**
     * The three parsed parts are compared from left to right and the first one that differs
     * decides. For parts (2,1,0) against (2,0,9) the second part gives 1 > 0, so the result is
     * true. Equal versions return false.
     */
    fun isUpdateAvailable(appStoreVersion: String, currentVersion: String): Boolean {
        val (store1, store2, store3) = appStoreVersion.parseVersion()
        val (current1, current2, current3) = currentVersion.parseVersion()

        // Compare first part
        if (store1 > current1) return true
        if (store1 < current1) return false

        // First part equal, compare second
        if (store2 > current2) return true
        if (store2 < current2) return false

        // First & second equal, compare third
        return store3 > current3
    }

    suspend fun navigateAfterPasswordCheck(data: GetCustomerPasswordStatusResponse?) {
        // Only the exact string "1" counts as having a password; null data or any other value
        // leads to password setup.
        val event = if (data?.hasPassword == "1") {
            SplashEffect.Navigate(RouteDashboard)
        } else {
            SplashEffect.Navigate(RouteSetupPassword)
        }
        navigationEvents.emit(event)
    }

    suspend fun handleIdBenefit(data: CheckIDBenefitResponse?) {
        // Null data stops the chain here with no navigation or error.
        if (data == null) return
        // The next step is emitted before the benefit is saved, so the password check can start
        // while the save is still running.
        actionEvents.emit(SplashStartupStep.CheckPasswordStatus)
        accountRepository.saveCheckIDBenefit(data)
    }

    suspend fun handleLoginError(message: String?) {
        // The match is exact after lowercasing, so a message that differs only in case still
        // triggers the session-expired dialog.
        val normalizedMessage = message.orEmpty().lowercase()
        val unauthorizedMessage = "This username is not authorized. Please check your details.".lowercase()

        if (normalizedMessage == unauthorizedMessage) {
            navigationEvents.emit(SplashEffect.ShowDialog(SplashNoticeType.SESSION_EXPIRED))
        } else {
            showError(message)
        }
    }

    suspend fun handleIosUpdate(data: GetIOSUpdateResponse?) {
        // A null response or count counts as zero, so hasUpdate needs at least one store result.
        val hasUpdate = (data?.resultCount.orZero() >= 1)
        println("Check update result: $hasUpdate")

        // With no result the stored store version becomes an empty string, and it is saved either
        // way.
        val versionStore = data?.results?.getOrNull(0)?.version ?: ""
        println("App store version: $versionStore")
        updateRepository.saveLatestVersion(versionStore)

        val currentVersion = appVersion.versionName()
        println("Current version: $currentVersion")

        val iosDate = DateTimeUtils.currentTimestamp()
        println("Current date & time: $iosDate")

        val updateAvailable = isUpdateAvailable(versionStore, currentVersion)

        // The check time is saved on every run, so runIosUpdateCheck can skip the store lookup
        // later on the same day.
        updateRepository.saveUpdateDateTime(iosDate)

        // Both conditions are needed: for example, resultCount 1 with a store version equal to the
        // current one returns false from isUpdateAvailable and continues to the access token.
        if (hasUpdate && updateAvailable) {
            uiState.update { it.copy(showUpdateNotice = true) }
        } else {
            requestAccessToken()
        }
    }

    suspend fun handleKycStatus(data: CheckKycVerificationStatusResponse?) {
        // Values 0, 2 and 3 stop the chain with a dialog; any other value, including null data,
        // continues to the customer profile.
        val event = when (data?.verified) {
            0 -> SplashEffect.ShowDialog(SplashNoticeType.VERIFY_NOTICE)

            2 -> SplashEffect.ShowDialog(SplashNoticeType.PENDING_NOTICE)

            3 -> SplashEffect.ShowDialog(SplashNoticeType.FAILED_NOTICE)

            else -> {
                actionEvents.emit(SplashStartupStep.GetCustomerProfile)
                null
            }
        }

        event?.let { navigationEvents.emit(it) }
    }

    suspend fun handleAdminToken(data: AdminTokenResponse?) {
        // A missing token is stored and set as an empty string.
        val adminToken = data?.token.orEmpty()
        tokenRepository.saveAdminToken(adminToken)
        interceptor.setAdminToken(adminToken)
        // The code below runs only after the ads collection ends, and then waits a further 1.5
        // seconds before checking the launch record.
        loadSplashAds()
        delay(1500L)

        val appLaunchData = appLaunchCache.observeAppLaunch().firstOrNull()
        // A stored launch record means this is not the first launch and the session check follows;
        // on first launch the record is created, only the firstLaunch flag is set and no further
        // step is emitted.
        if (appLaunchData != null) {
            uiState.update { it.copy(firstLaunch = false) }
            actionEvents.emit(SplashStartupStep.CheckSession)
        } else {
            appLaunchCache.saveAppLaunch(AppLaunchModel(isAppFirstLaunch = true, isOnBoardingFinished = false))
            uiState.update { it.copy(firstLaunch = true) }
        }
        // Runs on both paths, after the session step has been emitted or the first-launch record
        // has been saved.
        refreshFirebaseToken()
    }

    suspend fun handleCustomerAccount(data: GetCustomerAccountResponse?) {
        if (data != null) {
            accountRepository.saveCustomerAccount(data = data)

            // A null or empty card number maps to "Uncarded"; a number containing "010" or "020"
            // maps to "TNAP", and any other number maps to "PERKS".
            val cardNumber = data.puregoldCardNumber
            val cardType = when {
                cardNumber.isNullOrEmpty() -> "Uncarded"

                else -> if (cardNumber.contains("010") || cardNumber.contains("020")) {
                    "TNAP"
                } else {
                    "PERKS"
                }
            }

            analyticsUser.setUser(
                userID = data.entityId.toString(),
                loyaltyCard = cardType,
                appVersion = appVersion.versionName()
            )
        }

        // Null data also has no wallet id, so a failed or empty profile leads to PIN creation and
        // not to the ID discount check.
        val event = if (data?.walletId == null) {
            SplashEffect.Navigate(RouteCreatePIN)
        } else {
            actionEvents.emit(SplashStartupStep.CheckIdDiscount)
            null
        }
        event?.let { navigationEvents.emit(it) }
    }

    fun applySplashAds(data: SplashAdsResponse?) {
        // A null response clears any splash image already set.
        uiState.update { it.copy(splashAds = data?.imageUrl) }
    }

    fun observeActionEvents() {
        viewModelScope.launch {
            // Each step only launches its own coroutine and returns, so this collector keeps
            // receiving while earlier checks are still running.
            actionEvents.collect { action ->
                when (action) {
                    SplashStartupStep.CheckIdDiscount -> runIdDiscountCheck()
                    SplashStartupStep.CheckKycResult -> runKycCheck()
                    SplashStartupStep.CheckPasswordStatus -> runPasswordStatusCheck()
                    SplashStartupStep.CheckSession -> runSessionCheck()
                    SplashStartupStep.GetAccessToken -> runAccessTokenRequest()
                    SplashStartupStep.GetCustomerProfile -> runCustomerProfileFetch()
                }
            }
        }
    }

    fun startSplashFlow() {
        // The aspect ratio is set before any network step starts.
        uiState.update { it.copy(aspectRatio = screenInfo.aspectRatio) }
        viewModelScope.launch {
            // Only iOS goes through the store update check; other platforms go straight to the
            // admin token.
            if (PlatformInfo.platformName() == "iOS") {
                runIosUpdateCheck()
            } else {
                requestAccessToken()
            }
            // Both branches above only launch coroutines, so the device id is set right after they
            // start, not after the requests finish.
            interceptor.deviceId = deviceID.getDeviceId()
        }
    }

    // Decides from the stored store version and last check date whether to query the store again.
    fun runIosUpdateCheck() {
        // A missing stored version or date always forces a store lookup. A stored version newer
        // than the installed one shows the notice at once without going to the network. Otherwise
        // the store is queried again only when the last check was on a different day.
        viewModelScope.launch {
            val currentVersion = appVersion.versionName()
            val storeVersion = updateRepository.getUpdateStatus().firstOrNull()
            val lastCheckedDate = updateRepository.getUpdateProgress().firstOrNull()
            when {
                storeVersion == null -> fetchIosUpdate()
                lastCheckedDate == null -> fetchIosUpdate()
                isUpdateAvailable(
                    appStoreVersion = storeVersion,
                    currentVersion = currentVersion
                ) -> uiState.update { it.copy(showUpdateNotice = true) }

                else -> {
                    val now = DateTimeUtils.currentTimestamp()
                    val sameDay = DateTimeUtils.isSameDate(now, lastCheckedDate)
                    if (sameDay) requestAccessToken() else fetchIosUpdate()
                }
            }
        }
    }

    fun runIdDiscountCheck() {
        // This launcher and the five below it give each step its own coroutine in viewModelScope,
        // so the steps are cancelled together when the ViewModel is cleared.
        viewModelScope.launch { fetchIdBenefit() }
    }

    fun runKycCheck() {
        viewModelScope.launch { checkKycStatus() }
    }

    fun runPasswordStatusCheck() {
        viewModelScope.launch { fetchPasswordStatus() }
    }

    fun runSessionCheck() {
        viewModelScope.launch { checkLoginSession() }
    }

    fun runCustomerProfileFetch() {
        viewModelScope.launch { observeCustomerAccount() }
    }

    fun runAccessTokenRequest() {
        viewModelScope.launch { requestAdminAccessToken() }
    }

    suspend fun loadSplashAds() {
        // Failures are only logged; a missing ad never stops startup.
        adsRepository.observeAdsPopups().collect { res ->
            when (res) {
                is ApiResult.Success -> {
                    val response = res.data
                    applySplashAds(response?.data)
                }

                is ApiResult.Loading -> println("Retrieving splash ads...")

                else -> println("Failed to retrieve splash ads.\nMessage: ${res.error?.message}")
            }
        }
    }

    fun clearSession() {
        // The three clears run one after another in this order in a single coroutine.
        viewModelScope.launch {
            accountRepository.clearAccount()
            loginRepository.clearSession()
            tokenRepository.clearTokens()
        }
    }

    fun clearLoadingState() {
        // Clears only the error message; the other state fields stay as they are.
        uiState.update { it.copy(errorMessage = null) }
    }

    fun requestAccessToken() {
        // Emits the step and does not call requestAdminAccessToken directly, so the token request
        // always starts through the step collector.
        viewModelScope.launch {
            actionEvents.emit(SplashStartupStep.GetAccessToken)
        }
    }
}
