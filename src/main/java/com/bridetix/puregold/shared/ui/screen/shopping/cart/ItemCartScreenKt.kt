/*
 * Renders the shopping cart screen and turns its taps into view-model calls, navigation and dialog
 * state. ItemCartScreen collects the cart state and the filtered item list from CartViewModel. It
 * hands them to ItemCartContent with an ItemCartCallback, and draws the dialogs driven by its own
 * remembered variables. ItemCartContent picks a loading, error or cart layout and builds the
 * toolbar, header, search bar, item rows and bottom bar. Any event on the view model's eventFlow
 * closes the quantity and remove dialogs, so those dialogs stay open until the view model reports
 * back.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.rememberTopAppBarState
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
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.PopupPositionProvider
import androidx.navigation.NavHostController
import com.bridetix.puregold.cache.ItemCartDetail
import com.bridetix.puregold.shared.ui.components.BarcodeInputDialog
import com.bridetix.puregold.shared.ui.components.ConfirmationDialog
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.ErrorState
import com.bridetix.puregold.shared.ui.components.ItemDetailsDialog
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.LoadingState
import com.bridetix.puregold.shared.ui.components.MessageDialog
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.PullToRefreshLayout
import com.bridetix.puregold.shared.ui.components.SecondaryButton
import com.bridetix.puregold.shared.ui.components.SwipeToRevealItem
import com.bridetix.puregold.shared.ui.components.TextBodyMedium
import com.bridetix.puregold.shared.ui.components.TextLabelMedium
import com.bridetix.puregold.shared.ui.components.TextLabelSmall
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import com.bridetix.puregold.shared.ui.components.TextTitleMedium
import com.bridetix.puregold.shared.ui.components.TextTitleSmall
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.bridetix.puregold.shared.ui.navigation.RouteBarcodeScanner
import com.bridetix.puregold.shared.ui.navigation.RouteCheckout
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RouteSearchProduct
import com.bridetix.puregold.shared.ui.navigation.RouteSelfCheckout
import com.valentinilk.shimmer.shimmer
import dimens.BorderWidth
import dimens.ButtonSpacing
import dimens.CornerExtraLarge
import dimens.CornerLarge
import dimens.CornerSmall
import dimens.DividerThickness
import dimens.IconSize
import dimens.IconSizeSmall
import dimens.ImageSize
import dimens.ScreenPadding
import dimens.SpaceExtraLarge
import dimens.SpaceLarge
import dimens.SpaceMedium
import dimens.SpaceSmall
import dimens.SpaceXSmall
import kotlinx.coroutines.delay
import app.checkout.AddressModel
import RemoteImage
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.cancel
import resources.cart_is_empty
import resources.checkout
import resources.confirm
import resources.ic_add
import resources.ic_back
import resources.ic_delete
import resources.ic_delivery
import resources.ic_info
import resources.ic_location
import resources.ic_minus
import resources.ic_pickup
import resources.ic_scan
import resources.ic_search
import resources.ic_shopping
import resources.ic_store
import resources.img_empty_cart
import resources.info
import resources.my_cart
import resources.remove
import resources.scan_barcode
import resources.search_item_in_cart
import resources.subtotal
import resources.total
import util.doubleOrZero
import util.intOrZero
import util.isNullOrZero
import util.isNumeric
import util.longOrZero
import util.toCurrency
import util.toCurrencyText
import app.util.totalCachedQuantity

/**
 * Medium top app bar showing the cart title, plus the store name and an info action when isVisible
 * is true. The caller passes isVisible as false while the cart is loading or has an error, so both
 * extras stay hidden until the cart has loaded.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun ItemCartToolbar(
    title: String,
    isVisible: Boolean,
    onBackPressed: () -> Unit,
    onInfo: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior
) {
    // The scrolled and unscrolled container colours are both primary, so the bar keeps the same
    // colour as it collapses under scrollBehavior.
    val colors = TopAppBarDefaults.mediumTopAppBarColors(
        containerColor = MaterialTheme.colorScheme.primary,
        scrolledContainerColor = MaterialTheme.colorScheme.primary,
        navigationIconContentColor = MaterialTheme.colorScheme.surface,
        titleContentColor = MaterialTheme.colorScheme.surface,
        actionIconContentColor = MaterialTheme.colorScheme.surface
    )
    MediumTopAppBar(
        title = {
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                TextTitleLarge(
                    text = stringResource(Res.string.my_cart)
                )
                // The store row slides in and out with isVisible and shows the title argument,
                // which the caller fills with the store name or an empty string.
                AnimatedVisibility(visible = isVisible) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(Res.drawable.ic_store),
                            contentDescription = null,
                            modifier = Modifier.padding(end = SpaceSmall).size(IconSizeSmall),
                            tint = MaterialTheme.colorScheme.surface
                        )
                        TextTitleSmall(
                            text = title,
                            color = MaterialTheme.colorScheme.onPrimary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = { onBackPressed() }) {
                Icon(painter = painterResource(Res.drawable.ic_back), contentDescription = null)
            }
        },
        actions = {
            AnimatedVisibility(visible = isVisible, enter = expandVertically()) {
                // The tooltip starts visible and is dismissed after one second. The effect is
                // keyed on Unit inside AnimatedVisibility, so it restarts whenever the action
                // re-enters composition, and the tooltip flashes again each time isVisible turns
                // true.
                val tooltipState = rememberTooltipState(initialIsVisible = true)
                LaunchedEffect(Unit) {
                    delay(1000L)
                    tooltipState.dismiss()
                }
                TooltipBox(
                    // Shows the tooltip below the action icon, aligned to its end
                    positionProvider = object : PopupPositionProvider {
                        // For example, an anchor whose right edge is at 400 px and a popup 120 px
                        // wide gives x = 280. The popup's right edge then lines up with the icon's
                        // right edge, and its top sits on the icon's bottom.
                        override fun calculatePosition(
                            anchorBounds: IntRect,
                            windowSize: IntSize,
                            layoutDirection: LayoutDirection,
                            popupContentSize: IntSize
                        ): IntOffset = IntOffset(
                            x = anchorBounds.right - popupContentSize.width,
                            y = anchorBounds.bottom
                        )
                    },
                    tooltip = {
                        PlainTooltip {
                            TextLabelSmall(text = stringResource(Res.string.info))
                        }
                    },
                    state = tooltipState,
                    modifier = Modifier
                ) {
                    IconButton(onClick = { onInfo() }) {
                        Icon(painter = painterResource(Res.drawable.ic_info), contentDescription = null)
                    }
                }
            }
        },
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}

/**
 * One cart row. It shows the image, description, unit price, quantity controls and line subtotal,
 * with a swipe-revealed delete button behind it. While isSelected is true, the quantity controls
 * and subtotal become shimmer placeholders. The caller sets isSelected for the row whose quantity
 * update is in progress.
 */
