/*
 * Renders a product search screen with a toolbar search field, a two-column result grid with
 * pull-to-refresh, cart controls on each product card, a barcode entry dialog and a bottom sheet.
 * SearchProductScreen collects the view model's state and one-off effects, turns user actions into
 * a SearchProductCallback, and hands that state snapshot and the callbacks to
 * SearchProductContent. SearchProductContent keeps only local UI state: the typed query, focus,
 * scroll position and sheet visibility. Submitting the query or pulling to refresh calls
 * onProductSearch, and scrolling to the last grid cell passes the same text to onAddProductSearch.
 * Cart buttons look up the product's cached cart entry by SKU and send its id and quantity to the
 * view model, while dialogs for barcode entry, add-to-cart, loading and errors are composed after
 * the content whenever state calls for them.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.ui.components.AppTextField
import com.bridetix.puregold.shared.ui.components.BodyText
import com.bridetix.puregold.shared.ui.components.BottomSheetDialog
import com.bridetix.puregold.shared.ui.components.CaptionText
import com.bridetix.puregold.shared.ui.components.DialogAddToCart
import com.bridetix.puregold.shared.ui.components.DropdownField
import com.bridetix.puregold.shared.ui.components.IconNumberBadge
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.ProductCard
import com.bridetix.puregold.shared.ui.components.ResultState
import com.bridetix.puregold.shared.ui.components.SecondaryButton
import com.bridetix.puregold.shared.ui.components.SimpleTextField
import com.bridetix.puregold.shared.ui.components.TitleText
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.loading
import com.bridetix.puregold.shared.ui.components.showDialogMessage
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import dimens.buttonTopSpacing
import dimens.defaultPadding
import dimens.dialogCornerRadius
import dimens.dividerThickness
import dimens.gridHorizontalPadding
import dimens.itemSpacing
import dimens.largePadding
import dimens.searchBarCornerRadius
import dimens.searchBarPadding
import dimens.smallSpacing
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.barcode_dialog_cancel
import resources.barcode_dialog_separator
import resources.barcode_dialog_submit
import resources.barcode_dialog_title
import resources.search_bar_icon
import resources.sheet_confirm
import resources.sheet_dropdown_label
import resources.sheet_dropdown_options
import resources.sheet_first_field_label
import resources.sheet_second_field_label
import resources.sheet_title
import app.util.findCachedSku
import app.util.getCachedQuantity
import app.util.totalCachedQuantity

/**
 * Connects the view model to the content composable. State flows down as one SearchProductUIState
 * value, actions flow up through SearchProductCallback lambdas, and two remembered flags decide
 * which extra dialogs are composed after the content.
 */
