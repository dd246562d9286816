/*
 * Fixed set of six income ranges, each holding only its display label in pesos.
 */
package com.bridetix.puregold.shared.ui.screen.registration.other

sealed class IncomeBracket(val label: String) {
    data object IncomeBracketBelow10k : IncomeBracket("Below ₱10,000")
    /**
     * Neighbouring labels share boundary amounts, so ₱21,000 appears in two ranges.
     */
    data object IncomeBracketFrom10kTo21k : IncomeBracket("₱10,000 - ₱21,000")
    data object IncomeBracketFrom21kTo60k : IncomeBracket("₱21,000 - ₱60,000")
    data object IncomeBracketFrom60kTo83k : IncomeBracket("₱60,000 - ₱83,000")
    data object IncomeBracketFrom83kTo140k : IncomeBracket("₱83,000 - ₱140,000")
    data object IncomeBracketAbove140k : IncomeBracket("Above ₱140,000")
}
