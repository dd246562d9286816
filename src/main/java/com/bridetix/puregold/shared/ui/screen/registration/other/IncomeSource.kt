/*
 * Closed set of four income sources, each a singleton holding only its display label;
 * OtherInfoCallback.onSelectIncomeSource receives these objects.
 */
package com.bridetix.puregold.shared.ui.screen.registration.other

sealed class IncomeSource(val label: String) {
    data object IncomeSourceEmployed : IncomeSource("Employed")
    data object IncomeSourceSelfEmployed : IncomeSource("Self-Employed")
    data object IncomeSourcePension : IncomeSource("Pension")
    data object IncomeSourceFinance : IncomeSource("Finance")
}
