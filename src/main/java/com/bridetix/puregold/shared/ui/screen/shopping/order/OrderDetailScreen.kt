/*
 * Shows one order from OrderDetailViewModel's state and turns taps into view model calls or
 * navigation through an OrderDetailCallback. OrderDetailScreen starts the load, checks its back
 * stack entry for a payment result, and shows the loading, error and success dialogs.
 * OrderDetailContent wraps everything in a bottom sheet that holds the cancellation reasons. It
 * decides from the order's mapped and raw status which action buttons appear. Order amounts arrive
 * as strings and are parsed or formatted as pesos.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.order

import RemoteImage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import app.checkout.OrderStatus
import app.checkout.PaymentMethod
import app.util.formatPesoText
import com.bridetix.puregold.shared.global.data.model.response.shopping.OrderedItem
import com.bridetix.puregold.shared.ui.components.BottomSheetDialog
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.ErrorState
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.LoadingState
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.PullToRefreshBox
import com.bridetix.puregold.shared.ui.components.SecondaryButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.navigation.RouteHomeScreen
import com.bridetix.puregold.shared.ui.navigation.RouteReorder
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import payment.PaymentResult
import payment.PaymentType
import resources.Res
import resources.ic_back
import theme.iconSize
import theme.space20
import theme.spacingSmall

/**
 * One order: its status and steps, items and summary, and what can be done with it at its status
 * (pay, cancel with a reason, complete, reorder). isPreview is true when it is opened from the
 * orders list, false right after checkout, where back goes to the dashboard.
 */
@Composable
fun OrderDetailScreen(
    navController: NavHostController,
    orderId: String,
    isPreview: Boolean,
    viewModel: OrderDetailViewModel = koinViewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsState()

    // The wallet PIN step and the payment page leave their outcome in this entry's saved state.
    val saveStateHandle = navController.currentBackStackEntry?.savedStateHandle
    // Read on every recomposition from the current entry's saved state, so the effect below sees
    // the values from the composition that launched it.
    val result = saveStateHandle?.get<String>("pwallet_payment_result")
    val paymentType = saveStateHandle?.get<String>("payment_type")

    // Runs again on each return to this entry, so the order shows its status after a payment page.
    LaunchedEffect(Unit) {
        // The phone setting and the load run first. Collecting eventsFlow suspends for as long as
        // the effect lives, so it has to stay last in this block.
        viewModel.enableEditPhone(isPreview)
        viewModel.loadAndProcessOrder(orderId)
        viewModel.eventsFlow.collect(NavigationFlowCollector(navController))
    }
    // Keyed on the handle, so a different back stack entry runs this again. Both keys are removed
    // before acting, so one result is handled only once. Any result other than a wallet success is
    // dropped without a call.
    LaunchedEffect(saveStateHandle) {
        if (result != null) {
            saveStateHandle?.remove<String>("pwallet_payment_result")
            saveStateHandle?.remove<String>("payment_type")
            // The PIN was accepted: the order is paid from the wallet now.
            if (result == PaymentResult.Success.value && paymentType == PaymentType.Wallet.value) {
                viewModel.placeWalletOrder()
            }
        }
    }

    // Pops back to the home route and keeps it, since inclusive is false. Every entry above the
    // dashboard, this screen included, is removed.
    val backToDashboard = {
        navController.popBackStack(RouteHomeScreen, inclusive = false)
    }

    // Reorder uses the loaded order's id and falls back to the route's orderId until the order
    // loads. Pay passes the current orderDetail, which is null before loading.
    OrderDetailContent(
        OrderDetailCallback(
            onBackPressed = { if (uiState.isPreview) navController.navigateUp() else backToDashboard() },
            onClickQRCode = {},
            onClickRetry = { viewModel.loadAndProcessOrder(orderId) },
            onRefresh = { viewModel.loadAndProcessOrder(orderId) },
            onClickItem = {},
            onClickReOrder = { navController.navigate(RouteReorder(uiState.orderDetail?.orderId ?: orderId)) },
            onClickPayOrder = { viewModel.checkWalletBalanceAndPay(uiState.orderDetail) },
            onClickCancelOrder = { viewModel.cancelOrder() },
            onClickOrderComplete = { viewModel.completeOrder() },
            onSelectCancellationReason = { viewModel.setReferenceMessage(it) },
            onEnterRemarks = { viewModel.setNote(it) },
            onClickBackToDashboard = { backToDashboard() }
        ),
        uiState
    )

    if (uiState.showLoading) {
        LoadingDialog()
    }

    uiState.errorMessage?.let { errorMessage ->
        MessageDialog(type = DialogType.Error, message = errorMessage, onDismiss = { viewModel.clearError() })
    }

    // The success dialog puts the optional title and the message on separate lines. Dismissing it
    // clears the messages and returns to the dashboard whatever isPreview is.
    uiState.successMessage?.let { successMessage ->
        MessageDialog(
            type = DialogType.Success,
            message = listOfNotNull(uiState.successTitleMessage, successMessage).joinToString("\n"),
            buttonText = "Back to Dashboard",
            onDismiss = {
                viewModel.clearError()
                backToDashboard()
            }
        )
    }
}

