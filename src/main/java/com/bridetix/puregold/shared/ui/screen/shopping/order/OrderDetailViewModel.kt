/*
 * Drives the order-detail screen. It fetches an order, maps its raw status to a display step, and
 * sends cancel, complete and payment requests through the repositories. All results land in one
 * OrderDetailState held in a MutableStateFlow, while one-off navigation to payment screens goes
 * out on a SharedFlow of OrderNavigationEvent. Each repository call returns a flow of ApiResult
 * that is collected to its end: Loading sets a loading flag, Success passes the payload to a
 * handler, and both error kinds write a message. Payments, cancel and complete read the current
 * order from state, so an order must be loaded before they are triggered.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.order

import app.util.orZero
import app.util.BalanceParser.parseBalance
import app.telemetry.AnalyticsEvents
import app.telemetry.ConfigSource
import app.pricing.totalPrice
import app.checkout.AddressModel
import app.checkout.OrderStatus
import app.checkout.PaymentMethod
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.endpoints.ApiResult
import com.bridetix.puregold.shared.global.data.model.params.payment.PWalletOrderPaymentParams
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaCreditDebitCardParams
import com.bridetix.puregold.shared.global.data.model.params.payment.PayViaGCashParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.CancelOrderParams
import com.bridetix.puregold.shared.global.data.model.params.shopping.CompleteOrderParams
import com.bridetix.puregold.shared.global.data.model.response.payment.PayViaGCashResponse
import com.bridetix.puregold.shared.global.data.model.response.payment.card.PayViaCreditDebitCardResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.wallet.GetWalletDetailsResponse
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.payment.PaymentRepository
import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.ui.navigation.RouteOnlinePayment
import com.bridetix.puregold.shared.ui.navigation.RoutePWalletOrderPayment
import app.lorbeto.Debugger
import app.lorbeto.SoundPlayer
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.wallet.WalletRepository
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

/**
 * realDB supplies the feature flags read by observeFeatureStatus. soundPlayer is used after a
 * wallet payment on a self-checkout order, and json with debugger records order and payment
 * payloads.
 */
