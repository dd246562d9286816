/*
 * Shows the products of one store category classification in a two-column grid, with cart quantity
 * controls on each card. The screen composable collects the view model's state and one-shot
 * events, builds a callback bundle that turns card and toolbar actions into view-model calls or
 * navigation, and hands both to a stateless content composable. Cart changes look up the cached
 * cart key for a product's sku and split it into an item code and a variant code before calling
 * the view model. Add-to-cart, loading and error dialogs are shown over the content based on state
 * flags.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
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
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import app.util.findCachedSku
import app.util.getCachedQuantity
import app.util.totalCachedQuantity
import com.bridetix.puregold.shared.ui.components.CategoryItemCard
import com.bridetix.puregold.shared.ui.components.CenteredLoadingIndicator
import com.bridetix.puregold.shared.ui.components.DialogAddToCart
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.IconNumberBadge
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.SearchButton
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RouteSearchProduct
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification.UiEvent
import dimens.horizontalPadding
import dimens.itemPadding
import dimens.titleBottomPadding
import dimens.verticalPadding
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CategoryClassItemsScreen(
    navController: NavController,
    viewModel: CategoryItemsViewModel = koinViewModel()
) {
    // Because state is a delegated property, the cart lambdas below read the latest cartItems at
    // the moment they are invoked, not a copy taken when they were built.
    val state by viewModel.stateFlow.collectAsState()
    val uiEvent = viewModel.eventFlow
    // The event collector uses this to display ShowMessage events.
    val toast = viewModel.getMiniMessage()
    // Held with remember, so it survives recomposition but not recreation of the screen's
    // composition; it is only set here and in the dialog's callbacks.
    var showAddToCartDialog by remember {
        mutableStateOf(false)
    }
    // Keyed on Unit, so the collector starts once when the screen enters composition, is not
    // restarted by recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(key1 = Unit) {
        // Navigate events go to the NavController and ShowMessage events go to the toast; no other
        // event types are handled here.
        uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> navController.navigate(event.route)
                is UiEvent.ShowMessage -> toast.showMessage(event.message)
            }
        }
    }
    // Rebuilt on every recomposition. Each cart handler maps the product sku to its cached key,
    // e.g. "123" to "123-456", then passes "123" as sku and "456" as barcode; if no cached key is
    // found, both arguments become empty strings, and a null product gives an empty id.
    val callbacks = CategoryClassItemsCallback(
        onBackPressed = { navController.navigateUp() },
        onClickItem = { viewModel.openProductOverview(it) },
        onClickRetry = { viewModel.startStoreInfoLoad() },
        onClickSearch = { navController.navigate(RouteSearchProduct) },
        onClickItemCart = { navController.navigate(RouteItemCart) },
        onClickAddToCart = { product ->
            viewModel.setSelectedItem(product)
            showAddToCartDialog = true
        },
        onClickAddCartItem = { product ->
            val stringId = product?.sku.orEmpty()
            // Cached SKUs have the form "itemCode-variantCode"
            val sku = state.cartItems.findCachedSku(stringId)
            val variantCode = sku?.split("-")?.get(1).orEmpty()
            viewModel.updateCartItem(
                sku = sku?.split("-")?.get(0).orEmpty(),
                barcode = variantCode,
                mode = QuantityAction.Add,
                quantity = 1
            )
        },
        onClickReduceCartItem = { product ->
            val stringId = product?.sku.orEmpty()
            val sku = state.cartItems.findCachedSku(stringId)
            val variantCode = sku?.split("-")?.get(1).orEmpty()
            viewModel.updateCartItem(
                sku = sku?.split("-")?.get(0).orEmpty(),
                barcode = variantCode,
                mode = QuantityAction.Deduct,
                quantity = 1
            )
        },
        onClickRemoveCartItem = { product ->
            val stringId = product?.sku.orEmpty()
            val sku = state.cartItems.findCachedSku(stringId)
            val variantCode = sku?.split("-")?.get(1).orEmpty()
            viewModel.deleteCartItem(
                sku = sku?.split("-")?.get(0).orEmpty(),
                barcode = variantCode
            )
        }
    )
    // The dialogs after this call are composed only while their flags hold.
    CategoryClassItemsContent(callbacks, state)
    if (showAddToCartDialog) {
        // onClickAddToCart hands the product to setSelectedItem before raising the flag, and the
        // dialog then shows state.addToCartDetail.
        val detail = state.addToCartDetail
        DialogAddToCart(detail, callback = { product, quantity ->
            showAddToCartDialog = false
            product?.let {
                // The dialog is closed before this call, and a null product only closes it without
                // adding anything.
                viewModel.addToCart(product, quantity)
            }
        }, onDismiss = {
            showAddToCartDialog = false
        })
    }
    // Separate from loadingItems, which drives the inline indicator in the content.
    if (state.showLoading) {
        loadingDialog()
    }
    // Stays visible as long as errorMessage is non-null; the primary button calls clearDialog.
    state.errorMessage?.let {
        showDialogMessage(
            state = ResultState.FailedState,
            context = it,
            onPrimaryClick = { viewModel.clearDialog() }
        )
    }
}

/**
 * Stateless: every user action leaves through callbacks, and everything shown comes from uiState.
 */
