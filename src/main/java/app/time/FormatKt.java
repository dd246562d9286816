package app.time;

import java.io.IOException;

import kotlinx.datetime.format.m_2;

public abstract class FormatKt {

    /**
     * Delegates to FormatSupport; an IOException from formatting passes through to the caller.
     */
    public static final String formatTime(PaymentGenerateQrUiState paymentGenerateQrUiState, m_2 parser) throws IOException {
        return FormatSupport.formatTime(paymentGenerateQrUiState, parser);
    }

    public static final m_2 defaultFormat() {
        return FormatSupport.defaultFormat();
    }

}
