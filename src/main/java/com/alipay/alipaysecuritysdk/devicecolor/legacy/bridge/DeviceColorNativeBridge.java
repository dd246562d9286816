/*
 * Loads the native library when the class initializes and declares the native getColorLabel entry;
 * load errors are swallowed, so a missing library surfaces only once the native method is called.
 */
package com.alipay.alipaysecuritysdk.devicecolor.legacy.bridge;

import com.alipay.alipaysecuritysdk.modules.cache.LibraryLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceColorNativeBridge {
    private static AtomicBoolean isLoad = new AtomicBoolean(false);

    static {
        if (!isLoad.get()) {
            try {
                new LibraryLoader();
                LibraryLoader.load();
                isLoad.set(true);
            } catch (Throwable ignored) {
                // A failed load leaves isLoad false.
            }
        }
    }

    public static native String getColorLabel(int type, String reserved, String scene);
}
