/*
 * Draws the checkout from a single CheckoutUIState and sends every user action back through a
 * CheckoutCallback built in CheckoutScreen. renderPanel owns three remembered flags that open the
 * schedule list, the payment method list and the instructions dialog. Opening a list also asks the
 * view model to load it, and choosing a row closes the list before the choice is forwarded. Both
 * lists share SelectionDialog, which shows placeholders, an error with retry, or the rows. They
 * also share SelectionRow, which greys out rows that can't be chosen. String amounts are formatted
 * with toCurrencyText and Double amounts with toCurrency.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import RemoteImage
import app.checkout.AddressModel
import app.checkout.PaymentMethod
import callback.ScheduleSelectionHandler
import callback.TwoArgCallback
import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.AppliedPromotion
import com.bridetix.puregold.shared.global.data.model.response.shopping.CheckoutItem
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderSchedulerResponse
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.SecondaryButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.TextTitleSmall
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.VoidCallback
import dimens.CornerLarge
import dimens.ImageSize
import dimens.ScreenPadding
import dimens.SpaceMedium
import dimens.SpaceSmall
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import payment.PaymentMethodStatus
import resources.Res
import resources.addPwdId
import resources.addSeniorCitizenId
import resources.additionalInstruction
import resources.buttonPlaceOrder
import resources.button_retry
import resources.cancel
import resources.checkout
import resources.confirm
import resources.deliveryFee
import resources.deliverySchedule
import resources.enterInstruction
import resources.idDiscount
import resources.payment_method
import resources.pick_up_schedule
import resources.points
import resources.select_payment_method
import resources.subtotal
import resources.total
import util.toCurrency
import util.toCurrencyText

/**
 * The checkout that ShoppingNav opens from the cart with the cart's type (delivery, pickup or
 * self-checkout). Its own file is not in the tree, so it is written from the view model, its state
 * and callback, and the singletons that name its parts. The view model loads the checkout and the
 * cart's address on its own; the screen sets the service, loads the account once the total is known
 * (the wallet is weighed against it), asks for the schedules and payment methods when their lists
 * open, and hands the view model's navigation to HomeNavigationCollector: the placed order opens its
 * detail, where it is paid.
 */
@Composable
fun CheckoutScreen(
    cartType: String,
    navController: NavHostController,
    viewModel: CheckoutViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so the service is set and navigation is collected once while the screen stays
    // composed. collect suspends for the effect's lifetime, so any line placed after it in this
    // block would never run.
    LaunchedEffect(Unit) {
        viewModel.setShoppingService(cartType)
        viewModel.navigation.collect(HomeNavigationCollector(navController))
    }
    // The effect below is keyed on this boolean rather than on the details. The account load
    // therefore runs when the checkout appears, not every time its details change.
    val checkoutLoaded = state.checkoutDetails != null
    LaunchedEffect(checkoutLoaded) {
        if (checkoutLoaded) viewModel.launchAccountLoad()
    }
    // Schedule and payment taps only start a load, because renderPanel opens the matching list
    // itself. Selections and toggles are forwarded straight to the view model.
    renderPanel(
        callback = CheckoutCallback(
            onBackPressed = { navController.navigateUp() },
            onClickItem = {},
            onClickScheduleSelection = { viewModel.launchOrderSchedules() },
            onSelectScheduleDateTime = { id, date, time -> viewModel.setSchedule(id, date, time) },
            onClickPaymentMethod = { viewModel.launchPaymentMethods() },
            onSelectPaymentMethod = { id, label ->
                // The card takes a minimum order, which the view model checks.
                if (id.toString() == PaymentMethod.Card.code) viewModel.selectCreditCard() else viewModel.setPaymentMethod(id, label)
            },
            onClickEnterInstruction = {},
            onSetInstructions = { viewModel.setInstructions(it) },
            onClickSelectVoucher = {},
            onEnableSeniorIdDiscount = { viewModel.toggleSeniorDiscount() },
            onEnablePwdIdDiscount = { viewModel.togglePwdDiscount() },
            onClickApplyVoucher = {},
            onClickApplyPoints = {},
            onClickPlaceOrder = { viewModel.launchPlaceOrder() },
            onClickTermsAndConditions = {},
        ),
        state = state,
    )
    if (state.showLoading) {
        LoadingDialog()
    }
    // A general error is cleared on dismiss and leaves the user on the checkout, unlike the
    // checkout error below.
    state.errorMessage?.let {
        MessageDialog(type = DialogType.Error, message = it, onDismiss = { viewModel.clearErrors() })
    }
    // Without its checkout the screen has nothing to show: the error leads back to the cart.
    state.checkoutErrorMessage?.let {
        // The errors are cleared before navigating up so the message does not stay in the view
        // model's state.
        MessageDialog(type = DialogType.Error, message = it, onDismiss = {
            viewModel.clearErrors()
            navController.navigateUp()
        })
    }
}

