package app.time;

import chrono.TimePoint;

/**
 * Thin static forwards to TimeConversions, so behaviour lives there.
 */
public abstract class TimeFormatsKt {
    // Variant that takes a default-argument mask
    public static TimePoint parse$default(PaymentGenerateQrUiState paymentGenerateQrUiState, TransactionsEvent transactionsEvent, ParseOptions options, int i, Object obj) {
        return TimeConversions.parse$default(paymentGenerateQrUiState, transactionsEvent, options, i, obj);
    }

    public static final TimePoint parse(PaymentGenerateQrUiState paymentGenerateQrUiState, TransactionsEvent format, ParseOptions options) {
        return TimeConversions.parse(paymentGenerateQrUiState, format, options);
    }

    public static final PaymentGenerateQrUiState format(TimePoint timePoint, TransactionsEvent format) {
        return TimeConversions.format(timePoint, format);
    }
}