@Composable
private fun CartItemView(
    item: ItemCartDetail?,
    onClickItem: () -> Unit,
    isSelected: Boolean,
    onAddQuantity: () -> Unit,
    onSetQuantity: (Int) -> Unit,
    onReduceQuantity: () -> Unit,
    onClickDelete: () -> Unit
) {
    var isRevealed by remember { mutableStateOf(false) }
    // A null item or null quantity gives 0. A missing maxQuantity also gives 0, which keeps the
    // add button disabled because no quantity is below 0.
    val quantity = item?.quantity.longOrZero()
    val maxQuantity = item?.maxQuantity?.toInt().intOrZero()

    // The first lambda is the content shown behind the row, a full-height error-coloured delete
    // button. It calls onClickDelete, as does the inline delete icon shown at quantity 1.
    SwipeToRevealItem(
        isRevealed,
        {
            Row(modifier = Modifier.fillMaxHeight()) {
                IconButton(
                    onClick = { onClickDelete() },
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(ImageSize)
                        .background(MaterialTheme.colorScheme.error)
                ) {
                    Icon(painter = painterResource(Res.drawable.ic_delete), contentDescription = null)
                }
            }
        }
    ) {
        // clickable comes before the top padding and the background, so the tap area includes the
        // SpaceSmall gap above the rounded card.
        Row(
            modifier = Modifier
                .fillMaxWidth().clickable { onClickItem() }.padding(top = SpaceSmall)
                .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(CornerSmall))
                .padding(horizontal = ScreenPadding)
                .padding(vertical = SpaceMedium),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RemoteImage(
                modifier = Modifier.size(ImageSize).clip(RoundedCornerShape(CornerLarge)),
                url = item?.itemUrl ?: ""
            )
            Column(modifier = Modifier.padding(horizontal = SpaceMedium).weight(1f)) {
                TextBodyMedium(
                    modifier = Modifier.fillMaxWidth(),
                    text = item?.description ?: "",
                    fontWeight = FontWeight.Medium
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextBodyMedium(
                        modifier = Modifier.padding(top = SpaceSmall).weight(1f),
                        text = item?.price.toString().toCurrencyText(),
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.tertiary
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = SpaceLarge),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 0.4 and 0.6 weights split the row so the quantity controls take 40% of
                    // the width and the subtotal 60%, whether real content or shimmer is shown.
                    if (isSelected) {
                        Box(
                            modifier = Modifier.weight(0.4f),
                            contentAlignment = Alignment.Center
                        ) {
                            Box(
                                modifier = Modifier
                                    .height(IconSize)
                                    .fillMaxWidth()
                                    .shimmer()
                                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(CornerSmall))
                            )
                        }
                    } else {
                        Row(
                            modifier = Modifier.weight(0.4f),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val currentQuantity = item?.quantity.longOrZero()
                            // Above 1 the left button reduces the quantity. At 1 or below it
                            // becomes a delete icon that calls onClickDelete, so a quantity can
                            // never be reduced to 0 from here.
                            if (currentQuantity > 1L) {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_minus),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(IconSize)
                                        .border(BorderWidth, MaterialTheme.colorScheme.outline, RoundedCornerShape(CornerSmall))
                                        .noRippleClickable { onReduceQuantity() },
                                    tint = MaterialTheme.colorScheme.outline
                                )
                            } else {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_delete),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(IconSize)
                                        .border(BorderWidth, MaterialTheme.colorScheme.outline, RoundedCornerShape(CornerSmall))
                                        .padding(SpaceSmall)
                                        .noRippleClickable { onClickDelete() },
                                    tint = MaterialTheme.colorScheme.outline
                                )
                            }
                            // Tapping the number calls onSetQuantity with the current count. The
                            // screen uses this count as the starting value of the set-quantity
                            // dialog.
                            TextBodyMedium(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(top = SpaceSmall)
                                    .noRippleClickable { onSetQuantity(currentQuantity.toInt()) },
                                text = currentQuantity.toString(),
                                textAlign = TextAlign.Center
                            )
                            // The add button is active only while quantity < maxQuantity. For
                            // example, 3 of a maximum 5 gives a primary border and taps call
                            // onAddQuantity. At 5 of 5 the border turns outlineVariant and taps do
                            // nothing, though the icon tint stays primary.
                            Icon(
                                painter = painterResource(Res.drawable.ic_add),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(IconSize)
                                    .border(
                                        BorderWidth,
                                        if (quantity < maxQuantity) {
                                            MaterialTheme.colorScheme.primary
                                        } else {
                                            MaterialTheme.colorScheme.outlineVariant
                                        },
                                        RoundedCornerShape(CornerSmall)
                                    )
                                    .noRippleClickable {
                                        if (quantity < maxQuantity) {
                                            onAddQuantity()
                                        }
                                    },
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(SpaceXSmall))
                    Row(
                        modifier = Modifier.weight(0.6f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (isSelected) {
                            Box(
                                modifier = Modifier
                                    .height(IconSize)
                                    .fillMaxWidth()
                                    .shimmer()
                                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(CornerSmall))
                            )
                        } else {
                            // The line subtotal is the unit price times the quantity, with a null
                            // price counted as 0. For example, a price of 25.50 and a quantity of
                            // 3 gives 76.5, then formatted by toCurrency.
                            val subtotal = item?.price.doubleOrZero() * quantity
                            TextLabelMedium(
                                modifier = Modifier.weight(1f).padding(end = SpaceSmall),
                                text = stringResource(Res.string.subtotal) + ":",
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.End
                            )
                            TextBodyMedium(
                                text = subtotal.doubleOrZero().toCurrency(),
                                fontWeight = FontWeight.SemiBold,
                                color = MaterialTheme.colorScheme.tertiary,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ItemCartContent(
    callback: ItemCartCallback,
    uiState: ItemCartUIState,
    cartItems: List<ItemCartDetail>
) {
    // exitUntilCollapsed is linked to the Scaffold through nestedScroll, so scrolling the item
    // list collapses the medium toolbar first.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    val listState = rememberLazyListState()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            ItemCartToolbar(
                title = uiState.storeName ?: "",
                isVisible = !uiState.loadingItemCart && uiState.itemCartErrorMessage.isNullOrEmpty(),
                onBackPressed = callback.onBackPressed,
                onInfo = callback.onClickEnterBarcode,
                scrollBehavior = scrollBehavior
            )
        },
        bottomBar = {
            val showBottomBar = !uiState.loadingItemCart && uiState.itemCartErrorMessage.isNullOrEmpty()
            val itemCount = cartItems.totalCachedQuantity().longOrZero().toInt()
            val total = uiState.subTotal.doubleOrZero().toCurrency()
            if (showBottomBar) {
                // This bar appears under the same condition as the toolbar extras: not loading and
                // no error. The item count comes from totalCachedQuantity over the cartItems
                // passed in. The total comes from uiState.subTotal, with null as 0.
                ItemCartBottomBar(itemCount, total, callback.onClickScanItem, callback.onClickProceedCheckout)
            }
        }
    ) { paddingValues ->
        PullToRefreshLayout(
            Modifier.padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding()
            ),
            uiState.loadingItemCart,
            callback.onRefreshItemCart
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The branches are checked in order: loading wins over an error, and the cart
                // itself shows only when neither applies. PullToRefreshLayout gets loadingItemCart
                // as its refreshing flag and calls onRefreshItemCart on pull.
                if (uiState.loadingItemCart) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding()
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingState("Just a moment while we load your cart...")
                    }
                } else if (!uiState.itemCartErrorMessage.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding()
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        ErrorState(uiState.itemCartErrorMessage) { callback.onClickRetry() }
                    }
                } else {
                    // A null cartState is shown as DeliveryOption in the header.
                    ItemCartHeader(
                        uiState.cartState ?: AddressModel.DeliveryOption,
                        uiState.storeName,
                        callback.onClickChangeStore
                    )
                    // The search entry appears only when cartState is anything other than
                    // DeliveryOption, and expands or shrinks vertically as that changes.
                    AnimatedVisibility(
                        visible = uiState.cartState != AddressModel.DeliveryOption,
                        enter = expandVertically(),
                        exit = shrinkVertically()
                    ) {
                        ItemCartSearchBar(onSearch = { callback.onClickSearch() })
                    }
                    // An empty list with a non-empty searchQuery means the filter matched nothing,
                    // so a search-miss message is shown instead of the empty-cart text.
                    if (cartItems.isEmpty()) {
                        EmptyItemCart(
                            Modifier.fillMaxSize(),
                            if (!uiState.searchQuery.isNullOrEmpty()) {
                                "The item you're looking for is not in your cart."
                            } else {
                                stringResource(Res.string.cart_is_empty)
                            }
                        )
                    } else {
                        // weight(1f) makes the list take the height left below the header and
                        // search bar inside the Column.
                        LazyColumn(modifier = Modifier.weight(1f), state = listState) {
                            // While loadingItems is true, five shimmer rows stand in for the real
                            // items, whatever the list size.
                            if (uiState.loadingItems) {
                                items(5) { LoadCartItemShimmer() }
                            } else {
                                items(cartItems.size) { index ->
                                    val item = cartItems[index]
                                    // Rows are addressed by list position. The same index goes to
                                    // the quantity callbacks and is compared with
                                    // uiState.loadingQuantityIndex, so the row marked busy is the
                                    // one at the index passed with the last quantity call.
                                    CartItemView(
                                        item = item,
                                        onClickItem = { callback.onClickItem(item) },
                                        isSelected = uiState.loadingQuantityIndex == index,
                                        onAddQuantity = { callback.onAddQuantity(item, index) },
                                        onSetQuantity = { callback.onSetQuantity(item, it, index) },
                                        onReduceQuantity = { callback.onReduceQuantity(item, index) },
                                        onClickDelete = { callback.onClickDeleteItem(item) }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A secondary-coloured strip showing the shopping type's icon and label, followed by the store
 * name when one is known.
 */
@Composable
private fun ItemCartHeader(
    shoppingType: AddressModel,
    storeName: String?,
    callback: () -> Unit
) {
    // Horizontal scrolling lets a long label and store name scroll sideways instead of being cut
    // off.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondary)
            .padding(horizontal = ScreenPadding)
            .horizontalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier.padding(vertical = SpaceMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Delivery and pick-up get their own icons. Every other AddressModel value falls back
            // to the generic shopping icon.
            val icon = when (shoppingType) {
                AddressModel.DeliveryOption -> painterResource(Res.drawable.ic_delivery)
                AddressModel.PickUpOption -> painterResource(Res.drawable.ic_pickup)
                else -> painterResource(Res.drawable.ic_shopping)
            }
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = SpaceSmall).size(IconSize),
                tint = MaterialTheme.colorScheme.onSecondary
            )
            TextLabelMedium(
                text = shoppingType.label,
                color = MaterialTheme.colorScheme.onSecondary,
                textAlign = TextAlign.Center
            )
        }
        // With a null storeName, the divider, location icon and name are all left out, and only
        // the shopping type shows.
        if (storeName != null) {
            Row(
                modifier = Modifier.padding(start = SpaceMedium).padding(vertical = SpaceMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VerticalDivider(
                    modifier = Modifier.height(IconSize).padding(horizontal = SpaceSmall),
                    thickness = DividerThickness,
                    color = MaterialTheme.colorScheme.tertiary
                )
                Icon(
                    painter = painterResource(Res.drawable.ic_location),
                    contentDescription = null,
                    modifier = Modifier.padding(end = SpaceMedium).size(IconSize),
                    tint = MaterialTheme.colorScheme.onSecondary
                )
                TextTitleSmall(
                    text = storeName,
                    color = MaterialTheme.colorScheme.onSecondary
                )
            }
        }
    }
}

/**
 * Bottom bar with the item count, the cart total, a floating scan button and the checkout action.
 * onScan and onCheckout are passed in unchanged from the callback.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun ItemCartBottomBar(
    checkedCount: Int,
    selectedTotal: String,
    onScan: () -> Unit,
    onCheckout: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(topStart = CornerExtraLarge, topEnd = CornerExtraLarge)
            )
            .padding(horizontal = ScreenPadding)
            .padding(top = SpaceMedium)
            .navigationBarsPadding()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextBodyMedium(
                modifier = Modifier.padding(end = SpaceSmall).weight(1f),
                text = when {
                    // For example, 0 gives "0 Item", 3 gives "3 Items", and 1 (or any other value
                    // not above 1) gives the singular form.
                    checkedCount.isNullOrZero() -> "0 Item"
                    checkedCount > 1 -> "$checkedCount Items"
                    else -> "$checkedCount Item"
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.End
            )
        }
        Row(
            modifier = Modifier.padding(bottom = SpaceExtraLarge),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 1.2, 0.6 and 1.2 sum to 3.0. The total and the checkout button each get
            // 40% of the row, and the scan button gets 20%.
            Column(
                modifier = Modifier.weight(1.2f),
                verticalArrangement = Arrangement.Center
            ) {
                TextLabelMedium(
                    text = stringResource(Res.string.total) + ":",
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                TextTitleMedium(
                    text = selectedTotal,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            Box(
                modifier = Modifier.weight(0.6f),
                contentAlignment = Alignment.Center
            ) {
                // As with the toolbar info action, the scan tooltip is shown on entry and
                // dismissed after one second. It uses the library's default plain-tooltip position
                // instead of a custom provider.
                val scanToolTipState = rememberTooltipState(initialIsVisible = true)
                LaunchedEffect(Unit) {
                    delay(1000L)
                    scanToolTipState.dismiss()
                }
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = {
                        PlainTooltip {
                            TextLabelSmall(text = stringResource(Res.string.scan_barcode))
                        }
                    },
                    state = scanToolTipState,
                    modifier = Modifier
                ) {
                    FloatingActionButton(
                        onClick = onScan,
                        shape = CircleShape,
                        containerColor = MaterialTheme.colorScheme.secondary
                    ) {
                        Icon(painter = painterResource(Res.drawable.ic_scan), contentDescription = null)
                    }
                }
            }
            Box(
                modifier = Modifier.weight(1.2f),
                contentAlignment = Alignment.CenterEnd
            ) {
                TextBodyMedium(
                    modifier = Modifier
                        .clip(RoundedCornerShape(CornerSmall))
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(horizontal = SpaceLarge, vertical = SpaceMedium)
                        .clickable { onCheckout() },
                    text = stringResource(Res.string.checkout),
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}

/**
 * Centered placeholder for an empty list: an image 40% of the available width and ImageSize tall,
 * with the given message below it.
 */
@Composable
private fun EmptyItemCart(modifier: Modifier, message: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(Res.drawable.img_empty_cart),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.4f).height(ImageSize)
        )
        TextBodyMedium(
            modifier = Modifier.padding(top = SpaceMedium),
            text = message
        )
    }
}

/**
 * Looks like a search field but holds no text input. A tap anywhere on the row calls onSearch, and
 * the actual search happens elsewhere.
 */
@Composable
private fun ItemCartSearchBar(
    onSearch: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .clip(RoundedCornerShape(CornerLarge))
            .padding(horizontal = ScreenPadding, vertical = SpaceMedium)
            .clickable { onSearch() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextBodyMedium(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = SpaceSmall)
                .fillMaxWidth()
                .border(BorderStroke(BorderWidth, MaterialTheme.colorScheme.primary), RoundedCornerShape(CornerLarge))
                .clip(RoundedCornerShape(CornerLarge))
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = SpaceLarge, vertical = SpaceMedium),
            text = stringResource(Res.string.search_item_in_cart),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(modifier = Modifier.width(SpaceXSmall))
        Icon(
            painter = painterResource(Res.drawable.ic_search),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Modal dialog for typing a quantity of up to four digits. Its callbacks send the parsed number to
 * onConfirm or call onDismiss.
 */
@Composable
private fun DialogSetQuantity(quantity: Int, onConfirm: (Int) -> Unit, onDismiss: () -> Unit) {
    // onDismissRequest does nothing, so back presses and taps outside leave the dialog open. Only
    // Cancel (onDismiss) or a successful Confirm closes it, and both depend on the caller clearing
    // its own state.
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(CornerLarge))
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(SpaceMedium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both values are remembered inside the dialog, so they reset to the passed quantity
            // and no error each time the caller shows the dialog again.
            var text by remember { mutableStateOf(quantity.toString()) }
            var errorText by remember { mutableStateOf("") }

            TextTitleLarge(text = "Enter Quantity", fontWeight = FontWeight.Bold)
            TextBodyMedium(
                modifier = Modifier.padding(vertical = SpaceMedium),
                text = "Please enter the amount you'd like."
            )
            // Input longer than four characters is ignored, so the text and the error stay as they
            // were. This caps the quantity at 9999. Non-numeric input is not stored, but an empty
            // string is stored so the field can be cleared.
            OutlinedTextField(
                value = text,
                onValueChange = {
                    if (it.length <= 4) {
                        if (it.isEmpty() || it.isNumeric()) {
                            text = it
                        }
                        // Any value made only of zeros, such as "0" or "00", is flagged.
                        errorText = if (it.trimStart('0').isNotEmpty()) "" else "Quantity cannot be left empty or set to 0."
                    }
                },
                modifier = Modifier.fillMaxWidth(0.3f).padding(vertical = SpaceMedium),
                textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                    showKeyboardOnFocus = true
                )
            )
            // The error line fades in when errorText is set. While it is set, the Confirm button
            // is disabled through enabled = errorText.isBlank().
            AnimatedVisibility(visible = errorText.isNotEmpty(), enter = fadeIn()) {
                TextLabelSmall(text = errorText, color = MaterialTheme.colorScheme.outline)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Res.string.cancel),
                    onClick = { onDismiss() }
                )
                Spacer(modifier = Modifier.width(ButtonSpacing))
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Res.string.confirm),
                    onClick = {
                        if (text.isNotEmpty()) {
                            // toInt accepts leading zeros, so "007" confirms as 7. The
                            // onValueChange check already blocks all-zero and empty input by
                            // disabling the button.
                            onConfirm(text.toInt())
                        } else if (text == "0") {
                            errorText = "Quantity cannot be left empty or set to 0."
                        } else {
                            errorText = "Quantity cannot be left empty or set to 0."
                        }
                    },
                    enabled = errorText.isBlank()
                )
            }
        }
    }
}

