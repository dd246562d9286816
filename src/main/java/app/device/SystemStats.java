/*
 * Static reads of this runtime's heap figures and of the device's battery capacity.
 */
package app.device;

import android.content.Context;
import android.os.BatteryManager;

/** Memory of this process's runtime, in bytes, and the battery level in percent. */
public final class SystemStats {
    private SystemStats() {
    }

    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    public static long getAvailableMemory() {
        // freeMemory counts the unused bytes inside the heap already allocated, which is part of
        // what getTotalMemory returns.
        return Runtime.getRuntime().freeMemory();
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // -1 marks a missing BatteryManager service.
        return manager == null ? -1 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
