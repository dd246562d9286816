/*
 * Renders a store shopping dashboard with two tabs: a home list of featured-category product rows
 * and a two-column category grid. StoreDashboardScreen collects the view model's state and event
 * stream, holds the flags for its dialogs, and turns each click into either a view model call or a
 * navigation. StoreDashboardContent draws the scaffold from that state and reports every click
 * through the StoreDashboardCallback holder, so it never touches the view model or navController
 * itself. A barcode left in the current back stack entry's saved state handle by the scanner is
 * removed and searched. Scrolling either list down collapses the categories button and hides the
 * bottom bar.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.store

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.global.data.model.response.products.featuredcategories.GetFeaturedCategoryResponse
import com.bridetix.puregold.shared.ui.components.AlertDialogType
import com.bridetix.puregold.shared.ui.components.AlertMessageDialog
import com.bridetix.puregold.shared.ui.components.AppBodyText
import com.bridetix.puregold.shared.ui.components.AppLabelText
import com.bridetix.puregold.shared.ui.components.AppMessageText
import com.bridetix.puregold.shared.ui.components.AppSmallText
import com.bridetix.puregold.shared.ui.components.AppText
import com.bridetix.puregold.shared.ui.components.AppTitleText
import com.bridetix.puregold.shared.ui.components.CartBadge
import com.bridetix.puregold.shared.ui.components.ConfirmationDialog
import com.bridetix.puregold.shared.ui.components.EnterBarcodeDialog
import com.bridetix.puregold.shared.ui.components.ErrorView
import com.bridetix.puregold.shared.ui.components.LoadingDialog
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.ProductCard
import com.bridetix.puregold.shared.ui.components.ProductDetailsBottomSheet
import com.bridetix.puregold.shared.ui.components.SearchBarButton
import com.bridetix.puregold.shared.ui.components.SecondaryButton
import com.bridetix.puregold.shared.ui.components.ShimmerItem
import com.bridetix.puregold.shared.ui.components.Toolbar
import com.bridetix.puregold.shared.ui.components.noRippleClickable
import com.bridetix.puregold.shared.ui.navigation.RouteAddressBook
import com.bridetix.puregold.shared.ui.navigation.RouteBarcodeScanner
import com.bridetix.puregold.shared.ui.navigation.RouteDeliveryStoreSelection
import com.bridetix.puregold.shared.ui.navigation.RouteFeaturedCategory
import com.bridetix.puregold.shared.ui.navigation.RouteItemCart
import com.bridetix.puregold.shared.ui.navigation.RoutePickUpShopping
import com.bridetix.puregold.shared.ui.navigation.RouteSearchProduct
import com.bridetix.puregold.shared.ui.screen.shopping.cart.QuantityAction
import app.checkout.AddressModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.address_required_message
import resources.button_add_address
import resources.button_cancel
import resources.button_change_store
import resources.categories
import resources.change_store_message
import resources.featured_category_error
import resources.ic_barcode
import resources.ic_cart
import resources.ic_category
import resources.ic_delivery
import resources.ic_location
import resources.ic_pickup
import resources.ic_scan
import resources.ic_shopping
import resources.ic_store
import resources.img_change_store
import resources.img_error
import resources.see_all
import resources.select_store
import theme.Dimens
import app.util.findCachedSku
import app.util.getCachedQuantity
import app.util.totalCachedQuantity
import com.bridetix.puregold.cache.ItemCartDetail
import utils.orFalse

// ───────────────────────────────────────────────────────────────────────────
// MAIN SCREEN — route-level composable
// ───────────────────────────────────────────────────────────────────────────

@Composable
fun StoreDashboardScreen(
    navController: NavHostController,
    viewModel: StoreDashboardViewModel = koinViewModel(),
) {
    // collectAsState recomposes the screen on each new state. The `by` delegate means the cart
    // lambdas below read the current state when they are clicked, not the state from when they
    // were built.
    val uiState by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.events
    // The event stream and this holder go only to StoreEventCollector, which is the collector
    // passed to collect below.
    val toast = viewModel.miniMessageHolder
    // These three flags use plain remember, so an open dialog does not survive activity
    // recreation. They are cleared by the dialogs' own callbacks further down.
    var showAddressDialog by remember { mutableStateOf(false) }
    var showChangeStoreDialog by remember { mutableStateOf(false) }
    var showBarcodeInputDialog by remember { mutableStateOf(false) }

    // The scanner screen returns its result through this entry's saved state handle under the
    // "barcode" key. The value is read again on every recomposition, but it is acted on only in
    // the effect below.
    val saveStateHandle = navController.currentBackStackEntry?.savedStateHandle
    val barcode = saveStateHandle?.get<String>("barcode")

    // Keyed on Unit, so collection starts once when the screen enters composition. It stays
    // suspended in collect until the screen leaves composition and the effect is cancelled.
    LaunchedEffect(Unit) {
        uiEvent.collect(StoreEventCollector(navController, viewModel, toast))
    }

    // A barcode returned by the scanner screen is consumed once and searched
    LaunchedEffect(saveStateHandle) {
        // The effect is keyed on the handle instance, so it reruns only when that object changes.
        // It uses the barcode captured by the composition that launched it. Removing the key
        // before calling scanBarcode keeps a later relaunch from searching the same code twice.
        if (barcode != null) {
            saveStateHandle?.remove<String>("barcode")
            viewModel.scanBarcode(barcode)
        }
    }

    // Clicks are routed to one of three places. Navigation clicks go straight to navController,
    // dialog clicks set a local flag, and the rest go to the view model. The three cart callbacks
    // look up the product's sku in the cached cart and split the key on "-". For example, the key
    // "1234-4800" gives sku "1234" and productId "4800". Only the first two parts are used. When
    // no cached key matches, both values become empty strings.
    StoreDashboardContent(
        callbacks = StoreDashboardCallback(
            onBackPressed = { navController.navigateUp() },
            onClickRetry = { viewModel.loadActiveCart() },
            onClickSearch = { navController.navigate(RouteSearchProduct) },
            onClickEnterBarcode = { showBarcodeInputDialog = true },
            onClickChangeStore = { showChangeStoreDialog = true },
            onClickItemCart = { navController.navigate(RouteItemCart) },
            onClickChangeAddress = { showAddressDialog = true },
            onClickCategory = { viewModel.openSubCategory(it as String) },
            onClickViewAllCategory = {},
            onClickShoppableRecipe = {},
            onClickScanAndGo = { navController.navigate(RouteBarcodeScanner) },
            onClickItem = { viewModel.openProductOverview(it as ProductItem?) },
            onClickViewAll = { navController.navigate(RouteFeaturedCategory(it as String?)) },
            onClickAddToCart = { viewModel.selectProduct(it as ProductItem?) },
            onClickAddCartItem = { item ->
                // Cart item keys have the form "<sku>-<barcode>"
                val cartItemKey = uiState.cartItems.findCachedSku((item as ProductItem?)?.sku ?: "")
                val productId = cartItemKey?.split("-")?.get(1) ?: ""
                viewModel.changeCartItemQuantity(
                    cartItemKey?.split("-")?.get(0) ?: "",
                    productId,
                    QuantityAction.Add,
                    1,
                )
            },
            onClickReduceCartItem = { item ->
                val cartItemKey = uiState.cartItems.findCachedSku((item as ProductItem?)?.sku ?: "")
                val productId = cartItemKey?.split("-")?.get(1) ?: ""
                viewModel.changeCartItemQuantity(
                    cartItemKey?.split("-")?.get(0) ?: "",
                    productId,
                    QuantityAction.Deduct,
                    1,
                )
            },
            onClickRemoveCartItem = { item ->
                val cartItemKey = uiState.cartItems.findCachedSku((item as ProductItem?)?.sku ?: "")
                val productId = cartItemKey?.split("-")?.get(1) ?: ""
                viewModel.removeCartItem(cartItemKey?.split("-")?.get(0) ?: "", productId)
            },
            onClickVouchers = {},
        ),
        uiState = uiState,
    )

    // The first lambda hides the dialog and then opens the address book. The second lambda only
    // hides the dialog. Clearing the flag first means the dialog is gone when the user comes back
    // from the address book.
    if (showAddressDialog) {
        ConfirmationDialog(
            stringResource(Res.string.address_required_message),
            stringResource(Res.string.button_cancel),
            stringResource(Res.string.button_add_address),
            {
                showAddressDialog = false
                navController.navigate(RouteAddressBook)
            },
            { showAddressDialog = false },
        )
    }

    // The flag is cleared before navigating. The destination depends on cartType: DeliveryOption
    // goes to delivery store selection with the shipping address ID, and any other value,
    // including null, goes to pick-up shopping.
    if (showChangeStoreDialog) {
        DialogChangeStore(
            onDismiss = { showChangeStoreDialog = false },
            onConfirm = {
                showChangeStoreDialog = false
                navController.navigate(
                    if (uiState.cartType == AddressModel.DeliveryOption) {
                        RouteDeliveryStoreSelection(uiState.shippingAddressID)
                    } else {
                        RoutePickUpShopping
                    },
                )
            },
        )
    }

    // A typed barcode hides the dialog and then goes through the same scanBarcode call as a
    // barcode returned by the scanner. Dismissing the dialog only hides it.
    if (showBarcodeInputDialog) {
        EnterBarcodeDialog(
            {
                showBarcodeInputDialog = false
                viewModel.scanBarcode(it)
            },
            { showBarcodeInputDialog = false },
        )
    }

    // The sheet stays composed as long as itemToAddToCart is non-null. Confirming with a null
    // product does nothing. Dismissing calls clearProductState.
    uiState.itemToAddToCart?.let { item ->
        ProductDetailsBottomSheet(
            item,
            { product, quantity ->
                if (product != null) {
                    viewModel.addProductToCart(product, quantity)
                }
            },
            { viewModel.clearProductState() },
        )
    }

    // Drawn after the content and the other dialogs, so it appears whenever showLoading is true,
    // whatever else is on screen.
    if (uiState.showLoading) {
        LoadingDialog()
    }

    // A non-null cart error message opens an error alert. Dismissing it calls clearCartErrors.
    uiState.errorMessage?.let { message ->
        AlertMessageDialog(
            type = AlertDialogType.Error,
            message = message,
            onDismiss = { viewModel.clearCartErrors() },
        )
    }
}

// ───────────────────────────────────────────────────────────────────────────
// DASHBOARD CONTENT — scaffold with toolbar, bottom navigation and content
// ───────────────────────────────────────────────────────────────────────────

@Composable
private fun StoreDashboardContent(
    callbacks: StoreDashboardCallback,
    uiState: StoreDashboardUIState,
) {
    // Both scroll watchers below write isExpanded and isBottomBarVisible, so whichever list
    // scrolled last decides their values. Both start true, so the categories button is expanded
    // and the bar is shown on first display.
    var isExpanded by remember { mutableStateOf(true) }
    var selectedIndex by remember { mutableStateOf(0) }
    // The selected tab is stored as its label string and compared by label everywhere.
    // rememberSaveable keeps it across recreation. Index 0 is the home list, and any other label
    // shows the category grid.
    var selectedTab by rememberSaveable { mutableStateOf(StoreTabs.getTabs()[0].label) }
    // The list and the grid each get their own state, so switching tabs keeps each one's scroll
    // position.
    val scrollState = rememberLazyListState()
    val gridScrollState = rememberLazyGridState()
    var isBottomBarVisible by remember { mutableStateOf(true) }

    // Collapse the FAB and hide the bottom bar while the list scrolls down
    LaunchedEffect(scrollState) {
        // Both previous values start at 0, so the first emission (0, 0) counts as scrolling up and
        // leaves the bar visible. Moving from (2, 40) to (2, 80) counts as scrolling down and
        // hides it. Moving from (3, 10) to (2, 500) counts as scrolling up because the index
        // dropped.
        var previousIndex = 0
        var previousOffset = 0
        // snapshotFlow emits only when the index/offset pair differs from the last emitted pair. A
        // recomposition without any scrolling therefore does not change the visibility flags.
        snapshotFlow { scrollState.firstVisibleItemIndex to scrollState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                val isScrollingUp = index < previousIndex || (index == previousIndex && offset <= previousOffset)
                isExpanded = isScrollingUp
                isBottomBarVisible = isScrollingUp
                previousIndex = index
                previousOffset = offset
            }
    }

    // Same direction test as above, for the category grid. Its previous values persist across tab
    // switches because the effect stays alive as long as this composable does.
    LaunchedEffect(gridScrollState) {
        var previousIndex = 0
        var previousOffset = 0
        snapshotFlow { gridScrollState.firstVisibleItemIndex to gridScrollState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                val isScrollingUp = index < previousIndex || (index == previousIndex && offset <= previousOffset)
                isExpanded = isScrollingUp
                isBottomBarVisible = isScrollingUp
                previousIndex = index
                previousOffset = offset
            }
    }

    // The search box and toolbar actions stay hidden while loadingShop is true. The bottom bar and
    // the categories button are hidden only while a shop-loading error message is present.
    Scaffold(
        topBar = {
            Toolbar(
                onBackClick = { callbacks.onBackPressed() },
                titleContent = {
                    AnimatedVisibility(
                        visible = !uiState.loadingShop,
                        enter = expandHorizontally(),
                    ) {
                        SearchBarButton(Modifier, { callbacks.onClickSearch() })
                    }
                },
                showBackButton = true,
                actions = {
                    AnimatedVisibility(
                        visible = !uiState.loadingShop,
                        enter = expandHorizontally(),
                    ) {
                        // The badge count is the cached total quantity converted to Int. It stays
                        // null when totalCachedQuantity returns null.
                        ToolbarActions(
                            uiState.cartItems.totalCachedQuantity()?.toInt(),
                            callbacks.onClickEnterBarcode,
                            callbacks.onClickScanAndGo,
                            callbacks.onClickItemCart,
                        )
                    }
                },
                backgroundColor = MaterialTheme.colorScheme.primary,
            )
        },
        bottomBar = {
            AnimatedVisibility(
                visible = isBottomBarVisible && uiState.loadingShopErrorMessage.isNullOrEmpty(),
                enter = expandVertically(),
                exit = shrinkVertically(),
            ) {
                // Visible only while the user is scrolling up (or has not scrolled) and there is
                // no shop-loading error, so the error view is never covered by the tabs.
                NavigationBar(
                    modifier = Modifier,
                    containerColor = MaterialTheme.colorScheme.primary,
                ) {
                    // The tab list is built once per composition of the bar. Each item's label
                    // doubles as its identity for selection.
                    val items = remember { StoreTabs.getTabs() }
                    items.forEachIndexed { index, item ->
                        NavigationBarItem(
                            selected = selectedTab == item.label,
                            onClick = {
                                selectedIndex = index
                                if (selectedTab != item.label) {
                                    // The label is written only when it differs, so tapping the
                                    // current tab causes no state change.
                                    selectedTab = item.label
                                }
                            },
                            icon = {
                                val cartCount = if (item.label == "Item Cart") {
                                    // Only the tab whose label is exactly "Item Cart" gets a
                                    // count. Every other tab passes null to CartBadge, so renaming
                                    // that label would remove the badge.
                                    uiState.cartItems.totalCachedQuantity()?.toInt()
                                } else {
                                    null
                                }
                                CartBadge(cartCount) {
                                    // Every tab must carry an icon, because the !! assertion
                                    // throws on a null icon.
                                    Icon(
                                        painter = painterResource(item.icon!!),
                                        contentDescription = item.label,
                                    )
                                }
                            },
                            label = {
                                Text(
                                    text = item.label,
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            },
                            alwaysShowLabel = true,
                            colors = NavigationBarItemColors(
                                MaterialTheme.colorScheme.primary,
                                MaterialTheme.colorScheme.surface,
                                MaterialTheme.colorScheme.surface,
                                MaterialTheme.colorScheme.onPrimary,
                                MaterialTheme.colorScheme.onPrimary,
                                MaterialTheme.colorScheme.outlineVariant,
                                MaterialTheme.colorScheme.outlineVariant,
                            ),
                        )
                    }
                }
            }
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = uiState.loadingShopErrorMessage.isNullOrEmpty(),
                enter = expandVertically(),
                exit = shrinkVertically(),
            ) {
                // Expansion follows the scroll direction. A click switches to the second tab
                // without touching selectedIndex. The button stays visible while the shop is
                // loading, because it hides only on a shop-loading error.
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(Res.string.categories)) },
                    icon = {
                        Icon(
                            painter = painterResource(Res.drawable.ic_category),
                            contentDescription = null,
                        )
                    },
                    // The categories are this screen's second tab: no other screen shows them.
                    onClick = { selectedTab = StoreTabs.getTabs()[1].label },
                    expanded = isExpanded,
                    shape = FloatingActionButtonDefaults.extendedFabShape,
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                )
            }
        },
    ) { paddingValues ->
        if (uiState.loadingShop) {
            // The checks run in order: the shop-loading shimmer comes first, then the shop error,
            // then the tab choice. The selected tab matters only once the shop has loaded without
            // error.
            ShimmerItem()
        } else if (!uiState.loadingShopErrorMessage.isNullOrEmpty()) {
            // Retry is wired to onClickRetry, which calls loadActiveCart on the view model.
            ErrorView(uiState.loadingShopErrorMessage, { callbacks.onClickRetry() })
        } else if (selectedTab == StoreTabs.getTabs()[0].label) {
            // Only the scaffold's top and bottom padding is applied, so featured rows reach the
            // screen edges horizontally.
            LazyColumn(
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding(),
                    )
                    .fillMaxSize(),
                state = scrollState,
            ) {
                item {
                    // Only the third argument carries the click handler. Tapping the store row
                    // opens the change-store dialog.
                    HomeHeader(
                        uiState.cartType,
                        Modifier,
                        Modifier.noRippleClickable { callbacks.onClickChangeStore() },
                        uiState.currentStore,
                        uiState.shippingAddress,
                    )
                }
                // Two shimmer placeholders stand in for featured rows while they load. The
                // shimmer, the error row and any existing response rows are tested separately, so
                // they can appear together.
                if (uiState.loadingFeaturedCategories) {
                    items(2) {
                        ShimmerItem()
                    }
                }
                if (!uiState.featuredCategoriesErrorMessage.isNullOrEmpty()) {
                    item {
                        // fillParentMaxWidth makes the error block as wide as the list itself.
                        FeaturedCategoryErrorMessage(
                            Modifier.fillParentMaxWidth(),
                            uiState.featuredCategoriesErrorMessage,
                        )
                    }
                }
                // One lazy item per category in the response. A category with null or empty items
                // still takes a slot but draws nothing inside it.
                items((uiState.featuredCategoryResponse ?: emptyList()).size) { index ->
                    val response = uiState.featuredCategoryResponse?.get(index)
                    val cartItems = uiState.cartItems
                    // orFalse turns a null response or null item list into false, so only
                    // categories with at least one product are drawn.
                    if (response?.items?.isNotEmpty().orFalse()) {
                        FeaturedCategoryItemView(
                            response,
                            { categoryName -> callbacks.onClickViewAll(categoryName) },
                            { callbacks.onClickItem(it) },
                            { callbacks.onClickAddToCart(it) },
                            { callbacks.onClickAddCartItem(it) },
                            { callbacks.onClickReduceCartItem(it) },
                            { callbacks.onClickRemoveCartItem(it) },
                            cartItems,
                        )
                    }
                }
                // A trailing spacer keeps the last row clear of the bottom bar area.
                item {
                    Spacer(Modifier.height(Dimens.spacingLarge))
                }
            }
        } else {
            // The grid uses two fixed columns and adds horizontal screen padding on top of the
            // scaffold padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding(),
                    )
                    .padding(horizontal = Dimens.screenPadding),
                state = gridScrollState,
            ) {
                // A null category list shows an empty grid with only the trailing spacer.
                val categories = uiState.categories ?: emptyList()
                // CategoryGridItem gets the list and callbacks and returns a content lambda. That
                // lambda is called with this grid item scope and the current index.
                items(categories.size) { index ->
                    CategoryGridItem(categories, callbacks)(this, index)
                }
                item {
                    Spacer(Modifier.height(Dimens.spacingLarge))
                }
            }
        }
    }
}

// ───────────────────────────────────────────────────────────────────────────
// HOME HEADER — store row, shopping method and delivery address
// ───────────────────────────────────────────────────────────────────────────

@Composable
private fun HomeHeader(
    shoppingMethod: AddressModel?,
    modifier: Modifier,
    clickModifier: Modifier,
    storeName: String?,
    deliveryAddress: String? = null,
) {
    // The header has two bands: a primary-coloured store row on top, and a surface-coloured row
    // below holding the shopping method and the delivery address.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = Dimens.screenPadding, vertical = Dimens.spacingSmall),
        ) {
            // The caller's modifier is applied before the click modifier, and only this store row
            // receives them. The method and address row below does not respond to taps.
            Row(
                modifier = Modifier.then(modifier).then(clickModifier),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_store),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.spacingSmall)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            RoundedCornerShape(Dimens.iconCornerRadius),
                        )
                        .padding(Dimens.spacingMedium),
                    tint = MaterialTheme.colorScheme.primary,
                )
                // A null store name falls back to the "select store" resource text.
                AppText(
                    text = storeName ?: stringResource(Res.string.select_store),
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenPadding),
        ) {
            Row(
                modifier = Modifier.padding(vertical = Dimens.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Pick-up and delivery each have their own icon. A null method, or any other
                // value, uses the generic shopping icon.
                val shoppingIcon = when (shoppingMethod) {
                    AddressModel.PickUpOption -> painterResource(Res.drawable.ic_pickup)
                    AddressModel.DeliveryOption -> painterResource(Res.drawable.ic_delivery)
                    else -> painterResource(Res.drawable.ic_shopping)
                }
                Icon(
                    painter = shoppingIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.spacingMedium)
                        .size(Dimens.iconSize),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
                // A null method shows an empty label rather than hiding the row.
                AppLabelText(
                    text = shoppingMethod?.label ?: "",
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                )
            }
            // The divider is drawn for every method, even when no address follows it.
            VerticalDivider(
                modifier = Modifier.padding(horizontal = Dimens.spacingMedium),
                thickness = Dimens.dividerThickness,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The address appears only for delivery. A null address shows empty text, and long
            // addresses are cut to one line.
            if (shoppingMethod == AddressModel.DeliveryOption) {
                Row(
                    modifier = Modifier.padding(vertical = Dimens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_location),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = Dimens.spacingMedium)
                            .size(Dimens.iconSize),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                    AppSmallText(
                        text = deliveryAddress ?: "",
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

// ───────────────────────────────────────────────────────────────────────────
// TOOLBAR ACTIONS — barcode buttons and cart with badge
// ───────────────────────────────────────────────────────────────────────────

@Composable
private fun ToolbarActions(
    currencyItemCart: Int?,
    onClickEnterBarcode: () -> Unit,
    onClickScanBarcode: () -> Unit,
    onClickItemCart: () -> Unit,
) {
    // The buttons appear in this order: typed barcode entry, camera scan, then cart. Only the cart
    // button is wrapped by the count badge.
    Row {
        IconButton(onClick = { onClickEnterBarcode() }, modifier = Modifier) {
            Icon(painter = painterResource(Res.drawable.ic_barcode), contentDescription = null)
        }
        IconButton(onClick = { onClickScanBarcode() }, modifier = Modifier) {
            Icon(painter = painterResource(Res.drawable.ic_scan), contentDescription = null)
        }
        // The count is passed to CartBadge unchanged. It is null when the cart total is null.
        CartBadge(currencyItemCart) {
            IconButton(onClick = { onClickItemCart() }, modifier = Modifier) {
                Icon(painter = painterResource(Res.drawable.ic_cart), contentDescription = null)
            }
        }
    }
}

// ───────────────────────────────────────────────────────────────────────────
// CHANGE STORE DIALOG
// ───────────────────────────────────────────────────────────────────────────

@Composable
private fun DialogChangeStore(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Tapping outside the dialog, pressing back, and the Cancel button all call onDismiss. Only
    // the Change Store button calls onConfirm, and the caller hides the flag and navigates.
    Dialog(onDismissRequest = { onDismiss() }) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(Dimens.dialogCornerRadius))
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = Dimens.screenPadding)
                .padding(top = Dimens.spacingLarge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This title is a literal string, unlike the message and button texts, which come from
            // resources.
            AppTitleText(
                modifier = Modifier.padding(top = Dimens.spacingSmall),
                text = "Change Store",
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Image(
                painter = painterResource(Res.drawable.img_change_store),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.dialogImageSize)
                    .padding(top = Dimens.spacingSmall),
            )
            AppBodyText(
                modifier = Modifier.padding(vertical = Dimens.spacingSmall),
                text = stringResource(Res.string.change_store_message),
                fontSize = 10,
                textAlign = TextAlign.Center,
            )
            // Both buttons take weight 1f, so they split the row's width equally around the fixed
            // spacer.
            Row(modifier = Modifier.padding(vertical = Dimens.spacingMedium)) {
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Res.string.button_cancel),
                    onClick = { onDismiss() },
                )
                Spacer(Modifier.width(Dimens.buttonSpacing))
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Res.string.button_change_store),
                    onClick = { onConfirm() },
                )
            }
        }
    }
}

/**
 * Draws one featured category: a header with the category name and a "see all" link, then a
 * horizontal row of product cards. Each card's cart actions report the product back through the
 * callbacks passed in.
 */
