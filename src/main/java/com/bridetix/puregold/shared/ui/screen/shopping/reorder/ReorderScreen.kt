/*
 * Builds the reorder screen in Compose: it shows a summary of a past order, lets the user pick how
 * the repeat order is fulfilled, and submits it through ReorderViewModel. ReorderScreen collects
 * the view model's state and turns user actions into view model calls through a ReorderCallback.
 * It holds one local flag of its own, which opens the store picker dialog. ReorderContent and the
 * option cards hold only small remembered values; they read ReorderUIState and report taps back
 * up. The order detail loads first, address and store lists load only when their option is chosen,
 * and Proceed stays disabled until the chosen method has every destination it needs.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.bridetix.puregold.shared.global.data.model.response.address.GetShippingAddressResponse
import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderDetailResponse
import com.bridetix.puregold.shared.global.data.model.response.store.GetStoreListResponse
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.TextField
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.FilledButton
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.LoadingIndicator
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.OutlineButton
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextBodySmall
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.valentinilk.shimmer.shimmer
import app.checkout.AddressModel
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.cancel
import resources.ordered_items_count_format
import resources.proceed
import resources.reference_no_format
import app.ui.theme.AppTheme
import theme.borderWidth
import theme.cardElevation
import theme.cornerRadiusLarge
import theme.cornerRadiusMedium
import theme.cornerRadiusSmall
import theme.screenHorizontalPadding
import theme.shimmerHeight
import theme.spacingMedium
import theme.spacingSmall
import theme.thumbnailSize
import unnamed.UrlImageView
import app.util.withPhCountryCode
import app.util.formatShippingAddress
import util.orZero
import app.util.totalOrderedQuantity

/**
 * Entry point for the screen; the view model defaults to a Koin-provided instance, so callers
 * normally pass only the NavController and the order id.
 */
@Composable
fun ReorderScreen(
    navController: NavController,
    orderId: String,
    viewModel: ReorderViewModel = koinViewModel()
) {

    // collectAsState recomposes the screen on every new ReorderUIState, and all rendering below
    // reads this snapshot.
    val uiState by viewModel.state.collectAsState()
    val navigateEvent = viewModel.navigationEvents
    // Held only in composition, not in the view model, so this screen decides whether the store
    // dialog is visible while the dialog's contents come from uiState.storeListState.
    var showStoreDialog by remember { mutableStateOf(false) }

    // ===== INITIAL DATA LOAD AND NAVIGATION EVENTS =====
    LaunchedEffect(orderId) {
        // loadOrder has to come before the collect call because collect suspends for as long as
        // the effect is active, so any line placed after it would never run.
        viewModel.loadOrder(orderId)
        // The effect is keyed on orderId, so a new id reloads the order and restarts collection.
        // Each navigation event opens its route (the cart once the reorder is placed), which is how
        // a finished reorder leaves this screen.
        navigateEvent.collect(ReorderNavigationCollector(navController))
    }

    // Rebuilt on each recomposition; its lambdas capture navController, viewModel and the
    // showStoreDialog setter. Picking an address also opens the store dialog, because the
    // DeliverToAddress option enables Proceed only once both an address and a store are set.
    val callback = ReorderCallback(
        onBackPressed = {
            navController.popBackStack()
        },
        onSelectMethod = { method ->
            when (method) {
                // Both "same" options reuse the destination of the original order, so only the
                // option is stored and nothing extra is loaded.
                ReorderDeliveryOption.SameDelivery -> {
                    viewModel.setDeliveryOption(method)
                }

                ReorderDeliveryOption.SamePickUpStore -> {
                    viewModel.setDeliveryOption(method)
                }

                // Addresses are fetched on selection, so the address card shows its shimmer rows
                // for as long as addressState reports loading.
                ReorderDeliveryOption.DeliverToAddress -> {
                    viewModel.setDeliveryOption(method)
                    viewModel.loadShippingAddresses()
                }

                // Store pickup needs a store before Proceed enables, so the dialog opens right
                // away and shows shimmer rows while storeListState is loading.
                ReorderDeliveryOption.PickUpToStore -> {
                    viewModel.setDeliveryOption(method)
                    viewModel.loadStoresForAddress()
                    showStoreDialog = true
                }
            }
        },
        onSelectAddress = {
            viewModel.selectAddress(it)
            showStoreDialog = true
        },
        onProceedOrder = {
            viewModel.submitReorder()
        }
    )

    // Renders the body; the dialogs below are composed after it so they appear over the screen
    // content.
    ReorderContent(
        callback = callback,
        state = uiState
    )

    // Choosing a store passes it to selectStore and closes the dialog; dismissing only closes it,
    // without calling the view model.
    if (showStoreDialog) {
        DialogStoreSelection(
            state = uiState.storeListState,
            onStoreSelected = { store ->
                viewModel.selectStore(store)
                showStoreDialog = false
            },
            onDismiss = {
                showStoreDialog = false
            }
        )
    }

    // Shown over everything while showloading is true, a flag separate from the order loading flag
    // that ReorderContent checks.
    if (uiState.showloading) {
        LoadingDialog()
    }

    // The error dialog stays up for as long as errorMessage is non-null; its dismiss calls
    // clearReorderFlag, and the dialog goes away only when a later state has no message.
    uiState.errorMessage?.let { message ->
        MessageDialog(
            type = DialogType.Error,
            message = message,
            onDismiss = {
                viewModel.clearReorderFlag()
            }
        )
    }
}