/**
 * Takes only state and a callback, with no view model, so it draws any CheckoutUIState. The three
 * show flags are local UI state and reset when the panel leaves composition.
 */
@Composable
internal fun renderPanel(callback: CheckoutCallback, state: CheckoutUIState) {
    var showSchedules by remember { mutableStateOf(false) }
    var showPaymentMethods by remember { mutableStateOf(false) }
    var showInstructions by remember { mutableStateOf(false) }
    // Null until the checkout loads. Until then the place-order button is disabled and the item
    // list and summary fall back to empty values.
    val checkout = state.checkoutDetails
    // Delivery orders get the delivery schedule title, and every other service gets the pick-up
    // title. The same title heads the schedule dialog.
    val scheduleTitle = stringResource(
        if (state.shoppingService == AddressModel.DeliveryOption) Res.string.deliverySchedule else Res.string.pick_up_schedule
    )
    Scaffold(
        topBar = {
            Toolbar(title = stringResource(Res.string.checkout), onBackPressed = { callback.onBackPressed() })
        },
        bottomBar = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(ScreenPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The total column and the button each take weight 1, so they split the bottom
                // bar's width evenly.
                Column(modifier = Modifier.weight(1f)) {
                    TextLabelMedium(text = stringResource(Res.string.total) + ":", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    TextTitleMedium(
                        text = state.totalAmount.orEmpty().toCurrencyText(),
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                // The only thing this button checks is whether the checkout has loaded. It does
                // not require a schedule or payment method before calling onClickPlaceOrder.
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Res.string.buttonPlaceOrder),
                    enabled = checkout != null,
                    onClick = { callback.onClickPlaceOrder() }
                )
            }
        },
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues).padding(horizontal = ScreenPadding)) {
            // The store name falls back to empty text, while the contact person and address lines
            // are left out when null.
            item {
                Column(modifier = Modifier.padding(vertical = SpaceSmall)) {
                    TextTitleSmall(text = state.storeName.orEmpty())
                    state.contactPerson?.let { TextBodyMedium(text = it) }
                    state.shippingAddress?.let { TextBodyMedium(text = it) }
                }
            }
            // Self-checkout orders are for today, with no schedule to choose.
            if (state.shoppingService != AddressModel.SelfCheckoutOption) {
                item {
                    // A value appears only once a time is chosen, written as day, a space, then
                    // the time. renderTimeslotList compares against this same string to mark the
                    // chosen slot. For example, day D and slot 9:00 - 10:00 give "D 9:00 - 10:00".
                    CheckoutDetailRow(
                        title = scheduleTitle,
                        value = state.scheduledTime?.let { "${state.scheduledDate} $it" }
                    ) {
                        // The flag opens the dialog at once, so it can show its loading state
                        // while onClickScheduleSelection fetches the schedules.
                        showSchedules = true
                        callback.onClickScheduleSelection()
                    }
                }
            }
            item {
                // Shows the select prompt until the state carries a payment method label.
                CheckoutDetailRow(
                    title = stringResource(Res.string.payment_method),
                    value = state.paymentMethod ?: stringResource(Res.string.select_payment_method)
                ) {
                    showPaymentMethods = true
                    callback.onClickPaymentMethod()
                }
            }
            item {
                CheckoutDetailRow(
                    title = stringResource(Res.string.additionalInstruction),
                    value = state.instructions ?: stringResource(Res.string.enterInstruction)
                ) {
                    // Opens the local instructions dialog. The text only reaches the view model
                    // when that dialog is confirmed.
                    showInstructions = true
                    callback.onClickEnterInstruction()
                }
            }
            item {
                // The switch's new checked value reaches the callbacks as a string, and
                // CheckoutScreen's handlers do not read it. They call the view model's toggles, so
                // each switch shows whatever seniorIdDiscount and pwdIdDiscount become.
                renderInstructionsSection(
                    modifier = Modifier.padding(vertical = SpaceSmall),
                    isEnableSeniorIdDiscount = state.seniorIdDiscount,
                    isEnablePwdIdDiscount = state.pwdIdDiscount,
                    onEnableSeniorIdDiscountChange = { callback.onEnableSeniorIdDiscount(it.toString()) },
                    onEnablePwdIdDiscountChange = { callback.onEnablePwdIdDiscount(it.toString()) }
                )
            }
            item(content = CheckoutComposableSingletons.orderItemsTitle)
            if (state.loadingCheckout) {
                // While the checkout loads, three placeholder rows stand in for the items. After
                // that, a missing checkout gives an empty list.
                items(3, itemContent = CheckoutComposableSingletons.loadingItems)
            } else {
                items(checkout?.items.orEmpty()) { CheckoutItemRow(it) }
            }
            item(content = CheckoutComposableSingletons.sectionSpacer)
            item(content = CheckoutComposableSingletons.orderSummaryTitle)
            item {
                // Arguments are passed by position in renderOrderSummary's order. The first null
                // is promotions, so no promotion rows are drawn; the second is the voucher
                // discount.
                renderOrderSummary(
                    checkout?.subTotal,
                    checkout?.idDiscount,
                    checkout?.shippingFee,
                    null,
                    state.appliedVoucher,
                    null,
                    state.cardPoints?.toString(),
                    state.appliedCardPoints,
                    state.totalAmount
                )
            }
        }
    }
    // The dialogs sit outside the Scaffold and draw nothing unless their flag is set. Retry reuses
    // the open callback, which loads the schedules again.
    renderTimeslotList(
        state.orderSchedules,
        state.scheduleError,
        state.scheduledTime?.let { "${state.scheduledDate} $it" },
        scheduleTitle,
        state.loadingSchedule,
        showSchedules,
        { callback.onClickScheduleSelection() },
        { showSchedules = false },
        { id, date, time ->
            showSchedules = false
            callback.onSelectScheduleDateTime(id, date, time)
        }
    )
    // The chosen method is passed as the id's string form, the same form each row's paymentId is
    // compared in.
    renderPaymentMethodList(
        state.paymentMethods,
        state.paymentMethodID?.toString(),
        // The view model shows the wallet's balance only when it covers the total.
        if (state.walletBalance != null) PaymentMethodStatus.Available else PaymentMethodStatus.Unavailable,
        state.paymentMethodError,
        state.loadingPaymentMethods,
        showPaymentMethods,
        { callback.onClickPaymentMethod() },
        { showPaymentMethods = false },
        { id, label ->
            showPaymentMethods = false
            // Goes through CheckoutScreen, which sends the card code to selectCreditCard and every
            // other id to setPaymentMethod.
            callback.onSelectPaymentMethod(id, label)
        }
    )
    if (showInstructions) {
        // The dialog starts from the saved instructions each time it opens, because its text state
        // lives only while it is shown.
        InstructionsDialog(
            instructions = state.instructions.orEmpty(),
            onConfirm = {
                showInstructions = false
                callback.onSetInstructions(it)
            },
            onDismiss = { showInstructions = false }
        )
    }
}

