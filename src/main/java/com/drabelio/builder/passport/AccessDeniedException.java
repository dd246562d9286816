package com.drabelio.builder.passport;

import com.drabelio.builder.card.NfcException;

/**
 * The chip refused the access key.
 */
public class AccessDeniedException extends NfcException {
    public AccessDeniedException(String message, Throwable cause) {
        super(message, cause);
    }
}
