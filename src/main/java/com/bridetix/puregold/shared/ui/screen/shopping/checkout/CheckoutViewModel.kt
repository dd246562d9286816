/*
 * Runs the checkout screen: one CheckoutUIState in a StateFlow gathers cart, address, checkout
 * totals, wallet, payment methods and delivery or pickup slots from the repositories, and then
 * places the order. Each loader collects a repository flow of ApiResult and turns Loading, Success
 * and error results into state through the set* helpers. Senior and PWD discount toggles send the
 * discount to the server, then post a command to a debounced internal flow, and that command
 * fetches the checkout again. Loaders that branch on shoppingService or read storeCode depend on
 * setShoppingService and the cart or checkout load having run first. A placed order clears the
 * cart and emits a navigation event to its details route.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import app.telemetry.AnalyticsEvents
import api.endpoints.ApiResult
import app.lorbeto.Debugger
import app.checkout.AddressModel
import model.IdDiscountType
import model.OrderType
import app.checkout.PaymentMethod
import app.checkout.PaymentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.BalanceParser
import app.util.currentManilaDate
import app.util.filterPaymentMethodsByOrderType
import app.util.formatAmount
import app.util.getAttributeValue
import app.util.orZero
import app.util.withPhCountryCode
import com.bridetix.puregold.shared.global.data.model.params.shopping.ApplyIdDiscountParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.GetOrderSchedulerParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.PlaceOrderParams
import com.bridetix.puregold.shared.global.data.model.response.account.GetCustomerAccountResponse
import com.bridetix.puregold.shared.global.data.model.response.auth.login.LoginResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckIDBenefitResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckoutItemCartResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderSchedulerResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.PlaceOrderResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GetWalletDetailsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.address.AddressRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.cart.CartRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.ui.navigation.RouteOrdersDetails
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * json is used only to serialize checkout and order responses into strings for the debugger logs;
 * it plays no part in the requests.
 */