/**
 * Draws from ReorderUIState alone and reports every action through the callback, so it can be
 * previewed or tested with a fixed state.
 */
@Composable
internal fun ReorderContent(
    callback: ReorderCallback,
    state: ReorderUIState
) {

    Scaffold(
        topBar = {
            Toolbar(
                modifier = Modifier,
                onBackClick = callback.onBackPressed,
                title = "Reorder"
            )
        }
    ) { paddingValues ->

        if (state.orderState.loading) {
            // While the order detail is loading, only the indicator is shown and none of the
            // options can be picked.
            LoadingIndicator()
        } else if (!state.orderState.loading && !state.orderState.error.isNullOrEmpty()) {
            // isNullOrEmpty treats an empty error string as no error, so in that case the content
            // is drawn instead.
            ErrorContent(
                message = state.orderState.error,
                onRetry = {}
            )
        } else {

            // The top and bottom insets come from the Scaffold so the column clears the toolbar,
            // and the whole column scrolls because the option cards grow as they expand.
            Column(
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .padding(horizontal = screenHorizontalPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(spacingMedium)
            ) {

                // Receives the detail as it is, possibly null, and falls back to empty text and a
                // zero count in that case.
                OrderSummaryView(
                    modifier = Modifier,
                    response = state.orderState.detail
                )

                // ================= METHOD SELECTION =================
                TextTitleMedium(text = "Select your reorder method")

                // The original order's service decides which options are offered and in what
                // order. A delivery order leads with same address and store, then a new address,
                // then store pickup; any other service leads with same-store pickup, then another
                // store, then delivery.
                if (state.orderState.detail?.service == AddressModel.DeliveryOption.value) {

                    // Prefills from the old order; a missing address or store name becomes empty
                    // text.
                    ReorderSameDelivery(
                        modifier = Modifier,
                        selected = state.reorderMethod == ReorderDeliveryOption.SameDelivery,
                        shippingAddress = state.orderState.detail?.shippingAddress ?: "",
                        storeName = state.orderState.detail?.storeName ?: "",
                        onClick = { callback.onSelectMethod(ReorderDeliveryOption.SameDelivery) }
                    )

                    // The address card and the pickup cards all read the same
                    // storeListState.selectedStore, so a store chosen under one option also
                    // appears under the other once that option is selected.
                    ReorderChangeAddress(
                        modifier = Modifier,
                        selected = state.reorderMethod == ReorderDeliveryOption.DeliverToAddress,
                        state = state.addressState,
                        response = state.storeListState.selectedStore,
                        onClick = { callback.onSelectMethod(ReorderDeliveryOption.DeliverToAddress) },
                        onAddressSelected = { callback.onSelectAddress(it) }
                    )

                    // Uses the same ReorderDeliveryOption.PickUpToStore as ReorderChooseStore in
                    // the other branch; the cards differ only in title, alignment and spacing.
                    ReorderStorePickUp(
                        modifier = Modifier,
                        selected = state.reorderMethod == ReorderDeliveryOption.PickUpToStore,
                        response = state.storeListState.selectedStore,
                        onClick = { callback.onSelectMethod(ReorderDeliveryOption.PickUpToStore) }
                    )

                } else {

                    // Reordering to the same store needs no further input, so choosing this option
                    // enables Proceed at once.
                    ReorderPickUpSameStore(
                        modifier = Modifier,
                        selected = state.reorderMethod == ReorderDeliveryOption.SamePickUpStore,
                        storeName = state.orderState.detail?.storeName ?: "",
                        onClick = { callback.onSelectMethod(ReorderDeliveryOption.SamePickUpStore) }
                    )

                    // Tapping this card opens the store dialog through the PickUpToStore branch of
                    // onSelectMethod.
                    ReorderChooseStore(
                        modifier = Modifier,
                        selected = state.reorderMethod == ReorderDeliveryOption.PickUpToStore,
                        response = state.storeListState.selectedStore,
                        onClick = { callback.onSelectMethod(ReorderDeliveryOption.PickUpToStore) }
                    )

                    // Same card as in the delivery branch, placed last here.
                    ReorderChangeAddress(
                        modifier = Modifier,
                        selected = state.reorderMethod == ReorderDeliveryOption.DeliverToAddress,
                        state = state.addressState,
                        response = state.storeListState.selectedStore,
                        onClick = { callback.onSelectMethod(ReorderDeliveryOption.DeliverToAddress) },
                        onAddressSelected = { callback.onSelectAddress(it) }
                    )

                }

                // Proceed only calls submitReorder; any navigation that follows arrives through
                // the event collector started in ReorderScreen.
                FilledButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.proceed),
                    onClick = {
                        callback.onProceedOrder()
                    },
                    // Continue needs a destination for the chosen method
                    enabled = when (state.reorderMethod) {
                        // Example: DeliverToAddress with an address tapped but the store dialog
                        // dismissed leaves selectedStore null, so the button stays disabled until
                        // a store is picked.
                        ReorderDeliveryOption.SameDelivery,
                        ReorderDeliveryOption.SamePickUpStore -> true

                        ReorderDeliveryOption.DeliverToAddress ->
                            state.addressState.selectedAddress != null && state.storeListState.selectedStore != null

                        ReorderDeliveryOption.PickUpToStore -> state.storeListState.selectedStore != null

                        // No method chosen, so the button stays disabled until the user taps one
                        // of the cards.
                        null -> false
                    }
                )

            }
        }

    }
}

