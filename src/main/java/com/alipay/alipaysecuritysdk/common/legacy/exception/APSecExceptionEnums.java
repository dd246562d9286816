/*
 * Each entry pairs an ErrorCode constant with a fixed English message. Both fields are final and
 * set once, so getErrorCode and getErrorMsg always return the declared values; for example,
 * CONTEXT_NULL gives E_INVALID_APP_CONTEXT's code.
 */
package com.alipay.alipaysecuritysdk.common.legacy.exception;

/**
 * The security SDK's own failures, with their codes from ErrorCode.
 */
public enum APSecExceptionEnums {
    /**
     * The message names the precondition: APSecuritySdk.init must have run before a context is
     * available.
     */
    CONTEXT_NULL(ErrorCode.E_INVALID_APP_CONTEXT, "context is null, call APSecuritySdk.init first"),
    BIZTOKEN_NULL(ErrorCode.E_INVALID_ARGUMENT, "bizToken is null"),
    BACKGROUND_RUNNING(ErrorCode.E_BUSY, "app is running in the background"),
    SCENE_RISK_BUILD_RESULT_ERR(ErrorCode.E_SIGN_ERROR, "scene risk result could not be built"),
    UNSUPPORTED_FUNCTION(ErrorCode.E_UNSUPPORT_DEVICE, "function is not supported");

    private final int errorCode;
    private final String errorMsg;

    APSecExceptionEnums(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
