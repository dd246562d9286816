/*
 * Decodes only, with Android's DEFAULT flags; malformed input makes Base64.decode throw
 * IllegalArgumentException.
 */
package com.alipay.alipaysecuritysdk.common.legacy.encode;

import android.util.Base64;

/**
 * Base64 decoding of the trusted framework's answers.
 */
public class Base64Encode {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