/**
 * The order and its actions; the cancellation reasons open in a bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun OrderDetailContent(callback: OrderDetailCallback, uiState: OrderDetailState) {
    // The sheet starts hidden and opens only from the Cancel Order button. scope runs its show and
    // hide calls, which suspend while they animate.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Whether the order steps are expanded is local UI state and resets when this content leaves
    // composition.
    var isExpanded by remember { mutableStateOf(false) }
    val order = uiState.orderDetail
    // A missing status falls back to UNKNOWN, so the checks below always have a value to compare.
    val status = uiState.orderStatus ?: OrderStatus.UNKNOWN

    BottomSheetDialog(
        sheetState = sheetState,
        screenContent = {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { TextTitleMedium(text = "Order Details", fontWeight = FontWeight.Bold) },
                        navigationIcon = {
                            IconButton(onClick = { callback.onBackPressed() }) {
                                Icon(painter = painterResource(Res.drawable.ic_back), contentDescription = null)
                            }
                        }
                    )
                },
                bottomBar = {
                    if (order != null) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(space20),
                            verticalArrangement = Arrangement.spacedBy(spacingSmall)
                        ) {
                            // The checks use both the mapped status and the raw string. Order
                            // Received is hidden once the raw status reads completed or cancelled,
                            // even if the mapped status still matches.
                            val rawStatus = order.orderStatus
                            // Pay Now appears only for an initiated order paid by wallet, GCash or
                            // card. Pay-in-store and cash-on-delivery orders never get it.
                            val online = listOf(PaymentMethod.PWallet.apiValue, PaymentMethod.GCash.apiValue, PaymentMethod.Card.apiValue)
                            if (status == OrderStatus.ORDER_INITIATED && order.paymentMethod in online) {
                                PrimaryButton(modifier = Modifier.fillMaxWidth(), text = "Pay Now", onClick = { callback.onClickPayOrder() })
                            }
                            if (status in listOf(OrderStatus.OUT_FOR_DELIVERY, OrderStatus.COMPLETING_ORDER, OrderStatus.READY_FOR_PICK_UP) &&
                                rawStatus != OrderStatus.COMPLETED.value && rawStatus != OrderStatus.CANCELLED.value
                            ) {
                                PrimaryButton(modifier = Modifier.fillMaxWidth(), text = "Order Received", onClick = { callback.onClickOrderComplete() })
                            }
                            // Reorder depends only on the view model's flag, not on the status
                            // checked here.
                            if (uiState.enableReorder) {
                                PrimaryButton(modifier = Modifier.fillMaxWidth(), text = "Reorder", onClick = { callback.onClickReOrder() })
                            }
                            // Cancelling is offered only while the status's step number is below
                            // PACKING's, so PACKING and every later step hide the button.
                            if (status.step < OrderStatus.PACKING.step) {
                                SecondaryButton(modifier = Modifier.fillMaxWidth(), text = "Cancel Order", onClick = {
                                    scope.launch { ShowBottomSheetCoroutine(sheetState) }
                                })
                            }
                        }
                    }
                }
            ) { padding ->
                Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                    when {
                        // The error state shows only while no order is loaded. Once an order
                        // exists it stays on screen, whatever orderErrorMessage holds.
                        order == null && uiState.orderErrorMessage != null -> ErrorState(uiState.orderErrorMessage, callback.onClickRetry)
                        order == null -> LoadingState("Loading order details...")
                        else -> PullToRefreshBox(isRefreshing = uiState.refreshingOrder, onRefresh = callback.onRefresh) {
                            LazyColumn(modifier = Modifier.fillMaxSize()) {
                                item {
                                    OrderDetailHeader(
                                        modifier = Modifier.padding(space20),
                                        items = uiState.cancellationReasons,
                                        current = status,
                                        isExpanded = isExpanded,
                                        onToggle = { isExpanded = it }
                                    )
                                }
                                item {
                                    Column(modifier = Modifier.padding(horizontal = space20)) {
                                        TextBodyMedium(text = "Order ID: ${order.orderId.orEmpty()}")
                                        TextBodyMedium(text = order.storeName.orEmpty())
                                        order.shippingAddress?.let { TextBodyMedium(text = it) }
                                        // The contact person and mobile number are joined with a
                                        // middle dot, and the line is left out when both are null.
                                        listOfNotNull(uiState.contactPerson, uiState.mobileNo).takeIf { it.isNotEmpty() }?.let {
                                            TextBodyMedium(text = it.joinToString(" · "))
                                        }
                                    }
                                }
                                item { with(OrderDetailComposables) { renderItemsTitle() } }
                                // The loading row shows above any items the order already carries,
                                // rather than replacing them.
                                if (uiState.loadingOrderedItems) {
                                    item { with(OrderDetailComposables) { renderLoadingErrorItem(0) } }
                                }
                                items(order.orderedItems ?: emptyList()) { item ->
                                    OrderedItemRow(item) { callback.onClickItem(item) }
                                }
                                item { with(OrderDetailComposables) { renderSummaryTitle() } }
                                item {
                                    // The label is the matching PaymentMethod's label for the
                                    // order's api value, or the raw value when none matches. The
                                    // sub total and grand total are parsed from strings and become
                                    // 0.0 when missing or not numeric; for example, "abc" gives
                                    // 0.0.
                                    OrderSummary(
                                        listOf(PaymentMethod.GCash, PaymentMethod.Card, PaymentMethod.PWallet, PaymentMethod.PayInStore, PaymentMethod.COD)
                                            .firstOrNull { it.apiValue == order.paymentMethod }?.label ?: order.paymentMethod.orEmpty(),
                                        status.title,
                                        min = order.subTotal?.toDoubleOrNull() ?: 0.0,
                                        max = order.grandTotal?.toDoubleOrNull() ?: 0.0
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
        sheetContent = {
            CancellationReasonSheet(
                reasons = OrderDetailUIState().cancellationReasons,
                selected = uiState.referenceMessage,
                remarks = uiState.note.orEmpty(),
                onSelect = callback.onSelectCancellationReason,
                onEnterRemarks = callback.onEnterRemarks,
                onConfirm = {
                    scope.launch { sheetState.hide() }
                    callback.onClickCancelOrder()
                }
            )
        }
    )
}

/**
 * The current status, its description, and (expanded) every step of this kind of order.
 */