/**
 * The clip comes before the background and clickable so the fill and the press ripple keep the
 * rounded corners. The outer padding spaces the rows apart and the inner padding spaces the
 * content.
 */
@Composable
private fun CheckoutDetailRow(title: String, value: String?, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SpaceSmall)
            .clip(RoundedCornerShape(CornerLarge))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .clickable { onClick() }
            .padding(SpaceMedium)
    ) {
        TextLabelMedium(text = title, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // A null value leaves only the title, as on the schedule row before a time is chosen.
        value?.let { TextBodyMedium(text = it, fontWeight = FontWeight.Medium) }
    }
}

@Composable
private fun CheckoutItemRow(item: CheckoutItem) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = SpaceSmall), verticalAlignment = Alignment.CenterVertically) {
        RemoteImage(modifier = Modifier.size(ImageSize).clip(RoundedCornerShape(CornerLarge)), url = item.itemUrl ?: "")
        Column(modifier = Modifier.padding(horizontal = SpaceMedium).weight(1f)) {
            TextBodyMedium(text = item.description.orEmpty(), fontWeight = FontWeight.Medium)
            // Shows quantity and unit price, not a line total. For example, quantity 2 and price
            // "150" give "2 x " followed by the formatted 150, and a missing quantity prints 0.
            TextBodyMedium(text = "${item.quantity ?: 0} x ${item.price.orEmpty().toCurrencyText()}", color = MaterialTheme.colorScheme.tertiary)
        }
    }
}

