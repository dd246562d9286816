/*
 * Shows a store category page whose products are grouped by class, with cart controls on each
 * product. CategoryClassScreen collects the view model's state and one-off events, turns
 * navigation and cart actions into a CategoryClassCallback, and passes both to
 * CategoryClassContent for layout. The add-to-cart dialog is local UI state: tapping add first
 * calls selectItem, then opens the dialog, which reads addToCartDetail from the same state. The
 * loading and error dialogs appear purely from flags in that state.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store.category.classification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.navigation.NavHostController

import app.shopping.category.CategoryItemView
import app.shopping.category.CategoryTabLayout
import dimens.paddingBottom
import dimens.paddingHorizontal
import dimens.paddingVertical
import app.util.totalCachedQuantity

import com.bridetix.puregold.shared.global.data.model.response.products.categoryclass.GetCategoryClassResponse
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.TextLabelLarge
import com.bridetix.puregold.shared.ui.components.BackIconButton
import com.bridetix.puregold.shared.ui.components.DialogAddToCart
import com.bridetix.puregold.shared.ui.components.IconNumberBadge
import com.bridetix.puregold.shared.ui.components.LoadingItem
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.ErrorContent
import com.bridetix.puregold.shared.ui.components.loadingDialog
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RouteSearchProduct
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CategoryClassScreen(navController: NavHostController,
                        viewModel: CategoryClassViewModel = koinViewModel()) {
    // Each new state value recomposes the screen, so every section below always reflects the
    // latest state.
    val uiState by viewModel.state.collectAsState()
    val uiEvent = viewModel.messages
    // getMiniMessage runs on every recomposition, but the collector below keeps the toast captured
    // when the effect first started.
    val toast = viewModel.getMiniMessage()
    // One-off navigation and message events from the view model
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collection starts once when the screen enters composition and is
        // cancelled when it leaves, so events are only handled while the screen is shown.
        uiEvent.collect { event ->
            when (event) {
                is UiEvent.Navigate -> navController.navigate(event.route)
                is UiEvent.ShowMessage -> toast.showMessage(event.message)
            }
        }
    }

    // A plain remember flag, so the dialog stays closed if this composition is rebuilt from
    // scratch.
    var dialogVisible by remember { mutableStateOf(false) }
    // The callback's lambdas are passed by position, so reordering them changes which action each
    // UI event triggers.
    CategoryClassContent(CategoryClassCallback({ navController.navigateUp() },
                                               { navController.navigate(RouteSearchProduct) },
                                               { navController.navigate(RouteItemCart) },
                                               { viewModel.openProductDetail(it) },
                                               { categoryClass ->
                                                   viewModel.navigateToCategoryProducts(categoryClass)
                                               },
                                               {
                                                   // The item is selected before the flag is set, so
                                                   // when the dialog opens it shows the tapped item
                                                   // through addToCartDetail.
                                                   viewModel.selectItem(it)
                                                   dialogVisible = true
                                               },
                                               { viewModel.updateCartItem(it, QuantityAction.Add, 1) },
                                               { viewModel.updateCartItem(it, QuantityAction.Deduct, 1) },
                                               { viewModel.deleteCartItem(it) }),
                         uiState)
    if (dialogVisible) {
        DialogAddToCart(uiState.addToCartDetail,
                        { product, quantity ->
                            dialogVisible = false
                            viewModel.addToCart(product, quantity)
                        },
                        { dialogVisible = false })
    }
    // The loading dialog is drawn over the content whenever the flag is set, whatever the list is
    // showing.
    if (uiState.showLoading) { loadingDialog() }
    // The error dialog stays until clearMessages empties errorMessage; its retry button only
    // clears the message and does not repeat the request.
    uiState.errorMessage?.let {
        showDialogMessage(dialogState = ResultState.FailedState,
                          message = it,
                          onRetry = { viewModel.clearMessages() })
    }
}

@Composable
private fun CategoryClassContent(callback: CategoryClassCallback,
                                 uiState: CategoryClassUIState) {
    Scaffold(topBar = {
        Toolbar(onBackPressed = { callback.onBackPressed() },
                titleContent = {
                    BackIconButton(modifier = Modifier, onNavigationClick = { callback.onClickSearch() })
                },
                actions = {
                    IconNumberBadge(number = uiState.cartItems?.totalCachedQuantity()?.toInt()) {
                        IconButton(onClick = { callback.onClickItemCart() }, modifier = Modifier) {
                            Icon(imageVector = Icons.Default.ShoppingCart, contentDescription = null)
                        }
                    }
                },
                containerColor = MaterialTheme.colorScheme.surface)
    }) { paddingValues ->
        Column(modifier = Modifier.padding(top = paddingValues.calculateTopPadding(),
                                           bottom = paddingValues.calculateBottomPadding())) {
            // With no subcategory the heading shows empty text but still takes its padded space.
            TextLabelLarge(text = uiState.subCategory ?: "",
                           modifier = Modifier
                             .fillMaxWidth()
                             .background(MaterialTheme.colorScheme.surface)
                             .padding(horizontal = paddingHorizontal)
                             .padding(top = paddingVertical, bottom = paddingBottom),
                           fontWeight = FontWeight.Bold,
                           color = MaterialTheme.colorScheme.onSurface)
            LazyColumn(modifier = Modifier.padding(vertical = paddingVertical)) {
                // Loading takes priority over everything else. The error row appears only when the
                // list is null and categoryError is non-empty. A null list with no error falls
                // through to the last branch.
                if (uiState.loadingItems) {
                    // Placeholder rows while the items load
                    items(count = 4) { LoadingItem() }
                } else if (uiState.productList == null && !uiState.categoryError.isNullOrEmpty()) {
                    // A list that failed to load shows why in its place.
                    item { ErrorContent(uiState.categoryError) }
                } else {
                    val categories = uiState.productList
                    val cartItems = uiState.cartItems

                    item {
                        // The tab layout is the list's first item and receives the whole class
                        // list, which may be null.
                        CategoryTabLayout(productClasses = categories,
                                          modifier = Modifier,
                                          onClick = { callback.onClickViewAll(it) })
                    }
                    // Each class gets one row, so three classes give indices 0 to 2. A null list
                    // gives zero rows, so get is never called on it.
                    items(count = (categories ?: emptyList<GetCategoryClassResponse>()).size) { index ->
                        CategoryItemView(productClass = categories?.get(index),
                                         cachedProductItems = cartItems,
                                         onClickViewAll = { callback.onClickViewAll(it) },
                                         onClickProductItem = { callback.onClickItem(it) },
                                         onClickAddToCart = { callback.onClickAddToCart(it) },
                                         onClickAddQuantity = { callback.onClickAddCartItem(it) },
                                         onClickReduceQuantity = { callback.onClickReduceCartItem(it) },
                                         onClickRemoveItemOnCart = { callback.onClickRemoveCartItem(it) })
                    }
                }
            }
        }
    }
}
