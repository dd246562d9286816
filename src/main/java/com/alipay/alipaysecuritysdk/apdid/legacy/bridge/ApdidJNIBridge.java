/*
 * Gives Java code access to the native library's routines and turns a string key into a call to
 * one of the private native getters. The static initializer loads the library when the class first
 * initializes. getNativeProp then runs two switches. The first maps the key to an index from 0 to
 * 5, and the second dispatches on that index. Every result comes back as a String, and an unknown
 * key or any Throwable yields "".
 */
package com.alipay.alipaysecuritysdk.apdid.legacy.bridge;

import android.content.Context;

import com.alipay.alipaysecuritysdk.apdid.legacy.attack.x.ScanAttack;
import com.alipay.alipaysecuritysdk.modules.cache.LibraryLoader;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;

public class ApdidJNIBridge {

    // Makes the native library available before any native method is called.
    static {
        try {
            new LibraryLoader();
            LibraryLoader.load();
        } catch (Throwable e) {
        }
    }

    public static native String initCollect(Context context);

    public static native String getCollectInfo(int flag);

    public static native void updateCollectCode(Context context, String collectInfo);

    public static native String getCrashInfo();

    public static native boolean isCrashBefore();

    public static native String decryptConfig(String configEncrypted);

    private static native String getDynData(Context context, int index);

    private static native boolean getAE20();

    private static native String getAA13(Context context);

    private static native String getAD102(String configEncrypted, int index);

    private static native String[] getAD104(Context context, int mode, int operation, int group, int index, int item, String appList);

    private static native String getAD108(String configEncrypted, int index);

    /**
     * For an unknown key, i stays -1 and both defaults leave valueStr as "". For example, key
     * "AE20" gives i = 1, and the boolean appended to "" becomes "true" or "false".
     */
    public static String getNativeProp(Context context, String key, String input) {
        String valueStr = "";
        try {
            int i = -1;
            switch (key) {
                case "AD102":
                    i = 2;
                    break;
                case "AA13":
                    i = 0;
                    break;
                case "AD111":
                    i = 5;
                    break;
                case "AD108":
                    i = 4;
                    break;
                case "AE20":
                    i = 1;
                    break;
                case "AD104":
                    i = 3;
                    break;
                default:
                    break;
            }
            // The index chosen above selects the native call. Input is used only for AD104 and
            // AD108; the other keys ignore it.
            switch (i) {
                case 0:
                    valueStr = getAA13(context);
                    break;
                case 1:
                    valueStr += getAE20();
                    break;
                case 2:
                    valueStr = getAD102("", 0);
                    break;
                case 3:
                    int uid = android.os.Process.myUid();
                    // Passes this process's uid in the operation slot and input as the app list.
                    // The value is taken only when the array has exactly two entries, and only a
                    // non-empty second entry is kept. Anything else leaves "".
                    String[] list = getAD104(context, ScanAttack.MODE_DETAIL, uid, ScanAttack.CHECK_ALL, 0, 5, input);
                    if(list != null && list.length == 2)
                    {
                        String name = list[0];
                        String path = list[1];
                        if (StringUtil.isNotEmpty(path)) {
                            valueStr = path;
                        }
                    }
                    break;
                case 4:
                    valueStr = getAD108(input, 0);
                    break;
                case 5:
                    valueStr = getDynData(context, 145);
                    break;
                default:
                    break;
            }

            return valueStr;
        } catch (Throwable e) {
            SecLogger.logThrowable("SEC_SDK-apdid", e.getMessage(), e);
            return "";
        }
    }
}
