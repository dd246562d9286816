/*
 * Draws the dashboard's transactions tab. A two-tab switch chooses between wallet history and
 * bills payments, and each tab shows loading placeholders, an error view, an empty view or a list
 * grouped by date. TransactionsScreen reads the view model's state and wraps its actions in a
 * TransactionCallback, so ScreenContent and the list composables below receive only state and
 * lambdas. Wallet row clicks build a detail route directly, while bill clicks, filter, search and
 * refresh actions go to the view model, whose new state comes back through recomposition. Any
 * route the view model emits on its event flow is navigated to by the collector in
 * TransactionsScreen.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import com.bridetix.puregold.shared.ui.components.TextBodyLarge
import com.bridetix.puregold.shared.ui.components.TextField
import com.bridetix.puregold.shared.ui.components.TransactionItem
import com.bridetix.puregold.shared.ui.components.showError
import com.bridetix.puregold.shared.ui.components.swipeToRefresh
import com.bridetix.puregold.shared.ui.navigation.RouteTransactionDetail
import com.valentinilk.shimmer.shimmer
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.sentenceEmptyTransactions
import resources.sentenceTransactions
import resources.vtrCashIn
import resources.vtrEmptyCart
import resources.vtrFundTransfer
import resources.vtrPayBills
import resources.vtrPromoRedeem
import resources.vtrPromoRefund
import resources.vtrTopup
import theme.AppColors
import app.util.formatPesoText
import app.util.groupBillsByDate as groupBillsPaymentsByDate
import app.util.groupWalletTransactionsByDate

/**
 * The view model comes from Koin by default, so callers normally pass only the nav controller;
 * another instance can be handed in explicitly.
 */
@Composable
fun TransactionsScreen(
    navController: NavHostController,
    viewModel: TransactionsViewModel = koinViewModel()
) {
    // A delegated read: each access to uiState returns the latest emitted TransactionUIState, and
    // a change in it makes this composable recompose.
    val uiState by viewModel.state.collectAsState()
    val uiEvent = viewModel.eventFlow
    // Keyed on Unit, so the collector starts once when this screen enters composition and keeps
    // running across recompositions. Every route the view model emits becomes a navigation call.
    // The wallet history is reloaded each time the tab is entered, as its view model is kept.
    LaunchedEffect(Unit) {
        // The refresh is launched before collect, because collect suspends until the flow
        // completes, and any line placed after it would wait that long.
        viewModel.refreshWallet()
        uiEvent.collect { event ->
            navController.navigate(event.route)
        }
    }

    // The eight lambdas are passed by position, so their order must match the TransactionCallback
    // constructor. The first one builds RouteTransactionDetail from the clicked id and the name of
    // the tab selected in uiState.
    ScreenContent(
        TransactionCallback(
            { transactionId ->
                navController.navigate(RouteTransactionDetail(transactionId, uiState.transactionType.name))
            },
            { response -> viewModel.openBillDetail(response) },
            { viewModel.onEvent(it) },
            { viewModel.refreshWallet() },
            { viewModel.filterByCode(it) },
            { viewModel.fetchBills() },
            { viewModel.filterByCode(it) },
            { viewModel.searchBills(it) }
        ),
        uiState
    )
}

/**
 * Stateless layout: everything shown comes from uiState, and every user action leaves through
 * callback, so the same function can be driven by any state value.
 */
