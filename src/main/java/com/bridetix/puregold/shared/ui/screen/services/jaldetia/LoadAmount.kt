/*
 * Closed set of fixed load denominations, each pairing a peso display label with its numeric
 * amount.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

/**
 * Label and amount are given separately, so a new entry must keep them matching by hand.
 */
sealed class LoadAmount(val label: String, val amount: Double) {
    data object Load100000 : LoadAmount("₱100,000", 100000.0)
    data object Load50000 : LoadAmount("₱50,000", 50000.0)
    data object Load20000 : LoadAmount("₱20,000", 20000.0)
    data object Load10000 : LoadAmount("₱10,000", 10000.0)
    data object Load5000 : LoadAmount("₱5,000", 5000.0)
    data object Load3000 : LoadAmount("₱3,000", 3000.0)
    data object Load2000 : LoadAmount("₱2,000", 2000.0)
    data object Load1000 : LoadAmount("₱1,000", 1000.0)
    data object Load500 : LoadAmount("₱500", 500.0)
}
