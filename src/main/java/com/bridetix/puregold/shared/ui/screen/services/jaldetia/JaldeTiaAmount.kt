/*
 * Fixed set of top-up denominations, each pairing a display label with its numeric amount, so
 * callers can match exhaustively on the sealed subtypes.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

sealed class JaldeTiaAmount(val label: String, val amount: Double) {

    data object Regular200 : JaldeTiaAmount(label = "₱200", amount = 200.0)

    data object Regular300 : JaldeTiaAmount(label = "₱300", amount = 300.0)

    data object Regular350 : JaldeTiaAmount(label = "₱350", amount = 350.0)

    data object Regular450 : JaldeTiaAmount(label = "₱450", amount = 450.0)

    data object Regular600 : JaldeTiaAmount(label = "₱600", amount = 600.0)

    /**
     * The label has a thousands separator but the amount does not.
     */
    data object Regular1000 : JaldeTiaAmount(label = "₱1,000", amount = 1000.0)
}
