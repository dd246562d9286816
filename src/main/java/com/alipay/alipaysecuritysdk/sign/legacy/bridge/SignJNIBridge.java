/*
 * Declares three native color-info calls (fetch, init, pre-compute) and loads their native library
 * in a static block. A failed load is swallowed, so it only shows once a native method is called.
 */
package com.alipay.alipaysecuritysdk.sign.legacy.bridge;

import com.alipay.alipaysecuritysdk.modules.cache.LibraryLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class SignJNIBridge {
   private static AtomicBoolean isLoad = new AtomicBoolean(false);

   public static native String getColorInfo(int type, String salt, String signParamsStr, int sndMode);

   public static native String initColorInfo(int type, String mdr);

   public static native String preColorInfo(int type, String cfg);

   static {
      // isLoad becomes true only after load() returns normally. Any Throwable, including linkage
      // errors, leaves it false.
      if (!isLoad.get()) {
         try {
            new LibraryLoader();
            LibraryLoader.load();
            isLoad.set(true);
         } catch (Throwable e) {
         }
      }
   }
}
