/*
 * A static read of Build.BRAND; the private constructor keeps the class from being instantiated.
 */
package app.device;

import android.os.Build;

/** The device's brand, as the report's device params name it. */
public final class BrandInfo {
    private BrandInfo() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