@Composable
fun SearchProductScreen(
    navController: NavHostController,
    viewModel: ProductSearchViewModel = koinViewModel()
) {
    // Kept as a State rather than unwrapped, so the cart lambdas below read uiState.value at click
    // time and see the latest cart entries, not the ones from the last composition.
    val uiState = viewModel.state.collectAsState()
    val uiEvent = viewModel.effects
    // Read again on every recomposition and given to the effect collector together with the
    // navigation and dialog state.
    val toast = viewModel.getMiniMessage()
    // True while BarcodeEntryDialog is shown. The barcode action button sets it, and both
    // dismissing and submitting clear it.
    val showBarcodeDialog = remember { mutableStateOf(false) }
    // A non-null product opens DialogAddToCart for that product. onClickAddToCart sets it, and in
    // this file only the dialog's onDismiss sets it back to null.
    val selectedItem = remember { mutableStateOf<ProductItem?>(null) }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Recompositions do not restart it.
    LaunchedEffect(Unit) {
        // Each effect goes to a SearchEventCollector that is given the nav controller, view model,
        // toast and selectedItem state.
        uiEvent.collect(SearchEventCollector(navController, viewModel, toast, selectedItem))
    }

    /*********ui control*******/
    SearchProductContent(
        callback = SearchProductCallback(
            onBackPressed = { navController.popBackStack() },
            onClickItem = viewModel::openProductOverview,
            onClickItemCart = {
                navController.navigate(RouteItemCart)
            },
            onClickAddToCart = { item ->
                selectedItem.value = item
            },
            onProductSearch = viewModel::onSearchSubmitted,
            onAddProductSearch = viewModel::onSearchQueryChanged,
            onClickBarcodeEntry = { showBarcodeDialog.value = true },
            onClickAdvancedSearch = {},
            onClickAddCartItem = { item ->
                val sku = item?.sku ?: ""
                // the cart entry holds two values separated by '-'
                val cartEntry = uiState.value.cartItems.findCachedSku(sku)
                val quantity = cartEntry?.split("-")?.get(1) ?: ""
                val id = cartEntry?.split("-")?.get(0)
                viewModel.updateCartQuantity(id ?: "", quantity, QuantityAction.Add, 1)
            },
            onClickReduceCartItem = { item ->
                val sku = item?.sku ?: ""
                val cartEntry = uiState.value.cartItems.findCachedSku(sku)
                val quantity = cartEntry?.split("-")?.get(1) ?: ""
                val id = cartEntry?.split("-")?.get(0)
                viewModel.updateCartQuantity(id ?: "", quantity, QuantityAction.Deduct, 1)
            },
            onClickRemoveCartItem = { item ->
                val sku = item?.sku ?: ""
                val cartEntry = uiState.value.cartItems.findCachedSku(sku)
                val quantity = cartEntry?.split("-")?.get(1) ?: ""
                val id = cartEntry?.split("-")?.get(0)
                viewModel.removeFromCart(id ?: "", quantity)
            }
        ),
        uiState = uiState.value
    )

    /*********dialogs*******/
    if (showBarcodeDialog.value) {
        // Submitting closes the dialog first and then passes the raw text to scanBarcode. The
        // dialog is therefore gone whatever the scan result, and an empty string is passed on
        // unchecked.
        BarcodeEntryDialog(
            onDismiss = { showBarcodeDialog.value = false },
            onSubmit = { text ->
                showBarcodeDialog.value = false
                viewModel.scanBarcode(text)
            }
        )
    }

    // Controlled only by showLoading, which is separate from loadingItems and loadingAddItems, the
    // flags that drive the grid's own spinners.
    if (uiState.value.showLoading) { loading() }

    /*********error dialog*******/
    uiState.value.errorMessage?.let { message ->
        showDialogMessage(
            state = ResultState.FailedState,
            message = message,
            onConfirm = viewModel::clearMessage
        )
    }

    // onConfirm below does not clear selectedItem, so this dialog stays in composition until
    // onDismiss sets it to null.
    selectedItem.value?.let { product ->
        DialogAddToCart(
            state = product,
            onConfirm = { item, qty ->
                if (item != null) {
                    // A null item from the dialog is ignored, so addToCart only ever receives a
                    // product together with the quantity the dialog reports.
                    viewModel.addToCart(item, qty)
                }
            },
            onDismiss = { selectedItem.value = null }
        )
    }
}

