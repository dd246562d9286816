package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * Stand-in for the loader of the security SDK's native library, which is a device-side binary
 * that this build doesn't have: load() loads nothing. The native bridges beside it (stubs/app)
 * stand in for the library's functions.
 */
public class LibraryLoader {

    public static void load() {
    }
}
