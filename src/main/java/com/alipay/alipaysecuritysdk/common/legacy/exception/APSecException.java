/*
 * Checked exception carrying an integer error code and a message; getMessage joins them as
 * "[code]message", so code 309 with message "busy" reads "[309]busy".
 */
package com.alipay.alipaysecuritysdk.common.legacy.exception;

public class APSecException extends Exception {
    private int mErrorCode;
    private String mErrorMessage;

    /**
     * Passes no message to Throwable, and the message field stays empty, so getMessage shows only
     * "[code]".
     */
    public APSecException(int errorCode) {
        this.mErrorCode = 0;
        this.mErrorMessage = "";
        this.mErrorCode = errorCode;
    }

    /**
     * The code stays 0 here, so getMessage prints "[0]" before the text.
     */
    public APSecException(String errorMessage) {
        super(errorMessage);
        this.mErrorCode = 0;
        this.mErrorMessage = errorMessage;
    }

    public APSecException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.mErrorCode = 0;
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
    }

    public APSecException(APSecExceptionEnums aPSecExceptionEnums) {
        this.mErrorCode = 0;
        this.mErrorMessage = "";
        this.mErrorCode = aPSecExceptionEnums.getErrorCode();
        this.mErrorMessage = aPSecExceptionEnums.getErrorMsg();
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorMessage() {
        return this.mErrorMessage;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return "[" + this.mErrorCode + "]" + this.mErrorMessage;
    }
}