/**
 * The opt-in covers the Material 2 modal bottom sheet state and pull-refresh APIs used here. Apart
 * from local UI state, everything shown comes from uiState and every action goes out through
 * callback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchProductContent(
    callback: SearchProductCallback,
    uiState: SearchProductUIState
) {
    // Attached to the search field so that the launch effect in the title row can focus it.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The query lives here, not in the view model. Search, pull-refresh and the end-of-list
    // trigger all read it, so text that was typed but never submitted is still sent by refresh and
    // paging.
    var searchText by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet move straight between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Shared by the grid and the paging effect below. The effect is keyed on it, so it survives
    // recomposition.
    val lazyGridState = rememberLazyGridState()

    // Requests the next page once the last grid item becomes visible
    LaunchedEffect(lazyGridState) {
        // Re-evaluates whenever the layout info it reads changes, such as scrolling or a change in
        // item count, and emits whether the last cell is on screen.
        snapshotFlow {
            val layoutInfo = lazyGridState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            val visibleItems = layoutInfo.visibleItemsInfo
            // Before the first layout, or when the grid has no cells, nothing is visible. Emitting
            // false here avoids a request.
            if (visibleItems.isEmpty()) {
                false
            } else {
                // Example: with 20 cells and a highest visible index of 19, 19 >= 20 - 1 is true.
                // The count includes spinner cells and the error row, not only products, so six
                // visible loading spinners (indices 0 to 5) also give true.
                visibleItems.maxOf { it.index } >= totalItemsCount - 1
            }
        }
            .distinctUntilChanged()
            .collect { reachedEnd ->
                if (reachedEnd) {
                    // Because of distinctUntilChanged, this fires only when the value changes from
                    // false to true. Staying at the bottom does not repeat the call until the flag
                    // drops back to false. searchText is read through its state here, so the
                    // current text is sent.
                    callback.onAddProductSearch(searchText)
                }
            }
    }

    // The whole screen is the sheet's screenContent, and the sheet content is drawn over it when
    // shown.
    BottomSheetDialog(
        modifier = Modifier.padding(0.dp),
        sheetState = sheetState,
        screenContent = {
            Scaffold(
                topBar = {
                    val toolbarColor = MaterialTheme.colorScheme.primary
                    Toolbar(
                        onNavigationClick = { callback.onBackPressed() },
                        titleContent = {
                            Row(
                                modifier = Modifier
                                    .background(
                                        MaterialTheme.colorScheme.surface,
                                        RoundedCornerShape(searchBarCornerRadius)
                                    )
                                    .padding(vertical = searchBarPadding)
                                    .padding(start = defaultPadding, end = searchBarPadding),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Runs once when the search row first composes, focusing the field
                                // and raising the keyboard so the user can type right away.
                                LaunchedEffect(Unit) {
                                    focusRequester.requestFocus()
                                    keyboardController?.show()
                                }

                                // On the keyboard's search key, the keyboard is hidden and focus
                                // cleared before the query is submitted, so the results are not
                                // covered. maxLines keeps the query on one line.
                                BasicTextField(
                                    value = searchText,
                                    onValueChange = { searchText = it },
                                    modifier = Modifier
                                        .weight(1f)
                                        .focusRequester(focusRequester),
                                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                                    keyboardActions = KeyboardActions(
                                        onSearch = {
                                            keyboardController?.hide()
                                            focusManager.clearFocus()
                                            callback.onProductSearch(searchText)
                                        }
                                    ),
                                    maxLines = 1
                                )

                                // Decorative only: it has no click handler and no content
                                // description, so searching happens only from the keyboard action.
                                Icon(
                                    painter = painterResource(Res.drawable.search_bar_icon),
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.onSurface
                                )
                            }
                        },
                        showBackButton = true,
                        actions = {
                            Row {
                                // Despite the Search icon, this button opens the barcode entry
                                // dialog through onClickBarcodeEntry.
                                IconButton(onClick = { callback.onClickBarcodeEntry() }) {
                                    Icon(Icons.Default.Search, contentDescription = null)
                                }

                                // Summed from the cached cart entries. A null result counts as 0,
                                // and the Long is narrowed to Int for the badge.
                                val cartCount = uiState.cartItems.totalCachedQuantity()
                                IconNumberBadge(
                                    count = (cartCount ?: 0L).toInt(),
                                    content = {
                                        IconButton(onClick = { callback.onClickItemCart() }) {
                                            Icon(Icons.Default.ShoppingCart, contentDescription = null)
                                        }
                                    }
                                )
                            }
                        },
                        backgroundColor = toolbarColor
                    )
                }
            ) { paddingValues ->
                val refreshState = rememberPullRefreshState(
                    refreshing = uiState.loadingItems,
                    onRefresh = { callback.onProductSearch(searchText) }
                )

                // The Box lets the pull-refresh indicator sit over the grid at top centre, while
                // the pullRefresh modifier receives the grid's overscroll.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(refreshState)
                ) {
                    // Only the top and bottom Scaffold padding is applied, keeping the grid clear
                    // of the toolbar. Horizontal insets are replaced by gridHorizontalPadding.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .padding(
                                top = paddingValues.calculateTopPadding(),
                                bottom = paddingValues.calculateBottomPadding()
                            )
                            .padding(horizontal = gridHorizontalPadding),
                        state = lazyGridState,
                        contentPadding = PaddingValues(top = defaultPadding),
                        verticalArrangement = Arrangement.spacedBy(smallSpacing),
                        horizontalArrangement = Arrangement.spacedBy(smallSpacing)
                    ) {
                        // During a fresh search the grid shows only six spinner cells (three rows
                        // of two), and any earlier results are hidden.
                        if (uiState.loadingItems) {
                            items(6) { CircularProgressIndicator() }
                        } else {
                            // A null result adds no cells, and an empty list also adds none. The
                            // loading-more and error rows below can still appear.
                            uiState.searchResult?.let { products ->
                                val cartItems = uiState.cartItems ?: emptyList()
                                // Cells are addressed by position with no keys, so a product's
                                // cell is matched by its index across recompositions.
                                items(products.size) { index ->
                                    val item = products[index]
                                    // The cart quantity is looked up per product from the cached
                                    // cart entries, so the card reflects the cart at this
                                    // composition.
                                    val cartQuantity = cartItems.getCachedQuantity(item)
                                    // Each card action forwards this card's product to the
                                    // matching callback. The screen resolves that product's SKU
                                    // against the cart.
                                    ProductCard(
                                        product = item,
                                        onClick = { callback.onClickItem(item) },
                                        cartQuantity = cartQuantity,
                                        onAddToCart = { callback.onClickAddToCart(item) },
                                        onIncreaseQuantity = { callback.onClickAddCartItem(item) },
                                        onDecreaseQuantity = { callback.onClickReduceCartItem(item) },
                                        onRemoveFromCart = { callback.onClickRemoveCartItem(item) }
                                    )
                                }
                            }

                            // Two spinner cells fill one row below the current results while more
                            // items load.
                            if (uiState.loadingAddItems) {
                                items(2) { CircularProgressIndicator() }
                            }

                            // The error text appears only once loading more has stopped, and it
                            // spans both columns so it is centred under the results.
                            if (!uiState.loadingAddItems && uiState.addSearchProductError != null) {
                                item(span = { GridItemSpan(2) }) {
                                    BodyText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = defaultPadding)
                                            .padding(top = defaultPadding, bottom = largePadding),
                                        text = uiState.addSearchProductError,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }

                    // Uses the same loadingItems flag as refreshState and the skeleton cells, so
                    // the indicator and the grid spinners appear and disappear together.
                    PullRefreshIndicator(
                        refreshing = uiState.loadingItems,
                        state = refreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        },
        sheetContent = {
            Column(modifier = Modifier.padding(horizontal = defaultPadding)) {
                // The Material 2 IconButton is named in full because the Material 3 IconButton is
                // imported. hide() suspends, so it runs in the remembered coroutine scope.
                androidx.compose.material.IconButton(
                    onClick = { scope.launch { sheetState.hide() } },
                    modifier = Modifier.align(Alignment.End)
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }

                // Title text comes from string resources, as do the field labels and options
                // below.
                TitleText(
                    modifier = Modifier.padding(bottom = smallSpacing),
                    text = stringResource(Res.string.sheet_title)
                )

                // Its options list is loaded from a string-array resource.
                DropdownField(
                    modifier = Modifier,
                    label = stringResource(Res.string.sheet_dropdown_label),
                    value = "",
                    onValueChange = {},
                    options = stringArrayResource(Res.array.sheet_dropdown_options)
                )

                AppTextField(
                    label = stringResource(Res.string.sheet_first_field_label),
                    value = "",
                    onValueChange = {}
                )

                AppTextField(
                    label = stringResource(Res.string.sheet_second_field_label),
                    value = "",
                    onValueChange = {}
                )

                // Separates the input fields from the confirm button.
                Spacer(Modifier.height(buttonTopSpacing))

                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.sheet_confirm),
                    onClick = {}
                )
            }
        }
    )
}

/**
 * Shows a modal card for typing a barcode. The text it holds is passed to onSubmit, and cancel,
 * back press and tapping outside all call onDismiss.
 */