/**
 * Draws the previous order: its reference number, the total item count, and a horizontally
 * scrolling strip of item thumbnails with their quantities.
 */
@Composable
internal fun OrderSummaryView(modifier: Modifier, response: GetOrderDetailResponse?) {
    // Modifier.then(modifier) puts the caller's modifier first, so the fixed background, padding
    // and full width are applied after anything the caller adds.
    Column(
        modifier = Modifier
            .then(modifier)
            .background(MaterialTheme.colorScheme.surface)
            .padding(vertical = spacingMedium)
            .fillMaxWidth()
    ) {
        TextTitleMedium(text = "Here\u2019s your previous order")
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = spacingMedium),
            shape = RoundedCornerShape(cornerRadiusMedium),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = cardElevation)
        ) {
            Column(modifier = Modifier.padding(spacingMedium)) {
                // A null detail or reference number is passed to the reference format as an empty
                // string.
                TextBodyMedium(
                    modifier = Modifier.padding(bottom = spacingMedium),
                    text = stringResource(Res.string.reference_no_format, response?.referenceNo ?: ""),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // totalOrderedQuantity is called on a possibly null list, and orZero supplies the
                // fallback so the format string always receives a number.
                TextBodyMedium(
                    text = stringResource(
                        Res.string.ordered_items_count_format,
                        response?.orderedItems.totalOrderedQuantity().orZero()
                    ),
                    fontWeight = FontWeight.SemiBold
                )
                // horizontalScroll lets any number of items fit in one row; each item is a
                // thumbnail tile followed by a small spacer, including after the last one.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacingMedium)
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    (response?.orderedItems ?: emptyList()).forEach { item ->
                        Column(
                            modifier = Modifier
                                .clip(RoundedCornerShape(cornerRadiusSmall))
                                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                                .padding(spacingSmall),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Item entries may be null, so a missing entry or URL passes empty
                            // text to the image view.
                            UrlImageView(
                                modifier = Modifier
                                    .size(thumbnailSize)
                                    .clip(RoundedCornerShape(cornerRadiusSmall)),
                                url = item?.itemUrl ?: ""
                            )
                            TextLabelMedium(
                                modifier = Modifier.padding(top = spacingSmall),
                                text = "${item?.quantity}x"
                            )
                        }
                        Spacer(modifier = Modifier.size(spacingSmall))
                    }
                }
            }
        }
    }
}