@Composable
internal fun OrderDetailHeader(
    modifier: Modifier,
    items: List<OrderStatus>,
    current: OrderStatus,
    isExpanded: Boolean,
    onToggle: (Boolean) -> Unit
) {
    // Tapping anywhere on the header passes the inverse of isExpanded up, so the caller keeps the
    // flag.
    Column(modifier = modifier.fillMaxWidth().clickable { onToggle(!isExpanded) }) {
        TextTitleMedium(text = current.title, fontWeight = FontWeight.Bold)
        TextBodyMedium(text = current.description)
        TextLabelMedium(
            modifier = Modifier.padding(top = spacingSmall),
            text = if (isExpanded) "Hide order steps" else "Show order steps",
            color = MaterialTheme.colorScheme.primary
        )
        if (isExpanded) {
            OrderItemsList(modifier = Modifier.padding(top = spacingSmall), items = items, current = current)
        }
    }
}

/**
 * The steps in order; those up to the current one are marked done.
 */
@Composable
internal fun OrderItemsList(modifier: Modifier, items: List<OrderStatus>, current: OrderStatus) {
    // indexOf returns -1 when the current status is not in the list, and then no step is marked
    // done. With current at index 2, the dots at indexes 0 to 2 are filled.
    val reached = items.indexOf(current)
    Column(modifier = modifier) {
        items.forEachIndexed { index, step ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(spacingSmall).background(
                        if (index <= reached) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                        CircleShape
                    )
                )
                // Only the current step is bold; earlier steps are marked by dot color alone.
                TextBodyMedium(
                    modifier = Modifier.padding(start = spacingSmall),
                    text = step.shortLabel,
                    fontWeight = if (step == current) FontWeight.Bold else null
                )
            }
        }
    }
}