@Composable
private fun FeaturedCategoryItemView(
    response: GetFeaturedCategoryResponse?,
    onClickSeeAll: (String) -> Unit,
    onItemClick: (ProductItem) -> Unit,
    onAddToCart: (ProductItem) -> Unit,
    onIncreaseQuantity: (ProductItem) -> Unit,
    onDecreaseQuantity: (ProductItem) -> Unit,
    onRemoveFromCart: (ProductItem) -> Unit,
    cartItems: List<ItemCartDetail?>?,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.spacingSmall)
            .padding(top = Dimens.spacingSmall)
            .padding(bottom = Dimens.spacingLarge),
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = Dimens.spacingMedium)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null category name becomes an empty string. "See all" passes that same string up,
            // and the screen uses it in the featured category route.
            val categoryName = response?.featuredCategory ?: ""
            AppText(
                modifier = Modifier.weight(1f),
                text = categoryName,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            AppLabelText(
                modifier = Modifier.noRippleClickable { onClickSeeAll(categoryName) },
                text = stringResource(Res.string.see_all),
            )
        }
        LazyRow {
            // Null products are dropped, and the rest are ordered by sku, so the row order does
            // not depend on the order in the response. The list is rebuilt each time the row's
            // content is built.
            val items = (response?.items ?: emptyList()).filterNotNull().sortedBy { it.sku }
            // At most ten products are shown per featured category
            items(if (items.size <= 10) items.size else 10) { index ->
                val item = items[index]
                // cartQuantity is null when there are no cached cart items. Otherwise it is the
                // cached quantity for this product. The cart callbacks send this row's item, while
                // onItemClick forwards whatever value the card passes.
                ProductCard(
                    modifier = Modifier.height(Dimens.productCardHeight + Dimens.productCardExtraHeight),
                    item = item,
                    onItemClick = { onItemClick(it) },
                    cartQuantity = cartItems?.let { it.getCachedQuantity(item) },
                    onAddToCart = { onAddToCart(item) },
                    onIncreaseQuantity = { onIncreaseQuantity(item) },
                    onDecreaseQuantity = { onDecreaseQuantity(item) },
                    onRemoveFromCart = { onRemoveFromCart(item) },
                )
                // The spacer sits inside each lazy item, so space follows the last card as well.
                Spacer(Modifier.width(Dimens.productCardSpacing))
            }
        }
    }
}

@Composable
private fun FeaturedCategoryErrorMessage(modifier: Modifier, errorMsg: String?) {
    // The caller's modifier comes first, so in the list the block takes the parent width before
    // screen padding is added.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(horizontal = Dimens.screenPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The two equal-weight spacers split any spare height between them, which centres the
        // image and text vertically.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(Res.drawable.img_error),
            contentDescription = null,
            modifier = Modifier
                .size(Dimens.errorImageSize)
                .padding(bottom = Dimens.spacingSmall),
        )
        // The screen calls this only with a non-empty message, so the second line always carries
        // that message below the resource heading.
        AppMessageText(
            text = stringResource(Res.string.featured_category_error) + "\n" + errorMsg,
            color = MaterialTheme.colorScheme.outline,
            fontSize = 10,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.weight(1f))
    }
}
