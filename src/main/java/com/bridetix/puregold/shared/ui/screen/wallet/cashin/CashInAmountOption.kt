/*
 * Defines the fixed set of cash-in amount choices. Each choice is a singleton holding a string
 * code and a string amount. The view model stores the code as denominationId and copies the amount
 * into the typed input.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.cashin

sealed class CashInAmountOption private constructor(
    val code: String,
    val amount: String,
) {
    /**
     * Code "0" is also the default denominationId, and selecting this option sets the amount to
     * "0", which validateAmount rejects as no amount entered.
     */
    data object CustomAmount : CashInAmountOption(
        code = "0",
        amount = "0",
    )
    data object PHP100 : CashInAmountOption(
        code = "1",
        amount = "100",
    )
    data object PHP200 : CashInAmountOption(
        code = "2",
        amount = "200",
    )
    data object PHP500 : CashInAmountOption(
        code = "3",
        amount = "500",
    )
    data object PHP1000 : CashInAmountOption(
        code = "4",
        amount = "1000",
    )
    data object PHP1500 : CashInAmountOption(
        code = "5",
        amount = "1500",
    )
    data object PHP2500 : CashInAmountOption(
        code = "6",
        amount = "2500",
    )
}
