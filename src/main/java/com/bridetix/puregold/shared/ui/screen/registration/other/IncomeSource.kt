package com.bridetix.puregold.shared.ui.screen.registration.other

/**
 * Being sealed, a when over these four objects must be exhaustive, so adding a source forces every
 * such when to change.
 */
sealed class IncomeSource(val label: String) {
    data object Employed : IncomeSource("Employed")
    data object SelfEmployed : IncomeSource("Self-Employed")
    data object Pension : IncomeSource("Pension")
    data object Finance : IncomeSource("Finance")
}
