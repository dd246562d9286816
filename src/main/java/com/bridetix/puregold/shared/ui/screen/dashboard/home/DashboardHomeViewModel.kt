/*
 * Drives the dashboard home screen through one HomeUiState held in uiState. That state is fed by
 * long-running collectors over wallet, membership, cart, feature and preference flows started in
 * init, and by one-off loads the screen triggers. Requests for wallet, loyalty, active cart and
 * carousel data are emitted as ProcessAction values on routeEvents and handed to
 * HomeActionCollector, while screen changes and mode switches go out as HomeNavigationEvent values
 * on navigationFlow. Repository results arrive as ApiResult: Success payloads are unwrapped from
 * BaseResponse, saved through their repository and copied into the matching slice of state, and
 * errors set that slice's error text and clear its loading flag. The route methods choose their
 * path from the cartType held in uiState at the moment they are called.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import browser.UrlOpener
import app.telemetry.ConfigSource
import app.util.BalanceParser
import util.CardNumberFormatter
import app.lorbeto.AppVersionInfo
import app.checkout.AddressModel
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.local.preferences.home.HomePreferences
import com.bridetix.puregold.shared.global.data.model.preferencemodel.DeliveryGuidelineModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PWalletDetailsModel
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse
import com.bridetix.puregold.shared.global.data.model.response.ads.GetCarouselAdResponse
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetDeliveryGuidelineResponse
import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetActiveCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetCartItemsResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GetWalletDetailsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.ads.AdsRepository
import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.ui.navigation.RouteAddressSelection
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryGuidelines
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RoutePickUpShopping
import com.bridetix.puregold.shared.ui.navigation.RouteSelfCheckout
import com.bridetix.puregold.shared.ui.navigation.RouteShoppingDashboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * realDb is the ConfigSource whose getFeatures flow is collected for the whole life of the view
 * model, and homeConfig stores the two visibility flags that collectBalanceVisibility and
 * collectWalletVisibility read back.
 */