/**
 * The payment method, the status, and the sub total (min) and grand total (max) of the order.
 */
@Composable
internal fun OrderSummary(paymentMethod: String, orderStatus: String?, min: Double, max: Double) {
    // Both totals are formatted through toString, so 150.0 reaches formatPesoText as "150.0".
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = space20, vertical = spacingSmall)) {
        SummaryRow("Payment method", paymentMethod)
        SummaryRow("Status", orderStatus.orEmpty())
        SummaryRow("Sub total", min.toString().formatPesoText())
        SummaryRow("Total", max.toString().formatPesoText(), FontWeight.Bold)
    }
}

/**
 * Unlike the checkout's SummaryRow, this row has no vertical padding and applies fontWeight only
 * to the value.
 */
@Composable
private fun SummaryRow(label: String, value: String, fontWeight: FontWeight? = null) {
    Row(modifier = Modifier.fillMaxWidth()) {
        TextBodyMedium(modifier = Modifier.weight(1f), text = label)
        TextBodyMedium(text = value, fontWeight = fontWeight)
    }
}

@Composable
private fun OrderedItemRow(item: OrderedItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = space20, vertical = spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RemoteImage(modifier = Modifier.size(iconSize * 2), url = item.itemUrl)
        // Shows quantity and unit price without the item's name, and a missing quantity prints 0.
        TextBodyMedium(modifier = Modifier.weight(1f).padding(start = spacingSmall), text = "${item.quantity ?: 0} x ${item.price.orEmpty().formatPesoText()}")
    }
}

@Composable
private fun CancellationReasonSheet(
    reasons: List<String>,
    selected: String?,
    remarks: String,
    onSelect: (String) -> Unit,
    onEnterRemarks: (String) -> Unit,
    onConfirm: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(space20)) {
        TextTitleMedium(text = "Why are you cancelling?", fontWeight = FontWeight.Bold)
        // Both the row and its radio button select the reason, so a tap anywhere on the row works.
        reasons.forEach { reason ->
            Row(modifier = Modifier.fillMaxWidth().clickable { onSelect(reason) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = reason == selected, onClick = { onSelect(reason) })
                Text(text = reason)
            }
        }
        // The caller controls the remarks: each keystroke goes to onEnterRemarks, and the field
        // shows whatever remarks comes back.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = remarks,
            onValueChange = onEnterRemarks,
            label = { Text("Remarks") }
        )
        // Stays disabled until a reason is chosen, while remarks are optional. Confirming hides
        // the sheet and calls onClickCancelOrder.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(top = spacingSmall),
            text = "Cancel Order",
            enabled = selected != null,
            onClick = onConfirm
        )
    }
}