class OrderDetailViewModel(
    private val accountRepository: AccountRepository,
    private val orderRepository: OrderRepository,
    private val paymentRepository: PaymentRepository,
    private val walletRepository: WalletRepository,
    private val loginRepository: LoginRepository,
    private val realDB: ConfigSource,
    private val soundPlayer: SoundPlayer,
    private val eventLogger: AnalyticsEvents,
    private val debugger: Debugger,
    private val json: Json
) : ViewModel() {

    /**
     * This is the single source of screen state. Every write goes through update, which applies
     * the copy atomically, so coroutines running at the same time don't lose each other's fields.
     */
    private val uiState = MutableStateFlow(OrderDetailState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Created with no replay and no buffer. emit therefore suspends until every current collector
     * takes the event, and an event emitted while nothing collects is dropped. The screen must be
     * collecting eventsFlow before a payment is started.
     */
    private val events = MutableSharedFlow<OrderNavigationEvent>()
    val eventsFlow: SharedFlow<OrderNavigationEvent> = events.asSharedFlow()

    /**
     * Starts the account observation as soon as the ViewModel exists, so the contact fields fill
     * in independently of any order load.
     */
    init {
        loadCustomerAccount()
    }

    private fun loadCustomerAccount() {
        viewModelScope.launch {
            // Collects for the lifetime of viewModelScope. Every account the repository emits
            // rewrites contactPerson and mobileNo.
            accountRepository.observeStoredCustomerAccount().collect { response ->

                val contactPerson = response?.firstName + " " + response?.lastName
                val mobileNo = response?.mobileNumber

                uiState.update {
                    it.copy(contactPerson = contactPerson,
                        mobileNo = mobileNo)
                }
            }
        }
    }

    fun setReferenceMessage(value: String) {
        uiState.update { it.copy(referenceMessage = value) }
    }

    fun setNote(value: String) {
        uiState.update { it.copy(note = value) }
    }

    /**
     * Suspends until the repository flow completes. Unlike fetchAndProcessOrder, it only stores
     * the order and its status, with no debug logging, wallet load or feature-flag observation.
     */
    suspend fun fetchOrderDetail(orderId: String) {
        orderRepository.getOrderDetails(orderId).collect { result ->
            when (result) {
                is ApiResult.Success -> updateOrderDetail(result.data?.data)
                is ApiResult.ApiResultError -> setErrorMessage(message = result.data?.message)
                is ApiResult.Loading -> uiState.update { it.copy(loadingOrder = true) }
                else -> setErrorMessage(message = result.error?.message)
            }
        }
    }

    /**
     * A null payload leaves state as it was. resolveOrderStatus also overwrites
     * cancellationReasons in state while it runs, before this copy is applied.
     */
    fun updateOrderDetail(response: GetOrderDetailResponse?) {
        response?.let { order ->
            uiState.update {
                it.copy(
                    orderDetail = response,
                    orderStatus = resolveOrderStatus(order),
                    loadingOrder = false
                )
            }
        }
    }

    /**
     * For a PWallet order, reads the latest wallet details from the repository and routes to
     * payment only when the parsed balance covers the grand total held in state. Other methods
     * route at once. Example: a balance of 500.00 against a grand total of 350.50 routes; against
     * 650.00 it sets the insufficient-balance error instead.
     */
    fun checkWalletBalance(response: GetOrderDetailResponse?) {
        viewModelScope.launch {
                // shouldCheckBalance is cleared before any suspension, and nothing in this class
                // sets it back to true. Only the first call does any work; later calls return at
                // once.
                if (!shouldCheckBalance) return@launch
                shouldCheckBalance = false
                // The total comes from the order in state, not from response, so both must
                // describe the same order.
                val currentGrandTot = uiStateFlow.value.orderDetail?.grandTotal.orZero().toDouble()
                if (response?.paymentMethod == PaymentMethod.PWallet.apiValue) {
                    // first() suspends until the repository emits once and then stops collecting.
                    val balance = walletRepository.observeWalletDetails().first()

                    val availableWallet = parseBalance(balance?.currentBalance)
                    if (availableWallet >= currentGrandTot) {
                        // routeByPaymentMethod is suspending, so it runs in its own coroutine. For
                        // PWallet, that coroutine is where the emit to events waits.
                        viewModelScope.launch {
                            response?.let { data -> routeByPaymentMethod(data) }
                        }
                    } else {
                        shouldCheckBalance = false
                        uiState.update { it.copy(errorMessage = "Insufficient wallet balance.") }
                    }
                }else {
                    viewModelScope.launch {
                        response?.let { data ->
                            routeByPaymentMethod(data)
                        }
                    }
                }
            }
    }

    /**
     * One-shot gate, read and cleared only by checkWalletBalance.
     */
    private var shouldCheckBalance = true
    /**
     * Makes the same decision as checkWalletBalance, but without the gate and using the
     * walletBalance text cached in state by setWalletBalance. It gives a current answer only after
     * loadWalletDetails has finished. Example: a cached "1500" against a grand total of "1200"
     * routes; non-wallet methods always route.
     */
    fun checkWalletBalanceAndPay(response: GetOrderDetailResponse?) {
        val availableWalletBalance = uiStateFlow.value.walletBalance.orZero().toDouble()
        val currentGrandTot = uiStateFlow.value.orderDetail?.grandTotal.orZero().toDouble()

        if (response?.paymentMethod == PaymentMethod.PWallet.apiValue) {
            if (availableWalletBalance >= currentGrandTot) {
                viewModelScope.launch {
                    response?.let { data -> routeByPaymentMethod(data) }
                }
            }else{
                uiState.update {
                    it.copy(errorMessage = "Insufficient wallet balance.")
                }
            }
        }else{
            viewModelScope.launch {
                response?.let { data -> routeByPaymentMethod(data) }
            }
        }

    }

    /**
     * Only paymentMethod and grandTotal come from response; the GCash and card calls read
     * referenceNo from the order in state. A PWallet order navigates to the wallet payment screen
     * rather than paying here. Any method that is neither PWallet nor GCash, including a missing
     * one, goes to the card flow.
     */
    suspend fun routeByPaymentMethod(response: GetOrderDetailResponse) {
        val paymentMethod = response.paymentMethod.orEmpty()
        // The wallet route is labelled with the self-checkout option's label, whatever the order's
        // service.
        val serviceName = AddressModel.SelfCheckoutOption.label
        val grandTotal = response.grandTotal.orZero()

        when {
            paymentMethod == PaymentMethod.PWallet.apiValue -> {
                events.emit(
                    OrderNavigationEvent(
                        destination = RoutePWalletOrderPayment(serviceName, grandTotal)
                    )
                )
            }

            // GCash and card only launch their requests, so this method returns before the payment
            // starts. Their navigation comes later, from the response handlers.
            paymentMethod == PaymentMethod.GCash.apiValue -> {
                payWithGCash()
            }

            else -> {
                payWithCreditCard()
            }
        }
    }

    //Pay with GCash
    fun payWithGCash() {
        // Loading raises showLoading. Success passes the checkout URL to handleGCashResponse,
        // which clears the flag, and either error kind clears it through setPaymentErrorMessage.
        viewModelScope.launch {
            val params = PayViaGCashParams(
                referenceNo = uiStateFlow.value.orderDetail?.referenceNo
            )

            paymentRepository.payViaGCash(params).collect { result ->
                when(result){
                    is ApiResult.Success -> handleGCashResponse(result.data?.data)
                    is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                    is ApiResult.ApiResultError -> setPaymentErrorMessage(result.data?.message)
                    else -> setPaymentErrorMessage(result.error?.message)
                }
            }
        }
    }

    //Pay with Card
    fun payWithCreditCard() {
        // Same shape as the GCash flow, but a successful response yields a payment-action URL
        // instead of a checkout URL.
        viewModelScope.launch {
            val params = PayViaCreditDebitCardParams(
                referenceNo = uiStateFlow.value.orderDetail?.referenceNo
            )
            paymentRepository.payViaCreditDebitCard(params).collect { result ->
                when(result) {
                    is ApiResult.Success -> handleCardPaymentResponse(result.data?.data)
                    is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                    is ApiResult.ApiResultError -> setPaymentErrorMessage(result.data?.message)
                    else -> setPaymentErrorMessage(result.error?.message)
                }
            }
        }
    }

    /**
     * A missing checkout URL still navigates, with an empty URL. Loading is cleared before the
     * emit, because emit can suspend until the screen takes the event.
     */
    suspend fun handleGCashResponse(response: PayViaGCashResponse?) {
        val checkOutUrl = response?.checkOutUrl.orEmpty()

        uiState.update { it.copy(showLoading = false) }
        events.emit(OrderNavigationEvent(destination = RouteOnlinePayment(url = checkOutUrl)))
    }

    /**
     * Mirrors handleGCashResponse but navigates to paymentActionInfo. A null response navigates
     * with an empty URL.
     */
    suspend fun handleCardPaymentResponse(response: PayViaCreditDebitCardResponse?) {
        uiState.update { it.copy(showLoading = false) }

        events.emit(OrderNavigationEvent(
            destination = RouteOnlinePayment(url = response?.paymentActionInfo.orEmpty())
        ))
    }

    /**
     * Runs as the Success handler of placeWalletOrder, inside its collect. That flow only moves on
     * after the analytics log, the optional sound and the order refetch here have finished.
     */
    suspend fun payWithWallet(params: PWalletOrderPaymentParams) {

        // Log PWallet payment
        eventLogger.logPWalletPayment(params)

        // On success, this is the only place that clears the showLoading raised by
        // payWithPWallet's Loading.
        uiState.update { it.copy(showLoading = false) }

            val service = uiStateFlow.value.orderDetail?.service

            // The sound plays only when the stored service equals the toString() text of
            // SelfCheckoutOption.
            if (service == AddressModel.SelfCheckoutOption.toString()){
                soundPlayer.playSound()
            }

            // The reference number is passed as the order id. fetchOrderDetail refreshes only the
            // order and its status, not the wallet balance or the feature flags.
            val refNo = uiStateFlow.value.orderDetail?.referenceNo
            fetchOrderDetail(orderId = refNo.orEmpty())
    }

    /**
     * Builds the wallet payment from the order in state, with amount set to its grand total. A
     * null item list counts as empty for totalPrice.
     */
    fun placeWalletOrder() {
        viewModelScope.launch {
            val itemTotal = totalPrice(uiStateFlow.value.orderDetail?.orderedItems ?: emptyList())
            val grandTotal = uiStateFlow.value.orderDetail?.grandTotal ?: ""

            val params = PWalletOrderPaymentParams(
                storeName = uiStateFlow.value.orderDetail?.storeName,
                referenceNo = uiStateFlow.value.orderDetail?.referenceNo,
                amount = uiStateFlow.value.orderDetail?.grandTotal
            )

            // Only a mismatch is logged: the params go to debugger as JSON. The payment request
            // below is sent whether or not the totals match.
            if (itemTotal != grandTotal) {
                val jsonData = json.encodeToString(PWalletOrderPaymentParams.serializer(), params)
                debugger.logPaymentParamsResponse(jsonData)
            }

            // Success passes to payWithWallet, which clears showLoading and reloads the order.
            paymentRepository.payWithPWallet(params).collect { result ->
                when (result) {
                    is ApiResult.Success -> payWithWallet(params)
                    is ApiResult.ApiResultError -> setPaymentErrorMessage(result.data?.message)
                    is ApiResult.Loading -> uiState.update { it.copy(showLoading = true) }
                    else -> setPaymentErrorMessage(result.error?.message)
                }
            }
        }
    }

    /**
     * Cancels by the order's orderId, which is an empty string if no order is loaded. On success
     * it re-runs the full fetchAndProcessOrder, refreshing status, cancellation list and reorder
     * flag, and the wallet balance for a PWallet order before packing. Failures go through
     * setPaymentErrorMessage, like payment errors.
     */
    fun cancelOrder() {
        viewModelScope.launch {
            val orderId = uiStateFlow.value.orderDetail?.orderId ?: ""
            val params = CancelOrderParams(orderNo = orderId)

            orderRepository.cancelOrder(params).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // The spinner is cleared before the refetch; the refetch's own Loading
                        // raises loadingOrder instead.
                        uiState.update { it.copy(showLoading = false) }
                        fetchAndProcessOrder(orderId = orderId)
                    }
                    is ApiResult.ApiResultError -> {
                        setPaymentErrorMessage(message = result.data?.message)
                    }
                    is ApiResult.Loading -> {
                        uiState.update { it.copy(showLoading = true) }
                    }
                    else -> {
                        setPaymentErrorMessage(message = result.error?.message)
                    }
                }
            }
        }
    }

    /**
     * Launches requestCompleteOrder in viewModelScope for callers that are not in a coroutine.
     */
    fun completeOrder() {
        viewModelScope.launch {
            requestCompleteOrder()
        }
    }

    /**
     * Completes by the referenceNo from state, which is null if no order is loaded. Success runs
     * onOrderCompleted, which reloads the order and sets the success texts.
     */
    suspend fun requestCompleteOrder() {
        val params = CompleteOrderParams(uiStateFlow.value.orderDetail?.referenceNo)

        orderRepository.completeOrder(params).collect { result ->
            when (result) {
                is ApiResult.Success -> onOrderCompleted()
                is ApiResult.Loading -> uiState.update {
                    it.copy(showLoading = true) } // Show loading state
                is ApiResult.ApiResultError -> setPaymentErrorMessage(message = result.data?.message)
                else -> setPaymentErrorMessage(message = result.error?.message)
            }
        }
    }

    fun enableEditPhone(isEnabled: Boolean) {
        uiState.update { it.copy(isPreview = isEnabled) }
    }

    /**
     * Error path for user actions (payments, cancel, complete). It clears showLoading so the
     * spinner those requests raised goes away, and sets errorMessage; a null message clears any
     * earlier one.
     */
    fun setPaymentErrorMessage(message: String?) {
        uiState.update {
            it.copy(
                showLoading = false,
                errorMessage = message
            )
        }
    }

    /**
     * Error path for loading the order and the wallet. It ends loadingOrder and writes
     * orderErrorMessage, which clearError does not reset.
     */
    fun setErrorMessage(message: String?) {
        uiState.update {
            it.copy(
                loadingOrder = false,
                orderErrorMessage = message
            )
        }
    }

    /**
     * Stores the balance as text via string interpolation and ends the loadingOrder state raised
     * by loadWalletDetails and processOrderDetail. checkWalletBalanceAndPay later parses this
     * text.
     */
    fun setWalletBalance(response: GetWalletDetailsResponse?) {
        uiState.update { it.copy(loadingOrder = false, walletBalance = "${response?.currentBalance}") }
    }

    /**
     * Clears the failed, error and success texts so a shown message isn't shown again.
     * successTitleMessage and orderErrorMessage are left as they are.
     */
    fun clearError() {
        uiState.update {
            it.copy(
                failedMessage = null,
                errorMessage = null,
                successMessage = null
            )
        }
    }

    /**
     * Maps the raw status string to a display status and, as a side effect, writes the
     * cancellation list for this service and payment method into state. Several raw states fold
     * into one display step; for cash on pick-up, COMPLETED and CANCELLED both show as
     * READY_FOR_PICK_UP; on delivery and other services CANCELLED shows as
     * CANCELLED. An unmatched status gives UNKNOWN.
     */
    fun resolveOrderStatus(order: GetOrderDetailResponse): OrderStatus {
        // Built fresh on each call and written into state by whichever branch runs, so each call
        // replaces the earlier cancellation list. processOrderDetail calls this twice and so
        // writes the same list twice.
        val cancellationReasonList = mutableListOf<OrderStatus>()
        val currentStatus = order.orderStatus.orEmpty()

        // The service string picks the branch. Pick-up and delivery split further by payment
        // method, and any other service, null included, takes the last branch.
        return when {
            order.service == AddressModel.PickUpOption.value -> {
                when (order.paymentMethod) {
                    // Pay-in-store pick-up. Example: a raw PAYMENT_FAILED or PAYMENT_PROCESSING
                    // shows as PAYMENT_IN_PROGRESS, and RETURNED_TO_RIDER shows as
                    // READY_FOR_PICK_UP.
                    PaymentMethod.PayInStore.apiValue -> {
                        cancellationReasonList.addAll(
                            listOf(
                                OrderStatus.ORDER_INITIATED,
                                OrderStatus.PAYMENT_IN_PROGRESS,
                                OrderStatus.READY_FOR_PICK_UP,
                                OrderStatus.ORDER_FORFEITED,
                                OrderStatus.REJECTED
                            )
                        )

                        uiState.update { data ->
                            data.copy(cancellationReasons = cancellationReasonList)
                        }
                        // Matching is exact equality against each OrderStatus value, so a raw
                        // status spelled or cased differently gives UNKNOWN.
                        when (currentStatus) {
                            OrderStatus.ORDER_INITIATED.value -> OrderStatus.ORDER_INITIATED
                            OrderStatus.PAYMENT_IN_PROGRESS.value, OrderStatus.PAYMENT_FAILED.value, OrderStatus.PAYMENT_PROCESSING.value -> OrderStatus.PAYMENT_IN_PROGRESS
                            OrderStatus.COMPLETED.value, OrderStatus.CANCELLED.value, OrderStatus.RETURNED_TO_RIDER.value, OrderStatus.READY_FOR_PICK_UP.value -> OrderStatus.READY_FOR_PICK_UP
                            OrderStatus.ORDER_FORFEITED.value -> OrderStatus.ORDER_FORFEITED
                            OrderStatus.REJECTED.value -> OrderStatus.REJECTED
                            else -> OrderStatus.UNKNOWN
                        }
                    }

                    else -> {
                        // Pick-up with any other payment method adds the placing, packing and
                        // delivery steps. In this branch PAYMENT_FAILED, PAYMENT_PROCESSING,
                        // COMPLETED, CANCELLED, RETURNED_TO_RIDER and READY_FOR_PICK_UP all show
                        // as READY_FOR_PICK_UP.
                        cancellationReasonList.addAll(
                            listOf(
                                OrderStatus.ORDER_INITIATED,
                                OrderStatus.PAYMENT_IN_PROGRESS,
                                OrderStatus.ORDER_PLACED,
                                OrderStatus.PACKING,
                                OrderStatus.OUT_FOR_DELIVERY,
                                OrderStatus.COMPLETING_ORDER,
                                OrderStatus.READY_FOR_PICK_UP,
                                OrderStatus.ORDER_FORFEITED,
                                OrderStatus.REJECTED
                            )
                        )

                        uiState.update {
                            it.copy(cancellationReasons = cancellationReasonList)
                        }

                        when (currentStatus) {
                            OrderStatus.ORDER_INITIATED.value -> OrderStatus.ORDER_INITIATED
                            OrderStatus.PAYMENT_IN_PROGRESS.value -> OrderStatus.PAYMENT_IN_PROGRESS
                            OrderStatus.ORDER_PLACED.value -> OrderStatus.ORDER_PLACED
                            OrderStatus.PACKING.value -> OrderStatus.PACKING
                            OrderStatus.OUT_FOR_DELIVERY.value -> OrderStatus.OUT_FOR_DELIVERY
                            OrderStatus.COMPLETING_ORDER.value -> OrderStatus.COMPLETING_ORDER
                            OrderStatus.PAYMENT_FAILED.value, OrderStatus.PAYMENT_PROCESSING.value, OrderStatus.COMPLETED.value,
                            OrderStatus.CANCELLED.value, OrderStatus.RETURNED_TO_RIDER.value, OrderStatus.READY_FOR_PICK_UP.value -> OrderStatus.READY_FOR_PICK_UP
                            OrderStatus.ORDER_FORFEITED.value -> OrderStatus.ORDER_FORFEITED
                            OrderStatus.REJECTED.value -> OrderStatus.REJECTED
                            else -> OrderStatus.UNKNOWN
                        }
                    }
                }
            }

            order.service == AddressModel.DeliveryOption.value -> {
                when (order.paymentMethod) {
                    // Cash on delivery. Example: a raw COMPLETED shows as PAYMENT_IN_PROGRESS, and
                    // a raw PAYMENT_FAILED or PAYMENT_PROCESSING shows as PAYMENT_COLLECTED.
                    // ORDER_PLACED, PACKING and the other fulfilment states have no entry and give
                    // UNKNOWN.
                    PaymentMethod.COD.apiValue -> {
                        cancellationReasonList.addAll(
                            listOf(
                                OrderStatus.ORDER_INITIATED,
                                OrderStatus.PAYMENT_IN_PROGRESS,
                                OrderStatus.PAYMENT_COLLECTED,
                                OrderStatus.REJECTED
                            )
                        )
                        uiState.update { it.copy(cancellationReasons = cancellationReasonList) }

                        when (currentStatus) {
                            OrderStatus.ORDER_INITIATED.value -> OrderStatus.ORDER_INITIATED
                            OrderStatus.PAYMENT_IN_PROGRESS.value, OrderStatus.COMPLETED.value -> OrderStatus.PAYMENT_IN_PROGRESS
                            OrderStatus.PAYMENT_FAILED.value, OrderStatus.PAYMENT_PROCESSING.value -> OrderStatus.PAYMENT_COLLECTED
                            OrderStatus.REJECTED.value -> OrderStatus.REJECTED
                            OrderStatus.CANCELLED.value -> OrderStatus.CANCELLED
                            else -> OrderStatus.UNKNOWN
                        }
                    }

                    else -> {
                        // Delivery with any other payment method. Example: a raw PAYMENT_FAILED,
                        // PAYMENT_PROCESSING or COMPLETED shows as COMPLETED, while
                        // PAYMENT_COLLECTED and CANCELLED keep their own step.
                        cancellationReasonList.addAll(
                            listOf(
                                OrderStatus.ORDER_INITIATED,
                                OrderStatus.PAYMENT_IN_PROGRESS,
                                OrderStatus.ORDER_PLACED,
                                OrderStatus.PACKING,
                                OrderStatus.OUT_FOR_DELIVERY,
                                OrderStatus.COMPLETING_ORDER,
                                OrderStatus.COMPLETED,
                                OrderStatus.PAYMENT_COLLECTED,
                                OrderStatus.REJECTED
                            )
                        )
                        uiState.update { it.copy(cancellationReasons = cancellationReasonList) }

                        when (currentStatus) {
                            OrderStatus.ORDER_INITIATED.value -> OrderStatus.ORDER_INITIATED
                            OrderStatus.PAYMENT_IN_PROGRESS.value -> OrderStatus.PAYMENT_IN_PROGRESS
                            OrderStatus.ORDER_PLACED.value -> OrderStatus.ORDER_PLACED
                            OrderStatus.PACKING.value -> OrderStatus.PACKING
                            OrderStatus.OUT_FOR_DELIVERY.value -> OrderStatus.OUT_FOR_DELIVERY
                            OrderStatus.COMPLETING_ORDER.value -> OrderStatus.COMPLETING_ORDER
                            OrderStatus.PAYMENT_FAILED.value, OrderStatus.PAYMENT_PROCESSING.value, OrderStatus.COMPLETED.value -> OrderStatus.COMPLETED
                            OrderStatus.PAYMENT_COLLECTED.value -> OrderStatus.PAYMENT_COLLECTED
                            OrderStatus.REJECTED.value -> OrderStatus.REJECTED
                            OrderStatus.CANCELLED.value -> OrderStatus.CANCELLED
                            else -> OrderStatus.UNKNOWN
                        }
                    }
                }
            }

            else -> {
                // Any other service has no payment steps in its list, so a raw
                // PAYMENT_IN_PROGRESS, COMPLETED or READY_FOR_PICK_UP here gives UNKNOWN.
                cancellationReasonList.addAll(
                    listOf(
                        OrderStatus.ORDER_INITIATED,
                        OrderStatus.ORDER_PLACED,
                        OrderStatus.PACKING,
                        OrderStatus.OUT_FOR_DELIVERY,
                        OrderStatus.COMPLETING_ORDER,
                        OrderStatus.REJECTED
                    )
                )
                uiState.update { it.copy(cancellationReasons = cancellationReasonList) }

                when (currentStatus) {
                    OrderStatus.ORDER_INITIATED.value -> OrderStatus.ORDER_INITIATED
                    OrderStatus.ORDER_PLACED.value -> OrderStatus.ORDER_PLACED
                    OrderStatus.PACKING.value -> OrderStatus.PACKING
                    OrderStatus.OUT_FOR_DELIVERY.value -> OrderStatus.OUT_FOR_DELIVERY
                    OrderStatus.COMPLETING_ORDER.value -> OrderStatus.COMPLETING_ORDER
                    OrderStatus.REJECTED.value -> OrderStatus.REJECTED
                    OrderStatus.CANCELLED.value -> OrderStatus.CANCELLED
                    else -> OrderStatus.UNKNOWN
                }
            }
        }
    }

    /**
     * Collects the feature flags from realDB for the lifetime of viewModelScope. On every emission
     * it recomputes enableReorder, using the service of the order in state at that moment. Each
     * call starts another collector, and processOrderDetail calls this on every processed load.
     */
    fun observeFeatureStatus() {
        viewModelScope.launch {
            realDB.getFeatures().collect { homeStatus ->
                val service = uiStateFlow.value.orderDetail?.service

                // A pick-up order can be reordered only when pick-up itself is enabled; then the
                // pick-up reorder flag decides. Example: pick_up enabled true with a null
                // pick_up_reorder flag gives null here and false below.
                val enableReorderPickUp = when {
                    (service == AddressModel.PickUpOption.value) -> {
                        val pickUp = homeStatus?.pick_up?.enabled

                        when (pickUp) {
                            true -> homeStatus?.pick_up_reorder?.enabled
                            else -> false
                        }
                    }

                    else -> false
                }

                // Same rule for delivery, with its own pair of flags. Since service holds one
                // value, at most one of the two results can be true.
                val enableReorderDelivery = when {
                    (service == AddressModel.DeliveryOption.value) -> {
                        val delivery = homeStatus?.delivery?.enabled
                        when (delivery) {
                            true -> homeStatus?.delivery_reorder?.enabled
                            else -> false
                        }
                    }
                    else -> false
                }

                // The Elvis operator binds tighter than ||, so this reads as (pick-up result ?:
                // false) || (delivery result ?: false).
                uiState.update {
                    it.copy(
                        enableReorder = enableReorderPickUp ?: false || enableReorderDelivery ?: false
                    )
                }
            }
        }
    }

    /**
     * Fire-and-forget wrapper: the fetch outlives the call, and its result only shows up in state.
     */
    fun loadOrderDetail(orderID: String) {
        viewModelScope.launch {
            fetchOrderDetail(orderId = orderID)
        }
    }

    fun loadAndProcessOrder(orderID: String) {
        viewModelScope.launch {
            fetchAndProcessOrder(orderId = orderID)
        }
    }

    /**
     * Same request and error handling as fetchOrderDetail, but Success goes to processOrderDetail.
     * That adds logging, wallet loading and feature observation.
     */
    suspend fun fetchAndProcessOrder(orderId: String) {
        orderRepository.getOrderDetails(orderId).collect { result ->
            when (result) {
                is ApiResult.Success -> processOrderDetail(result.data?.data)
                is ApiResult.ApiResultError -> setErrorMessage(message = result.data?.message)
                is ApiResult.Loading -> uiState.update { it.copy(loadingOrder = true) }
                else -> setErrorMessage(message = result.error?.message)
            }
        }
    }

    /**
     * A null payload does nothing. Inside the caller's collection, it logs the order JSON,
     * resolves the status and stores the order. It then compares totals, loads the wallet if
     * needed and starts feature observation, so observeFeatureStatus starts only after the wallet
     * request finishes.
     */
    suspend fun processOrderDetail(response: GetOrderDetailResponse?) {
        response?.let { order ->
            val jsonData = json.encodeToString(GetOrderDetailResponse.serializer(), order)
            debugger.logOrderDetailResponse(jsonData)

            val orderStatus = resolveOrderStatus(order)
            // True for a PWallet order whose status step is below the PACKING step. For such an
            // order, loadingOrder stays raised until setWalletBalance or setErrorMessage ends it
            // after the wallet request; for other orders loading ends here.
            val shouldStartPolling =
                order.paymentMethod == PaymentMethod.PWallet.apiValue && orderStatus.step < OrderStatus.PACKING.step

            uiState.update {
                it.copy(
                    orderDetail = order,
                    orderStatus = resolveOrderStatus(order),
                    loadingOrder = shouldStartPolling
                )
            }

            val itemTotal = totalPrice(order.orderedItems ?: emptyList())
            // Read back from the state just written, so this is the grand total of this order.
            val grandTotal = uiStateFlow.value.orderDetail?.grandTotal ?: ""

            // The totals go to standard output only; nothing in state changes when they differ.
            println("Order detail, item total: $itemTotal")
            println("Order detail, grand total: $grandTotal")
            if (itemTotal != grandTotal) {
                println("Item total and grand total is not the same...")
            }

            // Load the wallet balance while a wallet-paid order has not reached packing yet
            if (order.paymentMethod == PaymentMethod.PWallet.apiValue && orderStatus.step < OrderStatus.PACKING.step) {
                loadWalletDetails()
            }

            observeFeatureStatus()
        }
    }

    /**
     * Load the wallet details.
     */
    suspend fun loadWalletDetails() {

        // Takes one snapshot of the stored account for its kycTransactionId. A null account or id
        // sends an empty kycId.
        val account = accountRepository.observeStoredCustomerAccount().first()
        val referenceNo = account?.kycTransactionId

        // Loading raises loadingOrder and success ends it along with storing the balance, so the
        // order screen's loading state also covers the wallet request.
        walletRepository.getWalletDetails(kycId = referenceNo.orEmpty()).collect { result ->
            when (result) {
                is ApiResult.Success -> setWalletBalance(result.data?.data)
                is ApiResult.Loading -> uiState.update { it.copy(loadingOrder = true) }
                is ApiResult.ApiResultError -> setErrorMessage(message = result.data?.message)
                else -> setErrorMessage(message = result.error?.message)
            }
        }
    }

    /**
     * loadOrderDetail only launches the reload, so the success texts and the cleared spinner below
     * reach state before the refreshed order arrives. The reload uses fetchOrderDetail, so wallet
     * and reorder state are not refreshed.
     */
    fun onOrderCompleted() {
        val referenceNo = uiStateFlow.value.orderDetail?.referenceNo
        loadOrderDetail(orderID = referenceNo.orEmpty())
        uiState.update {
            it.copy(
                showLoading = false,
                successTitleMessage = "Order Completed!",
                successMessage = "Thank you for your purchase. We appreciate you shopping with us."
            )
        }
    }
}