/**
 * The label takes all the free width, which pushes the amount to the right edge.
 */
@Composable
private fun SummaryRow(label: String, value: String, fontWeight: FontWeight? = null) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = SpaceSmall)) {
        TextBodyMedium(modifier = Modifier.weight(1f), text = label, fontWeight = fontWeight)
        TextBodyMedium(text = value, fontWeight = fontWeight)
    }
}

/** The amounts of the order; a line whose amount is missing is left out. */
@Composable
internal fun renderOrderSummary(
    subtotal: String?,
    idDiscount: Double?,
    shippingFee: Double?,
    promotions: List<AppliedPromotion>?,
    appliedVoucher: String?,
    voucherDiscount: Double?,
    cardPoints: String?,
    appliedCardPoints: Double?,
    totalAmount: String?,
) {
    // The total row is always drawn, even when the total is null. Every other line appears only
    // when its value exists.
    Column(modifier = Modifier.fillMaxWidth()) {
        subtotal?.let { SummaryRow(stringResource(Res.string.subtotal), it.toCurrencyText()) }
        // shippingFee is a Double, so it is formatted with toCurrency, while the string subtotal
        // and total use toCurrencyText.
        shippingFee?.let { SummaryRow(stringResource(Res.string.deliveryFee), it.toCurrency()) }
        // A zero or negative ID discount is hidden. A positive one, say 20.0, shows as "-"
        // followed by the formatted 20.0.
        idDiscount?.takeIf { it > 0.0 }?.let { SummaryRow(stringResource(Res.string.idDiscount), "-" + it.toCurrency()) }
        // Each promotion deducts its amount, or 0.0 when the amount is missing, under its name or
        // an empty label.
        promotions.orEmpty().forEach { SummaryRow(it.promotion.orEmpty(), "-" + (it.amount ?: 0.0).toCurrency()) }
        appliedVoucher?.let { SummaryRow(it, "-" + (voucherDiscount ?: 0.0).toCurrency()) }
        // The points row appears only once points are applied. Its label appends the card's point
        // count, and it deducts appliedCardPoints.
        appliedCardPoints?.let { SummaryRow(stringResource(Res.string.points) + " " + cardPoints.orEmpty(), "-" + it.toCurrency()) }
        SummaryRow(stringResource(Res.string.total), totalAmount.orEmpty().toCurrencyText(), FontWeight.Bold)
    }
}

/** The ID discounts the account may take; one whose flag is null (no basis for it) is not offered. */
@Composable
internal fun renderInstructionsSection(
    modifier: Modifier,
    isEnableSeniorIdDiscount: Boolean?,
    isEnablePwdIdDiscount: Boolean?,
    onEnableSeniorIdDiscountChange: (Boolean) -> Unit,
    onEnablePwdIdDiscountChange: (Boolean) -> Unit,
) {
    // Returning early also drops the section title, so an empty heading never shows. When only one
    // flag is null, only the other switch is drawn.
    if (isEnableSeniorIdDiscount == null && isEnablePwdIdDiscount == null) return
    Column(modifier = modifier.fillMaxWidth()) {
        TextTitleSmall(text = stringResource(Res.string.idDiscount))
        isEnableSeniorIdDiscount?.let { DiscountSwitch(stringResource(Res.string.addSeniorCitizenId), it, onEnableSeniorIdDiscountChange) }
        isEnablePwdIdDiscount?.let { DiscountSwitch(stringResource(Res.string.addPwdId), it, onEnablePwdIdDiscountChange) }
    }
}