/**
 * Placeholder row shaped like a cart row: an image block at 20% width and two shimmering bars, a
 * full-width one and a 30%-width one, in the remaining 80%.
 */
@Composable
private fun LoadCartItemShimmer() {
    Row(
        modifier = Modifier
            .padding(top = SpaceSmall)
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .padding(horizontal = ScreenPadding, vertical = SpaceMedium)
    ) {
        Box(
            modifier = Modifier
                .weight(0.2f)
                .height(ImageSize)
                .shimmer()
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(CornerLarge))
        )
        Column(modifier = Modifier.padding(start = SpaceMedium).weight(0.8f)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IconSize)
                    .shimmer()
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(CornerLarge))
            )
            Box(
                modifier = Modifier
                    .padding(top = SpaceMedium)
                    .fillMaxWidth(0.3f)
                    .height(IconSize)
                    .shimmer()
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(CornerLarge))
            )
        }
    }
}

/**
 * Entry composable for the cart route. It takes the view model from Koin by default, holds the
 * local dialog state, and connects ItemCartContent's callbacks to the view model and
 * navController.
 */
@Composable
fun ItemCartScreen(
    navController: NavHostController,
    viewModel: CartViewModel = koinViewModel()
) {
    // The screen shows filteredItemsFlow and not the full cart, so the list, the empty message and
    // the bar's item count all follow the current filter.
    val uiState by viewModel.stateFlow.collectAsState()
    val uiEvent = viewModel.eventFlow
    val cartItems by viewModel.filteredItemsFlow.collectAsState()
    var showBarcodeDialog by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    var itemToRemoveName by remember { mutableStateOf("") }
    var quantity by remember { mutableStateOf(0) }
    var itemToUpdate by remember { mutableStateOf<ItemCartDetail?>(null) }
    var itemToRemove by remember { mutableStateOf<ItemCartDetail?>(null) }
    var itemToView by remember { mutableStateOf<ItemCartDetail?>(null) }

    // Barcode handed back by the scanner screen
    val saveStateHandle = navController.currentBackStackEntry?.savedStateHandle
    // The barcode is read from the current back stack entry's SavedStateHandle on every
    // recomposition.
    val barcode = saveStateHandle?.get<String>("barcode")
    // The effect is keyed on the handle, so it runs when this entry's handle first appears. The
    // key is removed before scanBarcode, so the same result is not scanned a second time.
    LaunchedEffect(saveStateHandle) {
        if (barcode != null) {
            saveStateHandle?.remove<String>("barcode")
            viewModel.scanBarcode(barcode)
        }
    }
    LaunchedEffect(Unit) {
        // Every event from the view model, whatever its content, clears itemToRemove and
        // itemToUpdate. This is what closes the remove and quantity dialogs after the view model
        // acts.
        uiEvent.collect {
            itemToRemove = null
            itemToUpdate = null
        }
    }

    // ItemCartCallback takes its lambdas by position, so their order must match its constructor.
    // Reordering them would send taps to the wrong action.
    ItemCartContent(
        callback = ItemCartCallback(
            { navController.navigateUp() },
            { viewModel.observeCartFlows() },
            {
                // popUpTo with inclusive removes the cart route from the back stack, so going back
                // from self-checkout skips this screen.
                navController.navigate(RouteSelfCheckout) {
                    popUpTo(RouteItemCart) { inclusive = true }
                }
            },
            { viewModel.dismissTooltip() },
            { item -> itemToView = item },
            { item ->
                itemToRemoveName = item?.description ?: ""
                itemToRemove = item
            },
            { item, index ->
                val itemCode = item?.sku?.split("-")?.get(0) ?: ""
                // The sku is split on "-": the first part is the item code and the second the unit
                // code. For example, "ABC-PC" gives "ABC" and "PC". A reduce tap then sends a
                // Deduct of 1 for that row's index.
                val unitCode = item?.sku?.split("-")?.get(1) ?: ""
                viewModel.updateCartItem(itemCode, unitCode, QuantityAction.Deduct, 1, index)
            },
            { item, newQuantity, index ->
                selectedIndex = index
                // Opening the quantity dialog takes three steps: store the index and starting
                // quantity, then set itemToUpdate, which makes the dialog appear below.
                quantity = newQuantity
                itemToUpdate = item
            },
            { item, index ->
                val itemCode = item?.sku?.split("-")?.get(0) ?: ""
                val unitCode = item?.sku?.split("-")?.get(1) ?: ""
                // Same sku split as the reduce handler, but it sends an Add of 1. The row only
                // calls this while quantity is below maxQuantity.
                viewModel.updateCartItem(itemCode, unitCode, QuantityAction.Add, 1, index)
            },
            { navController.navigate(RouteBarcodeScanner) },
            {},
            {
                // The lambda given to checkout removes any leftover barcode from the saved state
                // and navigates to RouteCheckout with the cart type, or an empty string when
                // cartType is null.
                viewModel.checkout {
                    saveStateHandle?.remove<String>("barcode")
                    navController.navigate(RouteCheckout(uiState.cartType ?: ""))
                }
            },
            { navController.navigate(RouteSearchProduct) },
            { viewModel.filterItems(it) },
            { showBarcodeDialog = true },
            {},
            {},
            { viewModel.observeCartFlows() },
            {}
        ),
        uiState = uiState,
        cartItems = cartItems
    )

    // The blocking loading dialog follows uiState.showLoading. It is separate from the in-list
    // loading states in ItemCartContent.
    if (uiState.showLoading) {
        LoadingDialog()
    }

    // A non-null errorMessage keeps the error dialog on screen until dismissing it calls
    // clearError.
    uiState.errorMessage?.let { errorMessage ->
        MessageDialog(
            type = DialogType.Error,
            message = errorMessage,
            onDismiss = { viewModel.clearError() }
        )
    }

    // The sku is split the same way as in the quantity callbacks, here without null handling
    // because the item itself is non-null.
    itemToUpdate?.let { item ->
        val itemCode = item.sku.split("-")[0]
        val unitCode = item.sku.split("-")[1]
        // Confirm clears itemToUpdate before calling updateCartItem with QuantityAction.Set, so
        // the dialog closes at once. The update is sent only when selectedIndex has been set.
        DialogSetQuantity(
            quantity = quantity,
            onConfirm = { newQuantity ->
                itemToUpdate = null
                selectedIndex?.let { index ->
                    viewModel.updateCartItem(itemCode, unitCode, QuantityAction.Set, newQuantity, index)
                }
            },
            onDismiss = { itemToUpdate = null }
        )
    }

    // Manual barcode entry closes the dialog first, then goes through the same scanBarcode call as
    // a result returned by the scanner screen.
    if (showBarcodeDialog) {
        BarcodeInputDialog(
            {
                showBarcodeDialog = false
                viewModel.scanBarcode(it)
            },
            { showBarcodeDialog = false }
        )
    }

    // The message uses itemToRemoveName, which the delete callback sets to the item's description,
    // or an empty string, at the same time as itemToRemove.
    itemToRemove?.let { item ->
        val message = "Are you sure you want to remove $itemToRemoveName?"
        val confirmText = stringResource(Res.string.remove)
        val cancelText = stringResource(Res.string.cancel)
        // Confirm calls deleteItem and does not clear itemToRemove. The dialog stays until the
        // eventFlow collector clears it, while cancel clears it at once.
        ConfirmationDialog(
            message,
            cancelText,
            confirmText,
            { viewModel.deleteItem(item) },
            { itemToRemove = null }
        )
    }

    // The details dialog gets the sku split into item and unit codes, with null image URL and
    // description shown as empty strings. Closing it clears itemToView.
    itemToView?.let { item ->
        val itemCode = item.sku.split("-")[0]
        val unitCode = item.sku.split("-")[1]
        val imageUrl = item.itemUrl ?: ""
        val description = item.description ?: ""
        ItemDetailsDialog(
            description,
            itemCode,
            unitCode,
            imageUrl,
            { itemToView = null }
        )
    }
}