@Composable
private fun CategoryClassItemsContent(
    callbacks: CategoryClassItemsCallback,
    uiState: CategoryClassItemsUIState
) {
    Scaffold(
        topBar = {
            Toolbar(
                backgroundColor = MaterialTheme.colorScheme.background,
                onBackPressed = { callbacks.onBackPressed() },
                titleContent = {
                    SearchButton(
                        modifier = Modifier,
                        onClick = { callbacks.onClickSearch() }
                    )
                },
                showBackButton = true,
                actions = {
                    IconNumberBadge(uiState.cartItems?.totalCachedQuantity()?.toInt()) {
                        // The badge around this button shows the cart's total cached quantity
                        // converted to Int, or null when cartItems is null.
                        IconButton(
                            onClick = { callbacks.onClickItemCart() },
                            modifier = Modifier
                        ) {
                            Icon(
                                imageVector = Icons.Default.ShoppingCart,
                                contentDescription = null
                            )
                        }
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            // A null classification shows an empty title rather than hiding the label.
            TextLabelLarge(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = horizontalPadding)
                    .padding(top = verticalPadding, bottom = titleBottomPadding),
                text = uiState.classification ?: "",
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
            // Loading takes precedence over the error, and the error takes precedence over the
            // grid, so only one of the three is shown.
            if (uiState.loadingItems) {
                CenteredLoadingIndicator()
            } else if (!uiState.categoryError.isNullOrEmpty()) {
                // A null or empty categoryError counts as no error, and retry calls
                // startStoreInfoLoad through the callbacks.
                ErrorContent(uiState.categoryError, onRetry = { callbacks.onClickRetry() })
            } else {
                // Fixed at two columns, and the cards keep their own heights in the staggered
                // layout.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = verticalPadding)
                        .padding(horizontal = horizontalPadding)
                ) {
                    // Items that are in stock come first
                    val sortedItems = (uiState.productList ?: listOf()).filterNotNull().sortedByDescending { it.stock != 0.0 }
                    // sortedByDescending on a Boolean puts true before false and is stable, so
                    // stocks [0.0, 5.0, 0.0, 2.0] become [5.0, 2.0, 0.0, 0.0]; only a stock of
                    // exactly 0.0 counts as out of stock, and null entries are dropped first.
                    items(sortedItems.size) { index ->
                        val productItem = sortedItems[index]
                        // A null cart becomes an empty list, so the quantity lookup still runs for
                        // every card.
                        val cartList = (uiState.cartItems ?: listOf())
                        val quantity = cartList.getCachedQuantity(productItem)
                        // A long click opens the product overview, and each cart button passes
                        // this card's productItem to the matching screen callback.
                        CategoryItemCard(
                            onLongClicked = {
                                callbacks.onClickItem(it)
                            },
                            item = productItem,
                            enabled = true,
                            modifier = Modifier.padding(itemPadding),
                            quantity = quantity,
                            onClickAddToCart = { callbacks.onClickAddToCart(productItem) },
                            onClickAddCartItem = { callbacks.onClickAddCartItem(productItem) },
                            onClickReduceCartItem = { callbacks.onClickReduceCartItem(productItem) },
                            onClickRemoveCartItem = { callbacks.onClickRemoveCartItem(productItem) }
                        )
                    }
                }
            }
        }
    }
}
