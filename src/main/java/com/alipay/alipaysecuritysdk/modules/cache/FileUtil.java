/*
 * File.length also returns 0 for an empty file, so 0 alone doesn't show whether the file exists.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import java.io.File;

/**
 * File helpers of the security SDK.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The file's length in bytes, 0 when it doesn't exist. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