/**
 * Only the Switch takes taps; the label beside it is not clickable.
 */
@Composable
private fun DiscountSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextBodyMedium(modifier = Modifier.weight(1f), text = label)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** A list that opens over the checkout while visible: its title, then placeholders, the error with a retry, or the rows. */
@Composable
private fun SelectionDialog(
    title: String,
    isLoading: Boolean,
    errorMessage: String?,
    onClickRetry: VoidCallback,
    onDismiss: VoidCallback,
    rows: LazyListScope.() -> Unit,
) {
    // A tap outside the dialog or a back press calls onDismiss, which the callers use to clear
    // their show flag. While that flag stays set, the dialog is drawn again.
    Dialog(onDismissRequest = { onDismiss() }) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(CornerLarge))
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpaceMedium)
        ) {
            TextTitleMedium(text = title, fontWeight = FontWeight.Bold)
            // Loading takes precedence over an error, and an error over rows, so rows never show
            // during loading or beside an error. The rows are capped at four image heights, so a
            // long list scrolls inside the dialog.
            when {
                isLoading -> LazyColumn { items(3, itemContent = CheckoutComposableSingletons.loadingItems) }
                errorMessage != null -> CheckoutDetailSelectionErrorWithState(Modifier.fillMaxWidth(), errorMessage, onClickRetry)
                else -> LazyColumn(modifier = Modifier.heightIn(max = ImageSize * 4), content = rows)
            }
        }
    }
}

/**
 * RadioButton gets no onClick, so the whole row handles the tap. A disabled row ignores taps and
 * draws its label in the outline color.
 */
