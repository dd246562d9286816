/*
 * Holds composable lambdas for the transactions screen as object properties, so each lambda is
 * created once rather than on every recomposition. The top bar and list spacer are public. The
 * private preview lambdas render four things: ScreenContent with a default TransactionUIState, the
 * empty view, the loading shimmer and the type tabs. Every callback in them is wired to a no-op
 * handler.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.transactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import com.bridetix.puregold.shared.ui.components.TextTitleLarge
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.transactions_title
import theme.sectionSpacing

// Composable lambdas shared by the transactions screen and its previews.
@OptIn(ExperimentalMaterial3Api::class)
object TransactionsScreenSingletons {
    /**
     * All the handle functions have empty bodies, so taps, refreshes, filters and searches in a
     * preview do nothing.
     */
    private fun handleClickPWalletTransaction(it: String) {}

    private fun handleClickBillsPayTransaction(it: GetBillsPaymentsResponse?) {}

    private fun handleClickTransactionType(it: TransactionType) {}

    private fun handleRefreshPWallet() {}

    private fun handleFilterPWallet(it: String) {}

    private fun handleRefreshBillsPay() {}

    private fun handleClickTransactionCode(it: String) {}

    private fun handleSearchBillsPay(it: String) {}

    /**
     * Fills the full title slot width and centers the text inside it.
     */
    private val topBarTitle: @Composable () -> Unit = {
        TextTitleLarge(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(Res.string.transactions_title),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Uses the theme background as the container color, so the bar blends with the screen behind
     * it.
     */
    val topBar: @Composable () -> Unit = {
        TopAppBar(
            title = topBarTitle,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
        )
    }

    /**
     * Declared as an extension on LazyItemScope so it can be passed directly as lazy list item
     * content; it adds sectionSpacing of vertical space.
     */
    val listTopSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(sectionSpacing))
    }

    /**
     * Every callback forwards to a no-op handler and TransactionUIState uses its defaults, so the
     * content renders from default state only.
     */
    private val transactionsContentPreview: @Composable () -> Unit = {
        ScreenContent(
            TransactionCallback(
                onClickPWalletTransaction = { handleClickPWalletTransaction(it) },
                onClickBillsPayTransaction = { handleClickBillsPayTransaction(it) },
                onClickTransactionType = { handleClickTransactionType(it) },
                onRefreshPWallet = { handleRefreshPWallet() },
                onFilterPWallet = { handleFilterPWallet(it) },
                onRefreshBillsPay = { handleRefreshBillsPay() },
                onClickTransactionCode = { handleClickTransactionCode(it) },
                onSearchBillsPay = { handleSearchBillsPay(it) },
            ),
            TransactionUIState(),
        )
    }

    private val emptyStatePreview: @Composable () -> Unit = {
        EmptyTransactionsView(Modifier)
    }

    private val loadingPreview: @Composable () -> Unit = {
        TransactionsShimmer()
    }

    /**
     * Lists both transaction types with PWalletType selected; the trailing empty lambda ignores
     * whatever it receives.
     */
    private val typeSelectorPreview: @Composable () -> Unit = {
        TransactionsTabsView(
            listOf(TransactionType.PWalletType, TransactionType.BillsPayType),
            TransactionType.PWalletType,
        ) {}
    }
}
