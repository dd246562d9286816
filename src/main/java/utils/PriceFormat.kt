package utils

import app.pricing.formatAmount

/** A price as the screens show it, in pesos with two decimals; text that is no number shows as the sign alone. */
fun formatPrice(price: String?): String = "₱${formatAmount(price?.toDoubleOrNull())}"