@Composable
private fun SelectionRow(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = null, enabled = enabled)
        Spacer(modifier = Modifier.width(SpaceSmall))
        TextBodyMedium(
            text = label,
            color = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * The order's days and their time slots while visible; [selectedSchedule] is the chosen day and
 * time as the checkout shows them. A slot the server marks other than available can't be taken.
 */
@Composable
internal fun renderTimeslotList(
    orderSchedules: List<GetOrderSchedulerResponse>?,
    errorMessage: String?,
    selectedSchedule: String?,
    title: String,
    isLoading: Boolean,
    isVisible: Boolean,
    onClickRetry: VoidCallback,
    onDismiss: VoidCallback,
    onSelectScheduleDateTime: ScheduleSelectionHandler,
) {
    // Builds nothing while hidden, so the dialog leaves composition when closed.
    if (!isVisible) return
    SelectionDialog(title, isLoading, errorMessage, onClickRetry, onDismiss) {
        // Each day becomes a header item followed by one row per slot, all in a single lazy list.
        orderSchedules.orEmpty().forEach { schedule ->
            val date = schedule.scheduleDate.orEmpty()
            item { TextLabelMedium(modifier = Modifier.padding(top = SpaceSmall), text = date) }
            items(schedule.orderScheduleTimeslots.orEmpty()) { slot ->
                val time = "${slot.deliveryStartTime} - ${slot.deliveryEndTime}"
                // The slot text is the start time, " - ", then the end time, and the day is joined
                // to it with a space, matching renderPanel's current-choice string. Availability
                // is compared ignoring case, so "Available" also counts. A slot without a dpsId is
                // disabled, which keeps the dpsId!! in the click handler from being reached with
                // null.
                SelectionRow(
                    label = time,
                    selected = selectedSchedule == "$date $time",
                    enabled = slot.availability.equals("available", ignoreCase = true) && slot.dpsId != null
                ) { onSelectScheduleDateTime(slot.dpsId!!, date, time) }
            }
        }
    }
}

/**
 * The payment methods while visible; [selectedPaymentMethod] is the chosen method's id. The wallet
 * can be taken only while [walletStatus] is Available.
 */
@Composable
internal fun renderPaymentMethodList(
    paymentMethods: List<GetPaymentMethodResponse?>?,
    selectedPaymentMethod: String?,
    walletStatus: PaymentMethodStatus,
    errorMessage: String?,
    isLoading: Boolean,
    isVisible: Boolean,
    onClickRetry: VoidCallback,
    onDismiss: VoidCallback,
    onSelectPaymentMethod: TwoArgCallback,
) {
    if (!isVisible) return
    SelectionDialog(stringResource(Res.string.select_payment_method), isLoading, errorMessage, onClickRetry, onDismiss) {
        // Null entries in the server list are dropped before the rows are built.
        items(paymentMethods.orEmpty().filterNotNull()) { method ->
            val id = method.paymentId
            // The label is the description, falling back to the paymentMethod name and then to
            // empty text.
            val label = method.description ?: method.paymentMethod.orEmpty()
            // The wallet is recognised by comparing the id's string form with the PWallet code,
            // and only that row depends on walletStatus.
            val isWallet = id?.toString() == PaymentMethod.PWallet.code
            // A row without a paymentId can't be chosen, which keeps the id!! in the click handler
            // from being reached with null. With walletStatus Unavailable, only the wallet row is
            // greyed out.
            SelectionRow(
                label = label,
                selected = id != null && id.toString() == selectedPaymentMethod,
                enabled = id != null && (!isWallet || walletStatus == PaymentMethodStatus.Available)
            ) { onSelectPaymentMethod(id!!, label) }
        }
    }
}

@Composable
private fun InstructionsDialog(instructions: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // Edits stay local until Confirm, and Cancel or dismiss discard them. The remembered text
    // starts from instructions only when the dialog enters composition.
    var text by remember { mutableStateOf(instructions) }
    Dialog(onDismissRequest = { onDismiss() }) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(CornerLarge))
                .background(MaterialTheme.colorScheme.surface)
                .padding(SpaceMedium)
        ) {
            TextTitleMedium(text = stringResource(Res.string.additionalInstruction), fontWeight = FontWeight.Bold)
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth().padding(vertical = SpaceMedium),
                value = text,
                onValueChange = { text = it },
                placeholder = { TextBodyMedium(text = stringResource(Res.string.enterInstruction)) }
            )
            Row(horizontalArrangement = Arrangement.spacedBy(SpaceSmall)) {
                SecondaryButton(modifier = Modifier.weight(1f), text = stringResource(Res.string.cancel), onClick = { onDismiss() })
                // Passes the text exactly as typed, empty or not. Nothing here trims or checks it.
                PrimaryButton(modifier = Modifier.weight(1f), text = stringResource(Res.string.confirm), onClick = { onConfirm(text) })
            }
        }
    }
}

/** The advisory for a delivery order, with its two actions. */
@Composable
internal fun renderDeliveryAdvisory(
    onClickPrimaryActionButton: VoidCallback,
    onClickSecondaryActionButton: VoidCallback,
) {
    // The banner is drawn from CheckoutComposableSingletons, and each full-width button calls its
    // own action.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(SpaceSmall)) {
        CheckoutComposableSingletons.advisoryBanner()
        PrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(Res.string.confirm), onClick = { onClickPrimaryActionButton() })
        SecondaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(Res.string.cancel), onClick = { onClickSecondaryActionButton() })
    }
}

/** A list that failed to load: its error and a retry. */
@Composable
internal fun CheckoutDetailSelectionErrorWithState(
    modifier: Modifier,
    errorMessage: String?,
    onClickRetry: VoidCallback,
) {
    // Only the retry row is clickable, not the message. A null message shows as empty text above
    // it.
    Column(modifier = modifier.padding(vertical = SpaceMedium), horizontalAlignment = Alignment.CenterHorizontally) {
        TextBodyMedium(text = errorMessage.orEmpty(), color = MaterialTheme.colorScheme.error)
        Row(
            modifier = Modifier.padding(top = SpaceSmall).clickable { onClickRetry() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            CheckoutComposableSingletons.refreshIcon()
            TextBodyMedium(text = stringResource(Res.string.button_retry))
        }
    }
}