class CheckoutViewModel(
    private val accountRepository: AccountRepository,
    private val addressRepository: AddressRepository,
    private val cartRepository: CartRepository,
    private val loginRepository: LoginRepository,
    private val orderRepository: OrderRepository,
    private val paymentRepository: PaymentRepository,
    private val walletRepository: WalletRepository,
    private val eventLogger: AnalyticsEvents,
    private val debugger: Debugger,
    private val json: Json
) : ViewModel() {

    /**
     * All writes go through update, which applies the copy atomically. Coroutines launched side by
     * side therefore do not overwrite each other's fields.
     */
    private val _state = MutableStateFlow(CheckoutUIState())
    val state = _state.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects navigation is dropped.
     * While a collector is subscribed, emit suspends until that collector takes the event.
     */
    private val _navigation = MutableSharedFlow<CheckoutEvent>()
    val navigation: SharedFlow<CheckoutEvent> = _navigation.asSharedFlow()

    /**
     * Only observeCheckoutCommands collects this flow. A command emitted before that collector
     * subscribes is lost, just as on navigation.
     */
    private val _commands = MutableSharedFlow<CheckoutViewModelEvent>()

    /**
     * The command observer is started before anything else, so later discount results have a
     * subscriber. The checkout fetch and the cart and address load run as separate coroutines, and
     * nothing orders their results.
     */
    init {
        observeCheckoutCommands()
        launchPlaceholder();
        initializeCheckout()
        launchCartAndAddress()
    }

    private fun observeCheckoutCommands() {
        viewModelScope.launch {
            // debounce(500) handles only the last command of a burst. For example, two discount
            // taps 200 ms apart emit two RefreshCheckout commands but cause one fetch, 500 ms
            // after the second.
            _commands
                .debounce(500)
                .collect { command ->

                    when (command.type) {

                        // Each handler launches its own coroutine, so a slow fetch does not hold
                        // up collection of later commands.
                        CheckoutCommand.InitializeCheckout -> initializeCheckout()

                        CheckoutCommand.RefreshCheckout -> refreshCheckout()
                    }
                }
        }
    }
    /**
     * The initial fetch shows the full-screen loading state and reports failure in
     * checkoutErrorMessage. A refresh uses showLoading and errorMessage, as fetchCheckout shows.
     */
    private fun initializeCheckout() {
        viewModelScope.launch {
            fetchCheckout(isInitialize = true)
        }
    }

    private fun refreshCheckout() {
        viewModelScope.launch {
            fetchCheckout(isInitialize = false)
        }
    }

    private suspend fun placeholder(){

    }
    fun launchPlaceholder() {
        viewModelScope.launch { placeholder() }
    }
    fun launchAccountLoad() { viewModelScope.launch { loadAccount() } }
    fun launchOrderSchedules(){ viewModelScope.launch { loadOrderSchedules() } }
    fun launchCartAndAddress(){viewModelScope.launch { loadCartAndAddress() } }

    fun launchPaymentMethods(){ viewModelScope.launch { loadPaymentMethods() } }
    fun launchPlaceOrder(){ viewModelScope.launch { placeOrder() } }


    /**
     * Reads only the first emitted cart summary. If that is null, the method returns and leaves
     * the state untouched.
     */
    suspend fun loadCartAndAddress() {

        val cart = cartRepository.getCartSummary().first() ?: return


        if (cart.cartType == AddressModel.DeliveryOption.value) {
            _state.update { it.copy(storeCode = cart.storeCode) }

            // A missing shipping address id is looked up as 0L, and the fields below are read
            // null-safely from whatever comes back.
            val shippingAddress = cart.shippingAddress?.toLong() ?: 0L

            val addressModel =
                addressRepository.observeAddress(shippingAddress).first()

            val street = addressModel?.street
            val city = addressModel?.cityName
            val province = addressModel?.provinceName

            // Joins only non-empty parts. Street "12 Rizal St" with city "Makati" and no province
            // gives "12 Rizal St, Makati". With no city the result is the street alone, which may
            // itself be null or empty.
            val address = when {
                !street.isNullOrEmpty() && !city.isNullOrEmpty() && !province.isNullOrEmpty() ->
                    "$street, $city, $province"

                !street.isNullOrEmpty() && !city.isNullOrEmpty() ->
                    "$street, $city"

                else -> street
            }

            // String templates print null parts as the text "null". A missing barangay therefore
            // appears literally in the displayed address.
            val secondAddress = "$address, ${addressModel?.barangayName}, ${addressModel?.postalCode}, ${addressModel?.provinceName}"

            _state.update {
                it.copy(
                    shippingAddressID = cart.shippingAddress,
                    shippingAddress = secondAddress
                )
            }
        }

        // Self-checkout has no chosen slot, so today's Manila date is stored here. placeOrder
        // sends it as scheduledDate with no scheduleID.
        if (cart.cartType == AddressModel.SelfCheckoutOption.toString()) {
            _state.update {
                it.copy(scheduledDate = currentManilaDate())
            }
        }
    }


    /**
     * Suspends until the repository flow completes. isInitialize picks the loading flag and the
     * error field: loadingCheckout and checkoutErrorMessage when true, showLoading and
     * errorMessage when false.
     */
    suspend fun fetchCheckout(isInitialize: Boolean) {
        orderRepository.getOrders().collect { result ->
            when (result) {

                is ApiResult.Loading -> _state.update {
                    it.copy(
                        loadingCheckout = isInitialize,
                        showLoading = !isInitialize
                    )
                }
                is ApiResult.Success -> {
                    // A Success whose payload is null goes to applyCheckoutDetails, which returns
                    // at once.
                    applyCheckoutDetails(result.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    if (isInitialize) {
                        setCheckoutError(result.error?.message)
                    } else {
                        setError(result.error?.message)
                    }
                }
                else -> {
                    if (isInitialize) {
                        setCheckoutError(result.error?.message)
                    } else {
                        setError(result.error?.message)
                    }
                }

            }
        }
    }

    suspend fun loadPaymentMethods() {

        // A null shoppingService counts as an order payment here. Only SelfCheckoutOption uses the
        // self-checkout transaction.
        val transaction = if (_state.value.shoppingService == AddressModel.SelfCheckoutOption)
            PaymentTransaction.SelfCheckout
        else
            PaymentTransaction.OrderPayment

        paymentRepository.getPaymentMethods(transaction).collect { result ->

            when (result) {

                is ApiResult.Success -> {
                    setPaymentMethods(result.data?.data)
                }

                is ApiResult.Loading -> {
                    _state.update { it.copy(loadingPaymentMethods = true) }
                }

                is ApiResult.ApiResultError -> {
                    // This branch takes its message from result.data, while the fallback branch
                    // below reads result.error.
                    setPaymentMethodError(result.data?.message)
                }

                else -> {
                    setPaymentMethodError(result.error?.message)
                }
            }
        }
    }

    /**
     * Takes one snapshot each of the stored login and the stored customer account. Later changes
     * to either are not followed.
     */
    suspend fun loadAccount() {
        val loginResponse =
            loginRepository.observeLogin().first()
                    as LoginResponse?

        val accountResponse =
            accountRepository.observeStoredCustomerAccount().first()
                as GetCustomerAccountResponse?

        val userAttributes = loginResponse?.userAttributes ?: emptyList()
        // The email is written even when the attribute is absent, which replaces any earlier value
        // with null.
        val email = userAttributes.getAttributeValue("email") as String?

        _state.update { it.copy(email = email) }

        val walletId = accountResponse?.walletId

        _state.update {
            it.copy(walletId = walletId)
        }

        // When the account or its KYC id is missing, the wallet request still goes out with an
        // empty id.
        val kycTransactionId = accountResponse?.kycTransactionId ?: ""

        walletRepository.getWalletDetails(kycTransactionId).collect {
            when (it) {

                is ApiResult.Success -> {
                    // On success setWalletBalance compares the balance with the order total. If
                    // the balance is enough, it may also pick the wallet as the payment method.
                    setWalletBalance(it.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    setError(it.data?.message)
                }

                is ApiResult.Loading -> _state.update { it.copy(showLoading = true) }

                else -> {
                    setError(it.error?.message)
                }
            }
        }

    }

    /**
     * Self-checkout has no slots, so nothing is requested for it. The request uses the storeCode
     * already in state, so the cart or checkout load should run first.
     */
    suspend fun loadOrderSchedules() {

        if (_state.value.shoppingService == AddressModel.SelfCheckoutOption) return

        val branchCode = _state.value.storeCode

        // With no shopping service chosen, serviceType is sent as null.
        val schemeTypes = _state.value.shoppingService?.value
        val params = GetOrderSchedulerParams(
            serviceType = schemeTypes,
            storeCode = branchCode
        )

        orderRepository.getOrderScheduler(params).collect {
            when (it) {

                is ApiResult.Success -> {
                    setOrderSchedules(it.data?.data)
                }

                is ApiResult.ApiResultError -> {
                    setScheduleError(it.data?.message)
                }

                is ApiResult.Loading -> _state.update { it.copy(loadingSchedule = true) }

                else -> {
                    setScheduleError(it.error?.message)
                }
            }
        }
    }

    /**
     * Checks come in a fixed order: payment method first, then a schedule, which self-checkout
     * skips. Only when both pass is the order sent.
     */
    suspend fun placeOrder() {
        val state = _state.value
        val order = state.shoppingService

        if (state.paymentMethodID == null){
            _state.update { it.copy(showLoading = false,   errorMessage = "Please select your preferred payment method") }
        }else{

            // Self-checkout goes through without a scheduleID. Delivery and pickup need one from
            // setSchedule.
            if (order == AddressModel.SelfCheckoutOption || state.scheduleID != null) {
                val params = PlaceOrderParams(
                    shoppingService = order?.value,
                    paymentMethodId = state.paymentMethodID,
                    scheduleId = state.scheduleID,
                    scheduledDate = state.scheduledDate,
                    specialInstructions = state.instructions ?: ""
                )

                orderRepository.placeOrder(params).collect { result ->

                    when (result) {

                        is ApiResult.Success -> handleOrderPlaced(result.data?.data)

                        is ApiResult.ApiResultError -> setError(result.data?.message)

                        is ApiResult.Loading -> _state.update { it.copy(showLoading = true) }

                        else -> setError(result.error?.message)
                    }
                }

            } else {
                // Any service other than delivery, including null, gets the pickup wording.
                val errorMessage = if (order == AddressModel.DeliveryOption) {
                    "Choose your preferred delivery time."
                } else {
                    "Choose your preferred pickup time."
                }
                _state.update {
                    it.copy(
                        showLoading = false,
                        errorMessage = errorMessage
                    )
                }
            }
        }

    }

    /**
     * Used for failures of the first load, and it clears loadingCheckout. setError below is used
     * for later actions and clears showLoading instead.
     */
    fun setCheckoutError(message: String?) {
        _state.update {
            it.copy(
                loadingCheckout = false,
                checkoutErrorMessage = message
            )
        }
    }

    fun setError(message: String?) {
        _state.update {
            it.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }
    /**
     * Clears only the two general messages. paymentMethodError and scheduleError stay until their
     * loaders succeed.
     */
    fun clearErrors(){
        _state.update {
            it.copy(
                checkoutErrorMessage = null,
                errorMessage = null
            )
        }
    }

    fun setInstructions(value: String) {
        _state.update { it.copy(instructions = value) }
    }

    /**
     * The slot id, date and time are stored together. placeOrder reads scheduleID and
     * scheduledDate from here.
     */
    fun setSchedule(scheduleId: Int, date: String, time: String) {
        _state.update {
            it.copy(
                scheduleID =  scheduleId,
                scheduledDate = date,
                scheduledTime = time
            )
        }
    }

    fun setPaymentMethod(paymentMethod: Int, label: String){
        _state.update { it.copy(paymentMethodID = paymentMethod, paymentMethod = label) }

    }

    fun setPaymentMethodError(message: String?) {
        _state.update {
            it.copy(
                loadingPaymentMethods = false,
                paymentMethodError = message
            )
        }
    }

    fun setAppliedCardPoints(value: String) {
        _state.update {
            it.copy(
                appliedCardPoints = value.toDouble()
            )
        }
    }
    /**
     * A null seniorIdDiscount counts as off, so the first toggle sends enable = true.
     */
    fun toggleSeniorDiscount() {
        viewModelScope.launch {
            val checkoutState = _state.value
            val isEnabled = checkoutState.seniorIdDiscount == true
            applySeniorDiscount(enable = !isEnabled, initialize = false)
        }
    }
    fun setScheduleError(message: String?) {
        _state.update {
            it.copy(
                loadingSchedule = false,
                scheduleError = message
            )
        }
    }
    fun togglePwdDiscount() {
        viewModelScope.launch {
            val checkoutState = _state.value
            val isEnabled = checkoutState.pwdIdDiscount == true
            applyPwdDiscount(enable = !isEnabled, initialize = false)
        }
    }

    /**
     * The total is compared as a Double. A total of 149.99 is refused and 150.00 passes. When
     * refused, the method only sets the error and leaves any earlier payment choice in place.
     */
    fun selectCreditCard() {
        val totalAmount = _state.value.totalAmount.orZero().toDouble()
        if (totalAmount < 150.00) {
            _state.update {
                it.copy(
                    errorMessage = "Credit card payments require a minimum order of ₱150.00."
                )
            }
            return
        }

        // The card method's code string is turned into the Int id stored in paymentMethodID. toInt
        // throws if that code is not numeric.
        val paymentMethod = PaymentMethod.Card
        _state.update {
            it.copy(
                paymentMethodID = paymentMethod.code.toInt(),
                paymentMethod = paymentMethod.label
            )
        }
    }

    /**
     * Turning the discount off sends the None type, which the server gets in place of any ID
     * discount. The PWD toggle uses the same None type.
     */
    suspend fun applySeniorDiscount(enable: Boolean, initialize: Boolean) {


        val discountId = if (enable) IdDiscountType.Senior.id()
        else IdDiscountType.None.id()

        val requestBody = ApplyIdDiscountParams(
            cartDiscountType = discountId.toString()
        )

        orderRepository
            .applyIdDiscount(requestBody)
            .collect { result ->

                when (result) {

                    is ApiResult.Success -> {
                        // Success does not reload totals here. The result handler posts a command,
                        // and the debounced observer runs the fetch.
                        applySeniorDiscountResult(enable, initialize)
                    }
                    
                    is ApiResult.ApiResultError -> {

                        if (initialize) {
                            setCheckoutError(result.error?.message)
                        } else {
                            setError(result.error?.message)
                        }
                    }

                    is ApiResult.Loading -> _state.update {
                        it.copy(
                            loadingCheckout = initialize,
                            showLoading = !initialize
                        )
                    }

                    else -> {
                        if (initialize) {
                            setCheckoutError(result.error?.message)
                        } else {
                            setError(result.error?.message)
                        }
                    }
                }
            }
    }

    /**
     * Same flow as applySeniorDiscount, but it sends the PWD type and hands success to
     * applyPwdDiscountResult.
     */
    suspend fun applyPwdDiscount(enable: Boolean, initialize: Boolean) {


        val discountId = if (enable) IdDiscountType.Pwd.id()
        else IdDiscountType.None.id()

        val requestBody = ApplyIdDiscountParams(
            cartDiscountType = discountId.toString()
        )

        orderRepository
            .applyIdDiscount(requestBody)
            .collect { result ->

                when (result) {

                    is ApiResult.Success -> {
                        // applyPwdDiscountResult takes (initialize, enable), the reverse of the
                        // senior result handler. Arguments must follow each signature.
                        applyPwdDiscountResult(initialize, enable)

                    }

                    is ApiResult.ApiResultError -> {

                        if (initialize) {
                            setCheckoutError(result.error?.message)
                        } else {
                            setError(result.error?.message)
                        }
                    }

                    is ApiResult.Loading -> _state.update {
                        it.copy(
                            loadingCheckout = initialize,
                            showLoading = !initialize
                        )
                    }

                    else -> {
                        if (initialize) {
                            setCheckoutError(result.error?.message)
                        } else {
                            setError(result.error?.message)
                        }
                    }
                }
            }
    }

    /**
     * Sets the two discount flags as mutually exclusive right away, so the toggle reflects the tap
     * before the refetch. The fetch triggered by the command then recomputes both flags in
     * applyCheckoutDetails.
     */
    suspend fun applySeniorDiscountResult(enable: Boolean, initialize: Boolean) {

        _state.update {
            it.copy(
                loadingCheckout = false,
                seniorIdDiscount = enable,
                pwdIdDiscount = false,
                showLoading = false
            )
        }
        // The command goes through the 500 ms debounce, so the checkout reload starts only after a
        // pause in taps.
        if (initialize) {
            _commands.emit(CheckoutViewModelEvent(CheckoutCommand.InitializeCheckout))
        } else {
            _commands.emit(CheckoutViewModelEvent(CheckoutCommand.RefreshCheckout))
        }
    }

    /**
     * Mirrors applySeniorDiscountResult with the roles of the two flags swapped.
     */
    suspend fun applyPwdDiscountResult(initialize: Boolean, enable: Boolean) {
        _state.update {
            it.copy(
                loadingCheckout = false,
                seniorIdDiscount = false,
                pwdIdDiscount = enable,
                showLoading = false
            )
        }

        if (initialize) {
            _commands.emit(CheckoutViewModelEvent(CheckoutCommand.InitializeCheckout))
        } else {
            _commands.emit(CheckoutViewModelEvent(CheckoutCommand.RefreshCheckout))
        }
    }

    /**
     * The total is read from state before the parse, so it comes from the last checkout load. With
     * a total of 500, a balance of 320.50 sets the insufficient-balance message. A balance of
     * exactly 500 clears any errorMessage and picks the wallet.
     */
    fun setWalletBalance(response: GetWalletDetailsResponse?) {

        val totalAmount = _state.value.totalAmount.orZero().toDouble()

        val balance = BalanceParser.parse(response?.currentBalance)

        _state.update {
            it.copy(
                showLoading = false,
                errorMessage = if (balance < totalAmount) {
                    "Insufficient wallet balance.\nWallet balance: ${(formatAmount(balance))}"
                } else {
                    null
                }
            )
        }

        // walletBalance is stored only in this branch. With too small a balance, the earlier value
        // in state stays.
        if (balance >= totalAmount) {

            val paymentMethod = PaymentMethod.PWallet

            _state.update {
                it.copy(
                    walletBalance = (formatAmount(balance)),
                    paymentMethodID = paymentMethod.code.toInt(),
                    paymentMethod = paymentMethod.label
                )
            }
        }
    }

    /**
     * A null list becomes empty, so the UI always gets a list. A successful load also clears
     * scheduleError.
     */
    fun setOrderSchedules(
        orderSchedules: List<GetOrderSchedulerResponse>?
    ) {
        _state.update {
            it.copy(
                loadingSchedule = false,
                orderSchedules = orderSchedules ?: emptyList(),
                scheduleError = null
            )
        }
    }

    suspend fun setPaymentMethods(
        paymentMethods: List<GetPaymentMethodResponse>?
    ) {
        val service = _state.value.shoppingService

        // A null or unmatched service maps to SELF_CHECKOUT_ORDER when the list is filtered.
        val orderType = when (service) {
            AddressModel.PickUpOption -> OrderType.PICK_UP_ORDER
            AddressModel.DeliveryOption -> OrderType.DELIVERY_ORDER
            else -> OrderType.SELF_CHECKOUT_ORDER
        }

        val filteredMethods = paymentMethods.filterPaymentMethodsByOrderType(orderType)

        _state.update {
            it.copy(
                loadingPaymentMethods = false,
                paymentMethods = filteredMethods,
                paymentMethodError = null
            )
        }
    }

    /**
     * A null response returns before logging or any state change. Otherwise the response is
     * logged, then combined with one snapshot each of the stored account and the ID-benefit check.
     */
    suspend fun applyCheckoutDetails(response: CheckoutItemCartResponse?) {

        if (response == null) return

        eventLogger.logCheckout(response)

        debugger.logCheckoutResponse(
            json.encodeToString(response)
        )

        val account =
            accountRepository.observeStoredCustomerAccount().first()
                    as GetCustomerAccountResponse?

        val availableIdDiscount =
            accountRepository.observeCheckIDBenefit().first()
                    as CheckIDBenefitResponse?

        val fullName = "${account?.firstName} ${account?.lastName}"
        val mobileNumber = account?.mobileNumber.withPhCountryCode()

        val idDiscount =  BalanceParser.parse(response.idDiscount)
        val totalDiscount = BalanceParser.parse(response.totalDiscount)


       // Eligibility counts only when the flag equals 1. A missing benefit response makes both
       // false.
       val isSeniorDiscount = availableIdDiscount?.isSeniorDiscount == 1
        val isPwdDiscount = availableIdDiscount?.isPwdDiscount == 1
        // Applied means the cart's discount id on the server matches that type's id. It is
        // separate from whether the account is eligible for it.
        val isPwdApplied =
            response.cartDiscountId == IdDiscountType.Pwd.id()  // Pwd
        val isSeniorApplied =
            response.cartDiscountId == IdDiscountType.Senior.id() // Senior

        // Traced cases: eligible for both with PWD applied gives true. Eligible for both with PWD
        // not applied gives false. Eligible for senior only gives false. Eligible for PWD only, or
        // for neither, gives null.
        val pwdIdDiscount = when {
            isPwdApplied && isSeniorDiscount -> true

            !isPwdDiscount && isSeniorDiscount -> false

            isSeniorDiscount && isPwdDiscount -> false

            else -> null
        }

        // Mirrors the PWD rule. Eligible for both with senior applied gives true. Eligible for PWD
        // only gives false. Eligible for both without senior applied gives false. Eligible for
        // senior only, or for neither, gives null.
        val seniorIdDiscount = when {
            isSeniorApplied && isPwdDiscount -> true

            !isSeniorDiscount && isPwdDiscount -> false

            isSeniorDiscount && isPwdDiscount -> false

            else -> null
        }


        // Delivery uses the server's contact person, or an empty string. Other services show
        // "first last, mobile", where missing names print as "null".
        val contactPerson =
            if (_state.value.shoppingService == AddressModel.DeliveryOption)
                response.contactPerson ?: ""
            else
                "$fullName, $mobileNumber"

        // storeCode is built from the response with a string template, so a null code is stored as
        // the text "null". This replaces the value set by loadCartAndAddress.
        _state.update {
            it.copy(
                loadingCheckout = false,
                checkoutDetails = response,

                contactPerson = contactPerson,

                storeName = response.storeName,
                storeCode = "${response.storeCode}",

                totalAmount = response.grandTotal,

                totalDiscount = totalDiscount,

                seniorIdDiscount = seniorIdDiscount,
                pwdIdDiscount = pwdIdDiscount,
                showLoading = false
            )
        }
    }


    /**
     * A null response returns without clearing the cart or navigating. Otherwise the order is
     * logged, the cart is cleared, the order id is stored, and the screen navigates, in that
     * order.
     */
    suspend fun handleOrderPlaced(cartResponse: PlaceOrderResponse?) {

        if (cartResponse == null) return

        eventLogger.logPlaceOrder(cartResponse)
        debugger.logPlaceOrderResponse(
            json.encodeToString(cartResponse)
        )

        cartRepository.clearCart()

        _state.update {
            it.copy(orderID = cartResponse.orderId, showLoading = false)
        }
        // A missing order id becomes an empty route argument, so navigation still happens.
        val details = RouteOrdersDetails(cartResponse.orderId ?: "")

        // Suspends until a navigation collector receives the event. If nothing is collecting, the
        // event is dropped.
        _navigation.emit(
            CheckoutEvent.NavigateTo(details)
        )

    }

    /**
     * Any string that matches neither the delivery nor the pickup value is treated as
     * self-checkout.
     */
    fun setShoppingService(value: String) {

        val service = when (value) {
            AddressModel.DeliveryOption.value -> AddressModel.DeliveryOption
            AddressModel.PickUpOption.value -> AddressModel.PickUpOption
            else -> AddressModel.SelfCheckoutOption
        }

        _state.update {
            it.copy(shoppingService = service)
        }
    }
}