/**
 * Card for picking up again at the original store; the bordered row and the radio button call the
 * same onClick.
 */
@Composable
internal fun ReorderPickUpSameStore(
    modifier: Modifier,
    selected: Boolean,
    storeName: String,
    onClick: () -> Unit
) {
    // Modifier order matters here. clip comes before border so the border follows the rounded
    // shape, and clickable comes before padding so the tap area and ripple cover the padded edge
    // too.
    Row(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadiusMedium))
            .border(
                borderWidth,
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                RoundedCornerShape(cornerRadiusMedium)
            )
            .clickable {
                onClick()
            }
            .padding(spacingSmall),
        verticalAlignment = Alignment.Top
    ) {
        // The radio button gets the same onClick as the row, so tapping either one selects the
        // option.
        RadioButton(selected = selected, onClick = onClick)
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = spacingMedium)
        ) {
            TextTitleMedium(
                modifier = Modifier.fillMaxWidth(),
                text = "Same Store Pick Up",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary
            )
            TextBodyMedium(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacingSmall),
                text = storeName,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Card for repeating the order with the old shipping address and store; it shows both as plain
 * text and needs no further input.
 */
@Composable
internal fun ReorderSameDelivery(
    modifier: Modifier,
    selected: Boolean,
    shippingAddress: String,
    storeName: String,
    onClick: () -> Unit
) {

    // Same border, clip and click order as the other option cards; only the border colour and the
    // radio button mark selection.
    Row(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadiusMedium))
            .border(
                borderWidth,
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                RoundedCornerShape(cornerRadiusMedium)
            )
            .clickable { onClick() }
            .padding(spacingSmall),
        verticalAlignment = Alignment.Top
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = spacingMedium)
        ) {
            TextTitleMedium(
                modifier = Modifier.fillMaxWidth(),
                text = "Same Address and Store",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary
            )
            // Address and store name sit on separate lines, each empty if the old order lacks it.
            TextBodyMedium(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacingSmall),
                text = shippingAddress,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            TextBodyMedium(
                modifier = Modifier.fillMaxWidth(),
                text = storeName,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Store pickup card for the delivery branch; the chosen store's name appears under the title only
 * while this option is selected and a store is set.
 */
@Composable
internal fun ReorderStorePickUp(
    modifier: Modifier,
    selected: Boolean,
    response: GetStoreListResponse?,
    onClick: () -> Unit
) {

    Row(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadiusMedium))
            .border(
                borderWidth,
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                RoundedCornerShape(cornerRadiusMedium)
            )
            .clickable { onClick() }
            .padding(spacingMedium)
    ) {

        // The end padding separates the radio button from the text; this card uses spacingMedium
        // padding and the default row alignment, unlike ReorderChooseStore.
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.padding(end = spacingSmall)
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = spacingMedium)
        ) {

            TextTitleMedium(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacingMedium),
                text = "Pick Up from Store",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary
            )

            // AnimatedVisibility animates the store block in and out. The block stays hidden after
            // this option is selected until a store is chosen, and it hides when another option is
            // chosen, even if selectedStore is still set.
            AnimatedVisibility(visible = selected && response != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(spacingSmall)
                ) {
                    TextBodyMedium(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = spacingSmall),
                        text = "Pick up store:",
                        fontWeight = FontWeight.SemiBold
                    )
                    TextBodyMedium(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = spacingSmall),
                        text = response?.name ?: "",
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * Pickup card for the non-delivery branch; it works like ReorderStorePickUp but has a different
 * title, top alignment and smaller outer padding.
 */
