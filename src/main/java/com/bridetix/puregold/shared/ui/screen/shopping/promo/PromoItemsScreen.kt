/*
 * Shows a featured-category promo list as a two-column staggered grid, with a banner, a search
 * field, a cart badge and per-product cart controls. PromoItemsScreen collects the view model's UI
 * state, then starts one effect that applies the category as a search query and turns one-off
 * events into navigation or toasts. A PromoItemsCallback sends each user action to the view model
 * or the NavController. PromoItemsContent splits the screen into a toolbar and a body; the body
 * shows an error, placeholders or the sorted products. Two remembered locals, product and
 * displayAddToCartPromptDialog, decide which add-to-cart dialog is on screen.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.promo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavController
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.ui.components.DialogAddToCart
import com.bridetix.puregold.shared.ui.components.DialogSelectOrderType
import com.bridetix.puregold.shared.ui.components.DialogType
import com.bridetix.puregold.shared.ui.components.IconNumberBadge
import com.bridetix.puregold.shared.ui.components.InputTextField
import com.bridetix.puregold.shared.ui.components.LoadingError
import com.bridetix.puregold.shared.ui.components.ProductItemCard
import com.bridetix.puregold.shared.ui.components.ProductItemPlaceholder
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteAddressSelection
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryGuidelines
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RoutePickUpShopping
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import com.valentinilk.shimmer.shimmer
import dimens.itemSpacing
import dimens.screenPadding
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.ic_cart
import resources.ic_search
import resources.search_hint
import unnamed.BannerImage
import app.util.findCachedSku
import app.util.getCachedQuantity
import app.util.totalCachedQuantity
import util.orZero
import utils.orFalse

@Composable
fun PromoItemsScreen(
    featuredCategory: String?,
    isPreview: Boolean = false,
    navController: NavController,
    viewModel: PromoItemsViewModel = koinViewModel(),
) {
    // Every emission of uiStateFlow recomposes the screen, so the callbacks below read the cart
    // state that is current when they run, not the state from when they were created.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val uiEvent = viewModel.messageFlow
    val toast = viewModel.miniMessageHelper
    // True while the delivery or pick-up chooser is shown; it is set only when add-to-cart is
    // pressed with no active cart.
    var displayAddToCartPromptDialog by remember { mutableStateOf(false) }
    // A non-null value means DialogAddToCart is open for that product; both dialog callbacks reset
    // it to null to close it.
    var product by remember { mutableStateOf<ProductItem?>(null) }

    // Keyed on featuredCategory, so a new category cancels this block and starts it again. A null
    // category sets no query, but events are still collected.
    LaunchedEffect(featuredCategory) {
        featuredCategory?.let { viewModel.setSearchQuery(it, isPreview) }
        // collect suspends until the effect is cancelled, so the query must be set before this
        // line or it would never run.
        uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> navController.navigate(event.route)
                is UiEvent.ShowMessage -> toast.showMessage(event.message)
            }
        }
    }

    // Each cart handler looks up the cached key for the product's SKU. It splits that key on "-",
    // passing the first part as the cart id and the second as the product id. Add and reduce
    // change the quantity by 1. If no cached entry matches, both ids are empty strings.
    PromoItemsContent(
        callback = PromoItemsCallback(
            onBackPressed = { navController.popBackStack() },
            onClickPromoItem = {},
            onSearchPromoItem = { viewModel.filterFeaturedItems(it) },
            onClickItemCart = { navController.navigate(RouteItemCart) },
            onClickItem = { viewModel.openProductOverview(it) },
            onClickAddToCart = {
                // Without an active cart the user has to pick delivery or pick-up first
                if (uiState.cartState.activeCart != null) {
                    product = it
                } else {
                    displayAddToCartPromptDialog = true
                }
            },
            onClickAddCartItem = {
                val cartItemKey = uiState.cartState.items.findCachedSku(it?.sku.orEmpty())
                val productId = cartItemKey?.split("-")?.get(1).orEmpty()
                val cartId = cartItemKey?.split("-")?.get(0).orEmpty()
                viewModel.updateCartItem(cartId, productId, QuantityAction.Add, 1)
            },
            onClickReduceCartItem = {
                val cartItemKey = uiState.cartState.items.findCachedSku(it?.sku.orEmpty())
                val productId = cartItemKey?.split("-")?.get(1).orEmpty()
                val cartId = cartItemKey?.split("-")?.get(0).orEmpty()
                viewModel.updateCartItem(cartId, productId, QuantityAction.Deduct, 1)
            },
            onClickRemoveCartItem = {
                val cartItemKey = uiState.cartState.items.findCachedSku(it?.sku.orEmpty())
                val productId = cartItemKey?.split("-")?.get(1).orEmpty()
                val cartId = cartItemKey?.split("-")?.get(0).orEmpty()
                viewModel.deleteCartItem(cartId, productId)
            },
        ),
        uiState = uiState
    )

    // The product is cleared before addItemToCart, so the dialog closes at once and does not wait
    // for the add to finish.
    product?.let {
        DialogAddToCart(
            product = it,
            onClickAddToCart = { item, quantity ->
                product = null
                viewModel.addItemToCart(item, quantity)
            },
            onDismiss = { product = null }
        )
    }

    // The loading dialog and the error dialog depend on separate state fields, so both can be
    // shown at the same time.
    if (uiState.showLoading) loadingDialog()
    // clearMessages on confirm is what removes errorMessage; until then the dialog reappears on
    // every recomposition.
    uiState.errorMessage?.let { error ->
        showDialogMessage(
            type = DialogType.Error,
            message = error,
            onConfirm = { viewModel.clearMessages() }
        )
    }
    if (displayAddToCartPromptDialog) {
        DialogSelectOrderType(
            onDismiss = {
                displayAddToCartPromptDialog = false
            },
            onClickDelivery = {
                displayAddToCartPromptDialog = false
                if (uiState.deliveryGuideline?.showGuideline.orFalse()) {
                    // The delivery guidelines screen comes before address selection only when
                    // showGuideline is true. A null deliveryGuideline counts as false through
                    // orFalse.
                    navController.navigate(RouteDeliveryGuidelines)
                } else {
                    // Reached when there is no guideline to show, so the user goes straight to
                    // choosing an address.
                    navController.navigate(RouteAddressSelection)
                }
            },
            enableDelivery = uiState.enableDelivery,
            enablePickUp = uiState.enablePickUp,
            onClickPickUp = {
                displayAddToCartPromptDialog = false
                navController.navigate(RoutePickUpShopping)
            }
        )
    }
}

/**
 * A cart icon with a count badge. It is drawn only from promoToolbar, and only when an active cart
 * exists.
 */
