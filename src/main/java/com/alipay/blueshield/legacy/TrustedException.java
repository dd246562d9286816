/*
 * Carries an int error code with a message, which is either given by the caller or derived from
 * the code.
 */
package com.alipay.blueshield.legacy;

import com.alipay.alipaysecuritysdk.common.legacy.exception.ErrorCode;
import com.alipay.edge.legacy.face.EdgeException;

/**
 * A failure of the trusted terminal, with its error code: an EdgeException of the trusted
 * modules.
 */
public class TrustedException extends EdgeException {

    public TrustedException(int errorCode) {
        // The message is ErrorCode's text for this code, so a caller needs only the number.
        super(errorCode, ErrorCode.errorCodeToString(errorCode));
    }

    public TrustedException(int errorCode, String message) {
        super(errorCode, message);
    }
}