@Composable
internal fun ReorderChooseStore(
    modifier: Modifier,
    selected: Boolean,
    response: GetStoreListResponse?,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadiusMedium))
            .border(
                borderWidth,
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                RoundedCornerShape(cornerRadiusMedium)
            )
            .clickable { onClick() }
            .padding(spacingSmall),
        verticalAlignment = Alignment.Top
    ) {

        RadioButton(selected = selected, onClick = onClick)

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = spacingMedium)
        ) {

            TextTitleMedium(
                modifier = Modifier.fillMaxWidth(),
                text = "Change Pick Up Store",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary
            )

            // Same rule as the other pickup card: visible only while selected and once a store is
            // set.
            AnimatedVisibility(visible = selected && response != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(spacingSmall)
                ) {
                    TextBodyMedium(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = spacingSmall),
                        text = "Pick up store:",
                        fontWeight = FontWeight.SemiBold
                    )
                    TextBodyMedium(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = spacingSmall),
                        text = response?.name ?: "",
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * Card for delivering to an address; when selected it expands into the list of saved addresses,
 * then shows the store picked for that delivery.
 */
@Composable
internal fun ReorderChangeAddress(
    modifier: Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    response: GetStoreListResponse?,
    onAddressSelected: (GetShippingAddressResponse) -> Unit,
    state: ShippingAddressState
) {

    // Remembered per card instance and set only when an address is tapped here. It drives the hint
    // below, while the row highlight follows state.selectedAddress from the view model.
    var selectedAddress by remember { mutableStateOf<GetShippingAddressResponse?>(null) }

    Row(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadiusMedium))
            .border(
                borderWidth,
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                RoundedCornerShape(cornerRadiusMedium)
            )
            .clickable { onClick() }
            .padding(spacingMedium)
    ) {

        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.padding(end = spacingSmall)
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = spacingMedium)
        ) {

            TextTitleMedium(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacingMedium),
                text = "Delivery to Address",
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.primary
            )

            // The address list is composed only while this option is selected, so addresses
            // fetched on selection stay hidden under other options.
            AnimatedVisibility(visible = selected) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(spacingSmall)
                ) {
                    // While loading, one short bar at 30% width stands in for the heading and five
                    // bars at 85% stand in for the address rows.
                    if (state.loading) {
                        // Shimmer placeholders while the addresses load
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.3f)
                                .height(shimmerHeight)
                                .clip(RoundedCornerShape(cornerRadiusSmall))
                                .shimmer()
                                .background(Color.LightGray)
                        )
                        repeat(5) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.85f)
                                    .height(shimmerHeight)
                                    .clip(RoundedCornerShape(cornerRadiusSmall))
                                    .shimmer()
                                    .background(Color.LightGray)
                            )
                        }
                    } else {
                        TextBodyMedium(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = spacingSmall),
                            text = "Select Shipping Address",
                            fontWeight = FontWeight.SemiBold
                        )
                        // A null address list draws nothing under the heading. Each row is
                        // highlighted by comparing state.selectedAddress with the address using
                        // ==, which depends on the response type's equals. Tapping records the
                        // address locally, then calls onAddressSelected, which in ReorderScreen
                        // opens the store dialog.
                        state.addresses?.forEach { address ->
                            ShippingAddressItem(
                                selected = state.selectedAddress == address,
                                response = address,
                                onClick = {
                                    selectedAddress = address
                                    onAddressSelected(address)
                                }
                            )
                        }
                    }
                }
            }

            // Shown when an address is picked but no store is set yet
            AnimatedVisibility(
                visible = selected && selectedAddress != null && response == null
            ) {
                TextBodySmall(
                    text = "Select Shipping Address"
                )
            }

            // Selected store display
            AnimatedVisibility(
                visible = selected && response != null
            ) {
                // Shown under the address list once a store is set; it reads the same shared
                // selectedStore as the pickup cards.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(spacingSmall)
                ) {
                    TextBodyMedium(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = spacingSmall),
                        text = "Selected Store:",
                        fontWeight = FontWeight.SemiBold
                    )
                    TextBodyMedium(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = spacingSmall),
                        text = response?.name ?: "",
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * One saved address row. Selection is marked by a primary-coloured border and heavier font
 * weights; when not selected, the border has zero width and a transparent colour.
 */
