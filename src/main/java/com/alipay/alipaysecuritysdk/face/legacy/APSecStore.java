/*
 * Declares three static secure-store operations that throw UNSUPPORTED_FUNCTION on every call
 * without reading their arguments, so callers get the exception instead of a result.
 */
package com.alipay.alipaysecuritysdk.face.legacy;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.common.legacy.model.SecStoreResult;

public class APSecStore
{
    /**
     * The declared int and SecStoreResult return values are never produced.
     */
    public static int delSafeStore(final String s, final String s2) throws APSecException {
        throw new APSecException(APSecExceptionEnums.UNSUPPORTED_FUNCTION);
    }
    
    public static SecStoreResult getSafeStore(final String s, final String s2) throws APSecException {
        throw new APSecException(APSecExceptionEnums.UNSUPPORTED_FUNCTION);
    }
    
    public static int setSafeStore(final String s, final String s2, final String s3) throws APSecException {
        throw new APSecException(APSecExceptionEnums.UNSUPPORTED_FUNCTION);
    }
}
