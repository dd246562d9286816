/*
 * Checked exception that carries an integer error code beside its message; the code is set once at
 * construction.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * A failure inside the trusted engine, with its error code.
 */
public class SteeException extends Exception {
    public final int errorCode;

    public SteeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