@Composable
private fun ShippingAddressItem(
    selected: Boolean,
    response: GetShippingAddressResponse,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadiusMedium))
            .border(
                if (selected) borderWidth else 0.dp,
                if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                RoundedCornerShape(cornerRadiusMedium)
            )
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable { onClick() }
            .padding(spacingMedium),
        verticalArrangement = Arrangement.Center
    ) {
        // formatShippingAddress supplies the address text; contactPerson falls back to empty text
        // when null.
        TextBodyMedium(
            modifier = Modifier.padding(bottom = spacingSmall),
            text = response.formatShippingAddress(),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
        )
        TextBodyMedium(
            modifier = Modifier.padding(bottom = spacingSmall),
            text = response.contactPerson ?: "",
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
        )
        TextBodySmall(
            modifier = Modifier.padding(bottom = spacingSmall),
            text = response.mobileNo.withPhCountryCode(),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}

/**
 * Modal store picker: a search field narrows the stores by name, and tapping a row hands that
 * store to onStoreSelected, leaving the caller to decide whether the dialog closes.
 */
@Composable
internal fun DialogStoreSelection(
    state: StoreListState,
    onStoreSelected: (GetStoreListResponse) -> Unit,
    onDismiss: () -> Unit
) {

    // Remembered only while the dialog is in composition, so the search starts empty each time
    // ReorderScreen opens the dialog again.
    var input by remember { mutableStateOf("") }
    // Stores shown in the list, narrowed by the search input
    var filtered = if (input.isEmpty()) state.stores else state.stores?.filter {
        val name = it.name
        name != null && name.contains(input, ignoreCase = true)
    }

    // Dialog shows its content in its own window and, with default properties, calls onDismiss on
    // a back press or an outside tap.
    Dialog(onDismissRequest = onDismiss) {
        // Wrapped in AppTheme so the MaterialTheme colours and text styles read inside the dialog
        // come from the app theme.
        AppTheme {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(cornerRadiusLarge))
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = screenHorizontalPadding, vertical = spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                TextTitleMedium(
                    modifier = Modifier.padding(vertical = spacingMedium),
                    text = "Store Selection",
                    fontWeight = FontWeight.Bold
                )

                // Each edit stores the text in input, and the recomposition that follows
                // recomputes filtered from it.
                TextField(
                    modifier = Modifier.padding(bottom = spacingSmall),
                    label = "Search store",
                    imeAction = ImeAction.Done,
                    value = input,
                    onValueChange = { text ->
                        input = text
                        filtered = (state.stores ?: emptyList()).filter {
                            val name = it.name
                            name != null && name.contains(input, ignoreCase = true)
                        }
                    },
                    onClearFocus = {}
                )

                TextBodyMedium(
                    modifier = Modifier
                        .padding(vertical = spacingMedium)
                        .fillMaxWidth(),
                    text = "Select Store"
                )

                // weight(1f) gives the list the height left after the title, search field and
                // label, so the Cancel button stays below it in view.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Loading takes priority over the error and the data, so five shimmer rows are
                    // drawn while state.loading is true.
                    if (state.loading) {
                        items(5) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(shimmerHeight)
                                    .clip(RoundedCornerShape(cornerRadiusSmall))
                                    .shimmer()
                                    .background(Color.LightGray)
                            )
                        }
                    } else if (!state.loading && !state.error.isNullOrEmpty()) {
                        // The error text replaces the list as a single centred item; an empty
                        // error string falls through to the store list.
                        item {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                TextBodyMedium(
                                    text = state.error,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    } else {
                        // A null store list, or a search with no matches, leaves the list empty
                        // with no message.
                        val stores = filtered ?: emptyList()
                        // Rows are created by index without keys, so each position shows whatever
                        // store sits at that index in the current filter result.
                        items(stores.size) { index ->
                            val store = stores[index]
                            // clickable passes this row's store; storing it and closing the dialog
                            // are left to the caller.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = spacingSmall)
                                    .clip(RoundedCornerShape(cornerRadiusSmall))
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                                    .clickable { onStoreSelected(store) }
                                    .padding(spacingMedium)
                            ) {
                                // A store with no name or no address shows empty text in that
                                // line.
                                TextBodyMedium(
                                    text = store.name ?: "",
                                    fontWeight = FontWeight.Bold
                                )
                                TextBodySmall(text = store.fullAddress ?: "")
                            }
                        }
                    }
                }

                // Cancel calls the same onDismiss as a back press or an outside tap, so it closes
                // the dialog without choosing a store.
                OutlineButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.cancel),
                    onClick = onDismiss
                )
            }
        }
    }
}