@Composable
internal fun ScreenContent(callback: TransactionCallback, uiState: TransactionUIState) {
    // Only the Scaffold's top inset is applied to the column; its bottom padding value is not used
    // here.
    Scaffold(
        topBar = { TextBodyLarge(text = stringResource(Res.string.sentenceTransactions)) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = AppColors.horizontalPadding)
        ) {
            // The tab order is fixed here, with the wallet first. The highlighted tab is decided
            // by uiState.transactionType, so it follows state rather than the last tap.
            TransactionsTabsView(
                tabs = listOf(
                    TransactionType.PWalletType,
                    TransactionType.BillsPayType
                ),
                selected = uiState.transactionType,
                onSelect = { callback.onClickTransactionType(it) }
            )

            // Only the selected tab's list is composed. Switching tabs drops the other list from
            // composition, along with its remembered values such as the wallet dropdown's expanded
            // flag.
            when (uiState.transactionType) {
                TransactionType.BillsPayType -> {
                    BillsPayTransactions(
                        state = uiState.billsPayState,
                        onRefresh = { callback.onRefreshBillsPay() },
                        onClickBill = { response -> callback.onClickBillsPayTransaction(response) },
                        onSearch = { callback.onSearchBillsPay(it) }
                    )
                }
                TransactionType.PWalletType -> {
                    WalletTransactions(
                        state = uiState.walletState,
                        onRefresh = { callback.onRefreshPWallet() },
                        onClickTransaction = { callback.onClickPWalletTransaction(it) },
                        onFilter = { callback.onFilterPWallet(it) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one clickable label per tab, in list order, followed by a full-width divider. It keeps no
 * selection of its own and only reports taps through onSelect.
 */
@Composable
internal fun TransactionsTabsView(
    tabs: List<TransactionType>,
    selected: TransactionType,
    onSelect: (TransactionType) -> Unit
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .padding(bottom = AppColors.spaceSmall)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            for (transactionType in tabs) {
                // Each label shows transactionType.name directly, with no string resource lookup.
                // clip comes before clickable so the press ripple is rounded, and padding comes
                // after it so the padded area belongs to the tap target.
                TextBodyLarge(
                    modifier = Modifier
                        .clip(RoundedCornerShape(AppColors.cornerMedium))
                        .clickable {
                            onSelect(transactionType)
                        }
                        .padding(AppColors.spaceSmall),
                    text = transactionType.name,
                    color = if (transactionType == selected) {
                        // Color.Unspecified sets no colour, so an unselected label falls back to
                        // the default applied by the text composable.
                        MaterialTheme.colorScheme.primary
                    } else Color.Unspecified,
                    fontWeight = if (transactionType == selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = AppColors.borderWidth,
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * Loading placeholder: one short header bar and three rows, each with a square, two bars on its
 * first line and a shorter bar below. On every box, clip precedes shimmer and background, so both
 * the grey fill and the shimmer are cut to the rounded shape.
 */
@Composable
internal fun TransactionsShimmer() {
    Column {
        Box(
            modifier = Modifier
                .padding(top = AppColors.spaceLarge)
                .height(AppColors.lineHeightLarge)
                .fillMaxWidth(0.35f)
                .clip(RoundedCornerShape(AppColors.cornerSmall))
                .shimmer()
                .background(Color.LightGray)
        )
        // The row count is fixed at three, whatever number of items later arrives.
        repeat(3) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppColors.spaceSmall, bottom = AppColors.spaceMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(AppColors.iconSize)
                        .clip(RoundedCornerShape(AppColors.cornerMedium))
                        .shimmer()
                        .background(Color.LightGray)
                )
                Column(
                    modifier = Modifier
                        .padding(start = AppColors.spaceSmall)
                        .weight(1f)
                ) {
                    Row {
                        // The first bar takes 75% of the row's width, and the weighted bar after
                        // it fills what remains.
                        Box(
                            modifier = Modifier
                                .height(AppColors.lineHeightMedium)
                                .fillMaxWidth(0.75f)
                                .clip(RoundedCornerShape(AppColors.cornerSmall))
                                .shimmer()
                                .background(Color.LightGray)
                        )
                        Box(
                            modifier = Modifier
                                .height(AppColors.lineHeightSmall)
                                .padding(start = AppColors.spaceSmall)
                                .weight(1f)
                                .clip(RoundedCornerShape(AppColors.cornerSmall))
                                .shimmer()
                                .background(Color.LightGray)
                        )
                    }
                    Box(
                        modifier = Modifier
                            .padding(top = AppColors.spaceMedium)
                            .height(AppColors.lineHeightLarge)
                            .fillMaxWidth(0.45f)
                            .clip(RoundedCornerShape(AppColors.cornerSmall))
                            .shimmer()
                            .background(Color.LightGray)
                    )
                }
            }
        }
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth. The lists in this file pass fillMaxSize,
 * so the image and text are centred in the whole area.
 */
@Composable
internal fun EmptyTransactionsView(modifier: Modifier) {
    Column(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // contentDescription is null, so accessibility services skip the image and read only the
        // text below.
        Image(
            painter = painterResource(Res.drawable.vtrEmptyCart),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .height(AppColors.emptyImageHeight)
        )

        TextBodyLarge(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .padding(top = AppColors.spaceSmall),
            text = stringResource(Res.string.sentenceEmptyTransactions),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Wallet history tab: it picks a view from loading, error and data state, then shows a filter
 * dropdown above a list grouped by date. The opt-in is required because ExposedDropdownMenuBox
 * from the material library is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun WalletTransactions(
    state: WalletTransactionState,
    onRefresh: () -> Unit,
    onClickTransaction: (transactionId: String) -> Unit,
    onFilter: (transactionCode: String) -> Unit
) {
    val errorMessage = state.error
    // Whether the filter menu is open is local UI state. It survives recomposition but resets to
    // closed whenever this composable leaves and re-enters composition.
    var expanded by remember { mutableStateOf(false) }

    swipeToRefresh(
        modifier = Modifier,
        onRefresh = onRefresh
    ) {
        // Options come from the full state.transactions, not state.filtered, so every code stays
        // selectable after a filter narrows the list. Items with a null code are dropped along
        // with null items, and distinct keeps first-seen order: TOPUP, null, CASH-IN, TOPUP gives
        // TOPUP, CASH-IN.
        val transactionCodes: List<String> = (state.transactions ?: emptyList())
            .mapNotNull { it?.transactionCode }   // filters out null items automatically
            .distinct()

        // "All" is always the first option and is sent to onFilter as a plain string, the same way
        // as a code.
        val filterOptions = mutableListOf("All")
        filterOptions.addAll(transactionCodes)

        // Branches are tried in order, so loading wins over an error, and an error wins over an
        // empty list. Emptiness is judged on state.transactions, so a filter matching nothing
        // still shows the filter row and list instead of the empty view.
        when {
            state.loading -> { TransactionsShimmer() }
            // The error view's retry runs the same onRefresh as a swipe.
            !state.loading && !errorMessage.isNullOrEmpty() -> { showError(errorMessage) { onRefresh() } }
            !state.loading && state.transactions.isNullOrEmpty() -> { EmptyTransactionsView(Modifier.fillMaxSize()) }
            else -> {
                Column {
                    Row(
                        modifier = Modifier.padding(top = AppColors.spaceMedium, bottom = AppColors.spaceSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextBodyLarge(
                            modifier = Modifier.padding(end = AppColors.spaceSmall),
                            text = "Filter"
                        )
                        // Tapping the anchor toggles expanded, and both the trailing icon and the
                        // menu below read that same flag.
                        ExposedDropdownMenuBox(
                            expanded = expanded,
                            onExpandedChange = {
                                expanded = !expanded
                                println("Expanded: $expanded")
                            },
                            modifier = Modifier.weight(1f)
                        ) {
                            // The field is read-only and ignores edits. The shown text always
                            // comes from state.filter, which changes only through
                            // onFilter.
                            androidx.compose.material3.TextField(
                                value = state.filter,
                                onValueChange = {},
                                modifier = Modifier
                                    .border(
                                        AppColors.borderWidth,
                                        MaterialTheme.colorScheme.primaryContainer,
                                        RoundedCornerShape(AppColors.cornerMedium)
                                    )
                                    .fillMaxWidth(),
                                readOnly = true,
                                trailingIcon = {
                                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                                },
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = Color.Transparent,
                                    unfocusedContainerColor = Color.Transparent,
                                    disabledContainerColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent
                                )
                            )

                            // Dismissing by tapping outside only closes the menu and leaves the
                            // current filter as it is.
                            ExposedDropdownMenu(
                                expanded = expanded,
                                onDismissRequest = { expanded = false }
                            ) {
                                // Choosing an item reports it and closes the menu in the same
                                // click.
                                for (item in filterOptions) {
                                    DropdownMenuItem(
                                        onClick = {
                                            onFilter.invoke(item)
                                            expanded = false
                                        },
                                        modifier = Modifier
                                    ) {
                                        TextBodyLarge(text = item)
                                    }
                                }
                            }
                        }
                    }
                    // The list is built from state.filtered. Each date group emits one header item
                    // followed by one item per transaction, and a single spacer item closes the
                    // list, so a null filtered list shows just that spacer.
                    LazyColumn {
                        for ((header, sectionTransactions) in groupWalletTransactionsByDate(state.filtered ?: emptyList())) {
                            // Section Header
                            item {
                                TextBodyLarge(
                                    modifier = Modifier.padding(vertical = AppColors.spaceSmall),
                                    text = header,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                            // Items are addressed by index with no key, so Compose tracks them by
                            // position in the list.
                            items(sectionTransactions.size) { index ->
                                val item = sectionTransactions[index]
                                // Codes are compared in upper case, so casing in the data does not
                                // matter. PROMO TOPUP reuses the top-up icon, and any unknown or
                                // null code gets the bills icon.
                                val icon = when ((item?.transactionCode ?: "").uppercase()) {
                                    "TOPUP" -> painterResource(Res.drawable.vtrTopup)
                                    "FUND TRANSFER" -> painterResource(Res.drawable.vtrFundTransfer)
                                    "CASH-IN" -> painterResource(Res.drawable.vtrCashIn)
                                    "PROMO REDEEM" -> painterResource(Res.drawable.vtrPromoRedeem)
                                    "PROMO REFUND" -> painterResource(Res.drawable.vtrPromoRefund)
                                    "PROMO TOPUP" -> painterResource(Res.drawable.vtrTopup)
                                    else -> painterResource(Res.drawable.vtrPayBills)
                                }
                                // The title is the upper-cased code, or empty text when the item
                                // or its code is null.
                                val title = (item?.transactionCode ?: "").uppercase()
                                // Credits and debits describe the other party differently
                                val description = if ((item?.type ?: "").lowercase() == "credit") {
                                    // The type test ignores case. For example, a credit with code
                                    // refund and description Store reads "From Store", while FUND
                                    // TRANSFER shows the description alone.
                                    when (item?.transactionCode?.uppercase()) {
                                        "REFUND" -> "From " + item?.description
                                        "FUND TRANSFER" -> item?.description ?: ""
                                        "PROMO REFUND", "PROMO TOPUP" -> "Voucher: " + item?.description
                                        else -> item?.description ?: ""
                                    }
                                } else {
                                    // Debits default to "To " plus the description; only FUND
                                    // TRANSFER and PROMO REDEEM differ. For example, a debit with
                                    // code TOPUP and description Wallet reads "To Wallet".
                                    when (item?.transactionCode?.uppercase()) {
                                        "FUND TRANSFER" -> item?.description ?: ""
                                        "PROMO REDEEM" -> "Voucher: " + item?.description
                                        else -> "To " + item?.description
                                    }
                                }
                                // The sign comes from the same credit test. The amount is turned
                                // into a string first and then passed to formatPesoText, with "+ "
                                // or "- " put in front of the result.
                                val newAmount = if ((item?.type ?: "").lowercase() == "credit") {
                                    "+ " + item?.amount.toString().formatPesoText()
                                } else {
                                    "- " + item?.amount.toString().formatPesoText()
                                }
                                // Any type other than credit, including a missing one, counts as a
                                // debit for the wording, the sign and this flag.
                                val isCredit = (item?.type ?: "").lowercase() == "credit"

                                TransactionItem(
                                    modifier = Modifier.padding(top = AppColors.spaceMedium),
                                    icon = icon,
                                    title = title,
                                    description = description,
                                    amount = newAmount,
                                    isCredit = isCredit
                                ) {
                                    // A null item or id is sent as an empty string rather than
                                    // skipped.
                                    onClickTransaction(item?.transactionId ?: "")
                                }
                            }
                        }
                        item {
                            Spacer(modifier = Modifier.height(AppColors.spaceLarge))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Bills payment tab: it uses the same loading, error and empty precedence as the wallet tab, but
 * has a search field instead of a filter menu, and its rows pass the whole response object rather
 * than an id.
 */
@Composable
private fun BillsPayTransactions(
    state: BillsPayTransactionState,
    onRefresh: () -> Unit,
    onClickBill: (GetBillsPaymentsResponse?) -> Unit,
    onSearch: (search: String) -> Unit,
) {
    val errorMessage = state.error
    // Taken from the composition so the search field can drop focus when it asks to.
    val focusManager = LocalFocusManager.current
    swipeToRefresh(
        modifier = Modifier,
        onRefresh = onRefresh
    ) {
        // Loading, then an error, then an empty state.transactions decide the view. The search
        // field sits inside the list branch, so it is hidden while any of those three views is
        // shown.
        when {
            state.loading -> { TransactionsShimmer() }
            !state.loading && !errorMessage.isNullOrEmpty() -> { showError(errorMessage) { onRefresh() } }
            !state.loading && state.transactions.isNullOrEmpty() -> { EmptyTransactionsView(Modifier.fillMaxSize()) }
            else -> {
                Column {
                    // The field is controlled: it shows state.search and forwards each edit
                    // through onSearch, so its text changes only once the view model stores the
                    // new value. Emptiness is judged on state.transactions, so a search that
                    // matches nothing keeps the field on screen.
                    TextField(
                        modifier = Modifier.padding(bottom = AppColors.spaceMedium),
                        label = "Search Bills Pay",
                        imeAction = ImeAction.Search,
                        value = state.search.orEmpty(),
                        onValueChange = { onSearch.invoke(it) },
                        onClearFocus = {
                            focusManager.clearFocus()
                        }
                    )
                    LazyColumn {
                        // Grouped from state.filtered with one date header per group. Unlike the
                        // wallet list, this list ends with no spacer item.
                        for ((header, sectionBills) in groupBillsPaymentsByDate(state.filtered ?: emptyList())) {
                            item {
                                TextBodyLarge(
                                    modifier = Modifier.padding(vertical = AppColors.spaceSmall),
                                    text = header,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                            items(sectionBills.size) { index ->
                                val item = sectionBills[index]

                                // Every bill row uses the same icon.
                                val icon = painterResource(Res.drawable.vtrPayBills)

                                // The description becomes the row title and the payment mode its
                                // subtitle; each falls back to empty text when missing.
                                val description = item?.description ?: ""
                                val paymentMode = item?.paymentMode ?: ""
                                // The amount is formatted with no sign prefix. No isCredit is
                                // passed, so TransactionItem falls back to its own behaviour for
                                // that parameter.
                                val formattedAmount = (item?.amount ?: "").formatPesoText()

                                TransactionItem(
                                    modifier = Modifier.padding(top = AppColors.spaceMedium),
                                    icon = icon,
                                    title = description,
                                    description = paymentMode,
                                    amount = formattedAmount
                                ) {
                                    // The whole item, which may be null, is handed to onClickBill;
                                    // no id is extracted here.
                                    onClickBill(item)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
