package com.drabelio.builder.card;

/**
 * A failed exchange with the chip.
 */
public class NfcException extends Exception {
    public NfcException(String message, Throwable cause) {
        super(message, cause);
    }
}
