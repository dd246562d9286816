/*
 * Builds a callback that sends keypad digits, backspace and preset chips to CashInAmountViewModel,
 * and shows the amount the view model holds in uiState. Confirm asks the view model to validate
 * first. Only when validation passes does it navigate to the receipt route with the amount, the
 * selected preset code and the cash-in method. A rejected amount shows up as amountError under the
 * displayed amount.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.util.formatAmount
import com.bridetix.puregold.shared.ui.components.ActionBar
import com.bridetix.puregold.shared.ui.components.AmountText
import com.bridetix.puregold.shared.ui.components.CaptionText
import com.bridetix.puregold.shared.ui.components.NumberKeypad
import com.bridetix.puregold.shared.ui.components.PrimaryButton
import com.bridetix.puregold.shared.ui.components.TitleText
import com.bridetix.puregold.shared.ui.navigation.RouteCashInReceipt
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import resources.Res
import resources.buttonConfirm
import resources.cash_in_amount_title
import theme.screenHorizontalPadding
import theme.spacingMedium
import theme.spacingSmall

/**
 * The cash-in amount entry: a preset amount or digits typed on the keypad, checked by the view
 * model's limits before the code for the cashier is requested on the next screen.
 */
@Composable
fun CashInAmountScreen(
    navController: NavHostController,
    onClose: () -> Unit,
    viewModel: CashInAmountViewModel = koinViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    // Six fixed presets, rebuilt on every recomposition.
    val presets = listOf(
        CashInAmountOption.PHP100, CashInAmountOption.PHP200, CashInAmountOption.PHP500,
        CashInAmountOption.PHP1000, CashInAmountOption.PHP1500, CashInAmountOption.PHP2500
    )
    // The callback reads state through its State delegate, so its lambdas see the value current
    // when they run. The whole callback is also rebuilt on each recomposition.
    val callback = CashInAmountCallback(
        onBackPressed = onClose,
        onChangeInput = { viewModel.enterDigit(it) },
        onEnterAmount = { amount ->
            if (viewModel.validateAmount()) {
                // A null cashInMethod is sent as an empty string. denominationId is passed as
                // held, whether or not a preset was chosen.
                navController.navigate(RouteCashInReceipt(amount, state.denominationId, state.cashInMethod.orEmpty()))
            }
        },
        onClickBackSpace = { viewModel.onBackspace() },
        onSelectAmount = { code -> presets.firstOrNull { it.code == code }?.let { viewModel.selectAmountOption(it) } },
        onSelectPaymentMethod = { }
    )

    // The back arrow calls onClose directly rather than navigating up.
    Scaffold(topBar = { ActionBar(onBackPressed = callback.onBackPressed) }) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = screenHorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleText(text = stringResource(Res.string.cash_in_amount_title))
            // Shows the current amount, whether it was typed or picked from a preset.
            AmountText(text = formatAmount(state.cashInAmount))
            // Shown only while amountError is non-null.
            state.amountError?.let { CaptionText(text = it, color = MaterialTheme.colorScheme.error) }
            // chunked(3) splits the six presets into two rows of three; a seventh preset would
            // start a third row.
            presets.chunked(3).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(spacingSmall)) {
                    // A chip is highlighted when denominationId equals its code. A tap looks the
                    // code up in presets again, and a code not found there does nothing.
                    row.forEach { option ->
                        FilterChip(
                            selected = state.denominationId == option.code,
                            onClick = { callback.onSelectAmount(option.code) },
                            label = { Text(formatAmount(option.amount)) }
                        )
                    }
                }
            }
            // weight(1f) lets the keypad take the height left over after the other children.
            NumberKeypad(
                modifier = Modifier.fillMaxWidth().weight(1f),
                enabled = true,
                onNumberClick = callback.onChangeInput,
                onDeleteClick = callback.onClickBackSpace
            )
            // Sends the amount held in state at the moment of the click.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(Res.string.buttonConfirm),
                onClick = { callback.onEnterAmount(state.cashInAmount) }
            )
        }
    }
}