@Composable
private fun BarcodeEntryDialog(
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit
) {
    // Tied to the text field below so the launch effect can focus it.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Runs once per appearance of the dialog, focusing the field and showing the keyboard.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // Back press and tapping outside go through onDismiss, the same path as the cancel button.
    Dialog(onDismissRequest = { onDismiss() }) {
        // The card and the column inside both use the background colour, so the padding area and
        // the content share one colour.
        Card(
            modifier = Modifier.padding(defaultPadding),
            shape = RoundedCornerShape(dialogCornerRadius),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
        ) {
            Column(
                modifier = Modifier
                    .padding(largePadding)
                    .background(MaterialTheme.colorScheme.background),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TitleText(text = stringResource(Res.string.barcode_dialog_title))

                Spacer(Modifier.height(itemSpacing))

                // Remembered inside the dialog content, which leaves composition when the dialog
                // closes, so each reopening starts with empty text.
                var barcode by remember { mutableStateOf("") }

                // The keyboard type only chooses a numeric soft keyboard. This call adds no
                // filtering of its own, so whatever SimpleTextField accepts is kept.
                SimpleTextField(
                    modifier = Modifier.focusRequester(focusRequester),
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.Number,
                    value = barcode,
                    onValueChange = { barcode = it }
                )

                // The divider spans 70% of the column width and is centred by the column's
                // alignment.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .padding(vertical = smallSpacing),
                    thickness = dividerThickness,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )

                // Caption text sits between the input and the buttons.
                CaptionText(text = stringResource(Res.string.barcode_dialog_separator))

                Spacer(Modifier.height(itemSpacing))

                // Sends the current text as typed, including an empty string. The parent closes
                // the dialog before scanning.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.barcode_dialog_submit),
                    onClick = { onSubmit(barcode) }
                )

                // Does the same as dismissing the dialog and sends nothing.
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.barcode_dialog_cancel),
                    onClick = { onDismiss() }
                )
            }
        }
    }
}