@Composable
private fun ActionItemCart(
    isLoading: Boolean,
    count: Int,
    onClick: () -> Unit
) {
    IconNumberBadge(count) {
        IconButton(onClick = { onClick() }) {
            // While the cart loads, the icon shimmers and turns gray instead of the onPrimary
            // tint, so the user can see the count may be out of date.
            val modifier = if (isLoading) Modifier.shimmer() else Modifier
            Icon(
                painter = painterResource(Res.drawable.ic_cart),
                contentDescription = null,
                modifier = modifier,
                tint = if (isLoading) Color.Gray else MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * Passes the Scaffold's inner padding to the body so the grid starts below the toolbar.
 */
@Composable
private fun PromoItemsContent(
    callback: PromoItemsCallback,
    uiState: PromoItemsUIState,
) {
    Scaffold(
        topBar = { promoToolbar(uiState = uiState, callback = callback) },
        content = {
            promoItemsBody(uiState = uiState, callback = callback, paddingValues = it)
        }
    )
}

@Composable
private fun promoToolbar(
    uiState: PromoItemsUIState,
    callback: PromoItemsCallback
) {
    Toolbar(
        onBackPressed = { callback.onBackPressed() },
        title = uiState.title,
        showBackButton = true,
        actions = {
            val cartState = uiState.cartState
            cartState.activeCart?.let {
                // The badge count is the total cached quantity across cart items. A null total
                // shows as 0 through orZero.
                ActionItemCart(
                    isLoading = cartState.loading,
                    count = cartState.items.totalCachedQuantity()?.toInt().orZero(),
                    onClick = { callback.onClickItemCart() }
                )
            }
        },
        backgroundColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary
    )
}

@Composable
private fun promoItemsBody(
    uiState: PromoItemsUIState,
    callback: PromoItemsCallback,
    paddingValues: PaddingValues
) {
    // An error takes priority: a non-empty error replaces the whole grid, banner and search field
    // included, while a null or empty error shows the grid.
    val categoryKeyState = uiState.featuredCategoryState
    val errorMessage = categoryKeyState.error
    if (errorMessage.isNullOrEmpty().not()) LoadingError(
        message = errorMessage!!,
        onRetry = {}
    ) else LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding()
            ),

        content = {
            item(span = StaggeredGridItemSpan.FullLine) {
                bannerItem(uiState)
            }
            item(span = StaggeredGridItemSpan.FullLine) {
                promoTitleItem(uiState, callback = callback)
            }
            if (categoryKeyState.loading) {
                // Eight fixed placeholders fill the two columns while the category loads; the
                // banner and search field above them stay visible.
                items(8) { ProductItemPlaceholder() }

            } else {
                // Products come from filteredItems, the search result, while the banner reads the
                // unfiltered items. Null entries are dropped before sorting.
                val productItems = categoryKeyState.filteredItems?.items.orEmpty()
                // In-stock products first
                val products = productItems
                    .filterNotNull()
                    .sortedWith { o1, o2 ->
                        val o1Available = o1.stock != 0.0
                        val o2Available = o2.stock != 0.0
                        // Reversing the argument order puts available products (true) before
                        // unavailable ones. sortedWith is stable, so each group keeps its original
                        // order. Stocks [0.0, 5.0, 0.0, 2.0] become [5.0, 2.0, 0.0, 0.0]. Only a
                        // stock of exactly 0.0 counts as unavailable.
                        o2Available.compareTo(o1Available)
                    }

                // Each key comes from the sorted product shown at the same index. Keys must be
                // unique within the grid, so a product with no SKU is keyed by its index instead.
                items(
                    count = products.size,
                    // Keys are taken from the sorted list
                    key = { index -> products[index].sku?.takeIf { it.isNotEmpty() } ?: index }
                ) { index ->
                    product(
                        uiState = uiState,
                        productItem = products[index],
                        callback = callback
                    )
                }
            }
        }
    )
}


/**
 * A full-width search field at the top of the grid. Each change calls onSearchPromoItem, which
 * runs filterFeaturedItems.
 */
@Composable
private fun LazyStaggeredGridItemScope.promoTitleItem(
    uiState: PromoItemsUIState,
    callback: PromoItemsCallback
) {
    // The field shows uiState.title, not a local text state, so typed text appears only as far as
    // the view model reflects it in title.
    InputTextField(
        modifier = Modifier
            .padding(bottom = itemSpacing)
            .padding(horizontal = screenPadding),
        placeholder = stringResource(Res.string.search_hint),
        imeAction = ImeAction.Search,
        leadingIcon = painterResource(Res.drawable.ic_search),
        value = uiState.title.orEmpty(),
        onValueChange = { callback.onSearchPromoItem(it) }
    )
}

/**
 * When items or bannerImgUrl is null, BannerImage receives an empty URL.
 */
@Composable
private fun LazyStaggeredGridItemScope.bannerItem(uiState: PromoItemsUIState) {
    BannerImage(
        modifier = Modifier.fillMaxWidth(),
        url = uiState.featuredCategoryState.items?.bannerImgUrl.orEmpty()
    )
}

/**
 * A single grid cell. Every card action is bound to this productItem, so the handlers know which
 * product was pressed.
 */
@Composable
private fun LazyStaggeredGridItemScope.product(
    uiState: PromoItemsUIState,
    productItem: ProductItem,
    callback: PromoItemsCallback
) {
    // In preview mode the card click is ignored, so the product overview cannot open. The cart
    // buttons still call their handlers. The shown quantity is the one cached for this product in
    // the cart state.
    ProductItemCard(
        Modifier.padding(itemSpacing),
        uiState.isPreview,
        productItem,
        true,
        { if (!uiState.isPreview) callback.onClickItem(it) },
        uiState.cartState.items.getCachedQuantity(productItem),
        { callback.onClickAddToCart(productItem) },
        { callback.onClickAddCartItem(productItem) },
        { callback.onClickReduceCartItem(productItem) },
        { callback.onClickRemoveCartItem(productItem) }
    )
}