class DashboardHomeViewModel(
    private val adsRepository: AdsRepository,
    private val appVersion: AppVersionInfo,
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val pWalletRepository: WalletRepository,
    private val homeConfig: HomePreferences,
    private val realDb: ConfigSource,
    private val cartRepository: CartRepository,
    private val membershipRepository: MembershipRepository,
    private val guidelineRepository: GuidelineRepository,
    private val urlOpener: UrlOpener,
) : ViewModel() {

    /**
     * Kept internal so code in the same module, including the collector objects that are given
     * this view model, can write to it, while screens only see the read-only uiStateFlow; every
     * change goes through update with copy, so a write replaces the whole state.
     */
    internal val uiState = MutableStateFlow(HomeUiState())
    /**
     * Created without replay or buffer, so emit suspends until the subscriber takes the value, and
     * a value emitted while nothing is subscribed is dropped.
     */
    private val routeEvents = MutableSharedFlow<ProcessAction>()
    /**
     * Also has no replay, so a navigation event emitted while the screen is not collecting
     * navigationFlow is lost rather than delivered later.
     */
    private val secondaryRouteEvents = MutableSharedFlow<HomeNavigationEvent>()

    val uiStateFlow: StateFlow<HomeUiState> = uiState.asStateFlow()
    val navigationFlow: SharedFlow<HomeNavigationEvent> = secondaryRouteEvents.asSharedFlow()

    /**
     * collectHomeEvents is started before loadCustomerAccount, emitLoadingPulse and later callers
     * emit into routeEvents, because values sent to that flow with no subscriber are discarded.
     */
    init {
        initialize()
        collectHomeEvents()
        loadCustomerAccount()
        emitLoadingPulse()
        launchCollectors()
    }

    /**
     * Each collector runs in its own launch because collect on these flows suspends until the flow
     * ends or viewModelScope is cancelled, so a single coroutine would never reach the second
     * collector.
     */
    private fun initialize() {
        collectWalletBalance()
        collectMembership()
        collectCartState()
        collectRealDbChanges()
        collectCartSummary()
    }
    /**
     * Despite the name, this hands the getCartSubtotal flow to a ProductListCollector that
     * receives this view model.
     */
    private fun collectCartState() {
        viewModelScope.launch {
            cartRepository.getCartSubtotal().collect(ProductListCollector(this@DashboardHomeViewModel))
        }
    }

    private fun collectRealDbChanges() {
        viewModelScope.launch {
            realDb.getFeatures().collect(FeatureStatusCollector(this@DashboardHomeViewModel))
        }
    }

    /**
     * The outer launch only parents the two inner ones; both preference collectors must run side
     * by side, because each suspends until its flow ends.
     */
    private fun launchCollectors() {
        viewModelScope.launch {
            launch { collectBalanceVisibility() }
            launch { collectWalletVisibility() }
        }
    }

    private fun collectWalletBalance() {
        viewModelScope.launch {
            pWalletRepository.observeWalletDetails().collect(WalletBalanceCollector(this@DashboardHomeViewModel))
        }
    }

    private fun collectMembership() {
        viewModelScope.launch {
            membershipRepository.getLoyaltyCards().collect(LoyaltyCardCollector(this@DashboardHomeViewModel))
        }
    }

    private fun collectCartSummary() {
        viewModelScope.launch {
            cartRepository.getCartSummary().collect(CartUpdateCollector(this@DashboardHomeViewModel))
        }
    }

    private fun collectHomeEvents() {
        viewModelScope.launch {
            routeEvents.collect(HomeActionCollector(this@DashboardHomeViewModel))
        }
    }

    private fun loadCustomerAccount() {
        viewModelScope.launch {
            // Only the first value from observeStoredCustomerAccount is used; a null value ends the
            // launch without setting the name or requesting wallet and loyalty data.
            val response = accountRepository.observeStoredCustomerAccount().first() ?: return@launch
            // A customer without a first name shows an empty name rather than the text null.
            uiState.update { it.copy(userFirstName = response.firstName ?: "") }
            // Wallet details are requested before loyalty points because routeEvents has no
            // buffer, so each emit waits until HomeActionCollector takes it, and the two run in
            // this order.
            routeEvents.emit(ProcessAction.ProcessGetWalletDetails)
            routeEvents.emit(ProcessAction.ProcessGetLoyaltyPoints)
        }
    }


    /**
     * Requests the active cart first and the carousel ads second; with no buffer on routeEvents,
     * the second emit waits until the first value has been taken.
     */
    private fun emitLoadingPulse() {
        viewModelScope.launch {
            routeEvents.emit(ProcessAction.ProcessGetActiveCart)
            routeEvents.emit(ProcessAction.ProcessGetCarouselAds)
        }
    }
    /**
     * Collects getCartCount and treats a Success payload as GetCartItemsResponse; Loading marks
     * the cart as loading, an error clears loading and stores the message, and any other result is
     * ignored.
     */
    suspend fun syncCartItems() {
        cartRepository.getCartCount().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val payload = (result.data as BaseResponse<*>?)?.data as GetCartItemsResponse?
                    handleCartItems(payload)
                }
                is ApiResult.ApiResultError<*> -> {
                    val message = (result.data as BaseResponse<*>?)?.message
                    uiState.update { it.copy(cartState = it.cartState.copy(loading = false, error = message)) }
                }
                is ApiResult.Loading -> setCartLoading()
                else -> {}
            }
        }
    }

    /**
     * Reads the stored account once and returns at once if there is none; otherwise it requests
     * wallet details by the account's KYC transaction id.
     */
    suspend fun handleKycStatus() {
        val customer = accountRepository.observeStoredCustomerAccount().first() ?: return
        pWalletRepository.getWalletDetails(customer.kycTransactionId ?: "")
            .debounce(300L)
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val payload = (result.data as BaseResponse<*>?)?.data as GetWalletDetailsResponse?
                        handleWalletDetails(payload)
                    }

                    is ApiResult.ApiResultError<*> -> {
                        setWalletError((result.data as BaseResponse<*>?)?.message)
                    }

                    is ApiResult.Loading -> showWalletErrorWithDelay()
                    else -> setWalletError(result.error?.message)
                }
            }
    }

    /**
     * A null payload returns at once and leaves the cart loading flag as it was. Otherwise the
     * cart is saved before the state is cleared, then cart items are requested ahead of showing
     * the active cart.
     */
    suspend fun handleActiveCart(payload: GetActiveCartResponse?) {
        val activeCart = payload ?: return
        cartRepository.saveActiveCart(activeCart)
        uiState.update { it.copy(cartState = it.cartState.copy(loading = false, error = null)) }
        routeEvents.emit(ProcessAction.ProcessGetCartItems)
        routeEvents.emit(ProcessAction.ProcessShowActiveCart)
    }

    /**
     * Same pattern as handleActiveCart but ends after saving and clearing the state, with no
     * further requests.
     */
    suspend fun handleCartItems(payload: GetCartItemsResponse?) {
        val items = payload ?: return
        cartRepository.saveCartItems(items)
        uiState.update { it.copy(cartState = it.cartState.copy(loading = false, error = null)) }
    }

    /**
     * Compares the stored guideline with the new payload and the running app version. A match on
     * both goes straight to address selection; anything else saves the payload as a guideline to
     * show and opens the guidelines screen.
     */
    suspend fun handleDeliveryGuidelines(payload: GetDeliveryGuidelineResponse?) {
        val dbGuideline = guidelineRepository.getGuidelineUpdates().first()
        if (dbGuideline != null) {
            // With a null payload the new id is null, so this is true only when the stored
            // guideline has a null id as well.
            val isSameId = dbGuideline.id == payload?.deliveryGuidelineId
            // Example: stored id 5 at version 2.1, payload id 5, app at 2.1, and both checks pass;
            // after an app update to 2.2 the same guideline is saved again and shown again.
            val isSameVersion = dbGuideline.appVersion == appVersion.versionName()
            // The guideline was already saved for this app version, so go straight to address selection
            if (isSameId && isSameVersion) {
                uiState.update { it.copy(deliveryGuidelineLoading = false) }
                secondaryRouteEvents.emit(HomeNavigationEvent.Route(RouteAddressSelection))
            } else {
                // Saves the payload under the current version with showGuideline set, so the next
                // call with the same id and version takes the address-selection branch.
                guidelineRepository.saveDeliveryGuideline(
                    DeliveryGuidelineModel(
                        id = payload?.deliveryGuidelineId,
                        title = payload?.title,
                        content = payload?.content,
                        appVersion = appVersion.versionName(),
                        showGuideline = true,
                    )
                )
                uiState.update { it.copy(deliveryGuidelineLoading = false) }
                secondaryRouteEvents.emit(HomeNavigationEvent.Route(RouteDeliveryGuidelines))
            }
        } else {
            // No guideline has been stored yet, so the first payload is always saved and shown.
            val updatedVersion = appVersion.versionName()
            guidelineRepository.saveDeliveryGuideline(
                DeliveryGuidelineModel(
                    id = payload?.deliveryGuidelineId,
                    title = payload?.title,
                    content = payload?.content,
                    appVersion = updatedVersion,
                    showGuideline = true,
                )
            )
            uiState.update { it.copy(deliveryGuidelineLoading = false) }
            secondaryRouteEvents.emit(HomeNavigationEvent.Route(RouteDeliveryGuidelines))
        }
    }

    /**
     * A null payload changes nothing. Otherwise the details are saved and the card number,
     * formatted only when present, and the points replace the card state while loading and error
     * are cleared.
     */
    suspend fun handleLoyaltyDetails(payload: GetLoyaltyCardDetailsResponse?) {
        val loyaltyDetails = payload ?: return
        membershipRepository.saveLoyaltyCardDetails(loyaltyDetails)
        uiState.update { current ->
            current.copy(
                cardState = current.cardState.copy(
                    loading = false,
                    error = null,
                    loyaltyCardNumber = loyaltyDetails.cardNo?.let { CardNumberFormatter.format(it) },
                    loyaltyCardPoints = loyaltyDetails.points
                )
            )
        }
    }

    /**
     * Used for both API errors and other failures; clearing loading here stops the wallet spinner
     * whatever the cause.
     */
    fun setWalletError(error: String?) {
        uiState.update { it.copy(walletState = it.walletState.copy(loading = false, error = error)) }
    }

    /**
     * Unlike the other handle methods, a null payload does not return early. It saves a wallet
     * model whose fields are all null and an empty transaction list, and still clears the wallet
     * error.
     */
    suspend fun handleWalletDetails(payload: GetWalletDetailsResponse?) {
        val transactions = payload?.transactions ?: emptyList()
        val walletDetails = PWalletDetailsModel(
            payload?.currency,
            payload?.currentBalance,
            payload?.eKycStatus,
            payload?.email,
            payload?.firstName,
            payload?.lastName,
            BalanceParser.parse(payload?.monthlyCashinAmount),
            payload?.pWalletStat,
            payload?.walletId
        )

        // Wallet details and transactions are saved before the state update, so the stored copy is
        // written before the screen sees the new balance.
        pWalletRepository.saveWalletDetails(walletDetails)
        pWalletRepository.saveTransactions(transactions)
        // A null balance stays null, not the text "null".
        val balanceValue = payload?.currentBalance?.toString()
        uiState.update { current ->
            current.copy(
                walletState = current.walletState.copy(
                    loading = false,
                    error = null,
                    walletStatus = payload?.eKycStatus,
                    walletTag = payload?.pWalletStat,
                    walletAvailableBalance = balanceValue,
                )
            )
        }
    }

    /**
     * Always produces a list with at least one entry with the first ad kept in front: [A, B, C]
     * stays [A, B, C], while a null or empty list becomes [null]. Loading is cleared either way.
     */
    fun updateCarousel(content: List<GetCarouselAdResponse>?) {
        val first = content?.firstOrNull()
        val rest = content?.drop(1)?.toMutableList() ?: emptyList()
        val organized = mutableListOf<GetCarouselAdResponse?>(first)
        organized.addAll(rest)
        uiState.update { current ->
            current.copy(carouselState = current.carouselState.copy(loading = false, content = organized))
        }
    }

    /**
     * Each call launches its own collection, which runs alongside any earlier one until
     * viewModelScope ends.
     */
    fun loadCarouselAds() {
        viewModelScope.launch {
            // The carousel ads are collected with a 300 ms debounce.
            adsRepository.observeAdsBanners().debounce(300L).collect(ResponseResultCollector(this@DashboardHomeViewModel))
        }
    }
    /**
     * The stored banner flag is written straight into the top-level hideWalletBalance, so whatever
     * toggleBalanceVisibility saved is what this shows.
     */
    suspend fun collectBalanceVisibility() {
        homeConfig.observeHomeBanner().collect { showBalance ->
            uiState.update { it.copy(hideWalletBalance = showBalance) }
        }
    }

    /**
     * Mirrors the stored home flag into walletState.hideWalletBalance, which is separate from the
     * top-level field of the same name.
     */
    suspend fun collectWalletVisibility() {
        homeConfig.observeHomeFlag().collect { showWallet ->
            uiState.update { it.copy(walletState = it.walletState.copy(hideWalletBalance = showWallet)) }
        }
    }

    /**
     * Does nothing when there is no stored account or it has no card number; otherwise it looks up
     * the loyalty card by that number.
     */
    suspend fun loadLoyaltyCard() {
        val cardNumber = accountRepository
            .observeStoredCustomerAccount()
            .first()
            ?.puregoldCardNumber
        if (cardNumber != null) {
            // The one-second debounce drops any result that is followed by another within a
            // second, so a short Loading phase is usually skipped.
            membershipRepository.getLoyaltyCardByNumber(cardNumber)
                .debounce(1000L)
                .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            val payload = (result.data as BaseResponse<*>?)?.data as GetLoyaltyCardDetailsResponse?
                            handleLoyaltyDetails(payload)
                        }

                        is ApiResult.ApiResultError<*> -> {
                            setLoyaltyError((result.data as BaseResponse<*>?)?.message)
                        }

                        is ApiResult.Loading -> showCartErrorWithDelay()
                        else -> setLoyaltyError(result.error?.message)
                    }
                }
        }
    }

    /**
     * This and the three launchers below each start a fresh coroutine per call, so repeated taps
     * run parallel requests.
     */
    fun loadActiveCart() {
        viewModelScope.launch { observeActiveCart() }
    }

    fun loadDeliveryGuidelines() {
        viewModelScope.launch { observeDeliveryGuidelines() }
    }

    fun fetchLoyaltyCard() {
        viewModelScope.launch { loadLoyaltyCard() }
    }

    fun loadWalletDetails() {
        viewModelScope.launch { handleKycStatus() }
    }

    /**
     * Marks the carousel as loading with no error, then suspends for one second so the caller's
     * next step starts after the pause.
     */
    suspend fun showCarouselLoading() {
        uiState.update { it.copy(carouselState = it.carouselState.copy(loading = true, error = null)) }
        delay(1000L)
    }

    /**
     * Collects getCartItems and treats a Success payload as GetActiveCartResponse, which
     * handleActiveCart saves before requesting cart items; errors and Loading update the cart
     * state the same way as in syncCartItems.
     */
    suspend fun observeActiveCart() {
        cartRepository.getCartItems().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    val payload = (result.data as BaseResponse<*>?)?.data as GetActiveCartResponse?
                    handleActiveCart(payload)
                }
                is ApiResult.ApiResultError<*> -> {
                    val message = (result.data as BaseResponse<*>?)?.message
                    uiState.update { it.copy(cartState = it.cartState.copy(loading = false, error = message)) }
                }
                is ApiResult.Loading -> setCartLoading()
                else -> {}
            }
        }
    }

    /**
     * Guideline data comes from getPrivacyPolicy with a one-second debounce; a Success result
     * drives navigation through handleDeliveryGuidelines, so this call may end on either
     * guidelines or address selection.
     */
    suspend fun observeDeliveryGuidelines() {
        guidelineRepository.getPrivacyPolicy()
            .debounce(1000L)
            .collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val payload = (result.data as BaseResponse<*>?)?.data as GetDeliveryGuidelineResponse?
                        handleDeliveryGuidelines(payload)
                    }

                    is ApiResult.ApiResultError<*> -> {
                        setGuidelineError((result.data as BaseResponse<*>?)?.message)
                    }

                    is ApiResult.Loading -> setLoadingWithDelay()
                    else -> setGuidelineError(result.error?.message)
                }
            }
    }

    // Opens delivery shopping, switching to delivery mode first when another mode is active
    fun routeShoppingDashboard() {
        // When cartType matches none of the three options, for example null, no event is sent
        // here; loadDeliveryGuidelines starts the guideline check, which then navigates.
        viewModelScope.launch {
            when (uiState.value.cartType) {
                AddressModel.DeliveryOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.Route(RouteShoppingDashboard))
                AddressModel.PickUpOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.SwitchMode(AddressModel.DeliveryOption))
                AddressModel.SelfCheckoutOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.SwitchMode(AddressModel.DeliveryOption))
                else -> loadDeliveryGuidelines()
            }
        }
    }

    // Opens pick-up shopping, switching to pick-up mode first when another mode is active
    fun routePickUp() {
        // Here a cartType that matches no option opens pick-up shopping directly, with no mode
        // switch.
        viewModelScope.launch {
            when (uiState.value.cartType) {
                AddressModel.DeliveryOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.SwitchMode(AddressModel.PickUpOption))
                AddressModel.PickUpOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.Route(RoutePickUpShopping))
                AddressModel.SelfCheckoutOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.SwitchMode(AddressModel.PickUpOption))
                else -> secondaryRouteEvents.emit(HomeNavigationEvent.Route(RoutePickUpShopping))
            }
        }
    }

    // Opens the self-checkout cart, switching to self-checkout mode first when another mode is active
    fun routeCart() {
        // A cartType that matches no option falls through to openSelfCheckout, which may show a
        // dialog instead of navigating.
        viewModelScope.launch {
            when (uiState.value.cartType) {
                AddressModel.DeliveryOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.SwitchMode(AddressModel.SelfCheckoutOption))
                AddressModel.PickUpOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.SwitchMode(AddressModel.SelfCheckoutOption))
                AddressModel.SelfCheckoutOption ->
                    secondaryRouteEvents.emit(HomeNavigationEvent.Route(RouteItemCart))
                else -> openSelfCheckout()
            }
        }
    }

    /**
     * errorMessage is the single top-level error field that setGuidelineError fills, so this
     * clears guideline errors but not the wallet, cart, card or carousel slices.
     */
    fun clearErrors() {
        uiState.update { it.copy(errorMessage = null) }
    }

    private fun setGuidelineError(message: String?) {
        uiState.update { it.copy(errorMessage = message) }
    }

    /**
     * Closes the dialog that openSelfCheckout opens when a cart reference is already present.
     */
    fun dismissSelfCheckoutDialog() {
        uiState.update { it.copy(showSelfCheckoutDialog = false) }
    }

    fun openFacebook() {
        urlOpener.open("http://www.facebook.com/example.store")
    }

    fun openTikTok() {
        urlOpener.open("https://www.tiktok.com/@examplestore?lang=en")
    }

    fun openYoutube() {
        urlOpener.open("https://youtube.com/@examplechannel")
    }

    /**
     * The overlay is cleared once both requests have been handed to HomeActionCollector, which can
     * be before the work they start has finished.
     */
    fun showLoadingOverlay() {
        viewModelScope.launch {
            uiState.update { it.copy(showLoading = true) }
            routeEvents.emit(ProcessAction.ProcessGetActiveCart)
            routeEvents.emit(ProcessAction.ProcessGetCarouselAds)
            uiState.update { it.copy(showLoading = false) }
        }
    }
    /**
     * Sets the carousel error and stops its loading flag, leaving any content already shown in
     * place.
     */
    fun setCarouselError(error: String?) {
        uiState.update { it.copy(carouselState = it.carouselState.copy(loading = false, error = error)) }
    }

    fun setLoyaltyError(error: String?) {
        uiState.update { it.copy(cardState = it.cardState.copy(loading = false, error = error)) }
    }

    /**
     * Stores and shows the inverse of the value passed in, so the caller must pass the current
     * visibility: true is saved and shown as false.
     */
    fun toggleBalanceVisibility(current: Boolean) {
        viewModelScope.launch {
            homeConfig.saveHomeBanner(!current)
            uiState.update { it.copy(hideWalletBalance = !current) }
        }
    }

    /**
     * Unlike toggleBalanceVisibility, this stores the given value as is and applies it to
     * walletState rather than to the top-level field.
     */
    fun setWalletVisibility(value: Boolean) {
        viewModelScope.launch {
            homeConfig.saveHomeFlag(value)
            uiState.update { it.copy(walletState = it.walletState.copy(hideWalletBalance = value)) }
        }
    }
    /**
     * A non-null itemCartItemReference counts as an active cart and shows the confirmation dialog;
     * only without one does it route to self-checkout.
     */
    fun openSelfCheckout() {
        viewModelScope.launch {
            val hasActiveCart = uiState.value.itemCartItemReference != null
            if (hasActiveCart) {
                uiState.update { it.copy(showSelfCheckoutDialog = true) }
            } else {
                secondaryRouteEvents.emit(HomeNavigationEvent.Route(RouteSelfCheckout))
            }
        }
    }

    /**
     * Used for the Loading result of the guideline flow; the one-second delay holds that collector
     * before it takes the next result.
     */
    suspend fun setLoadingWithDelay() {
        uiState.update { it.copy(deliveryGuidelineLoading = true) }
        delay(1000L)
    }

    /**
     * Sets loading and clears any earlier cart error, so a retry does not show a stale message.
     */
    fun setCartLoading() {
        uiState.update { it.copy(cartState = it.cartState.copy(loading = true, error = null)) }
    }

    /**
     * Only sets loyalty card loading; it never writes an error and does not clear the existing
     * one.
     */
    suspend fun showCartErrorWithDelay() {
        uiState.update { current ->
            current.copy(
                cardState = current.cardState.copy(
                    loading = true
                )
            )
        }
        delay(1000L)
    }

    /**
     * Only marks the wallet as loading and pauses the calling collector for one second; it sets no
     * error despite its name.
     */
    suspend fun showWalletErrorWithDelay() {
        uiState.update { current ->
            current.copy(walletState = current.walletState.copy(loading = true))
        }
        delay(1000L)
    }

    /**
     * Each call starts another getCartCount collection in its own coroutine, independent of any
     * already running.
     */
    fun startCartSync() {
        viewModelScope.launch { syncCartItems() }
    }
}
