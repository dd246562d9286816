/*
 * Static readers of device values, each independent of the others: system counters, the sticky
 * battery broadcast, /proc/meminfo, StatFs on data and external storage, and global settings.
 * Readers that would need runtime permissions return "", and the size readers return 0 on failure,
 * so the report always gets a value. The singleton holds no state.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * The device's hardware values that the device report carries.
 */
public final class HardwareInfo {
    private static final HardwareInfo INSTANCE = new HardwareInfo();

    private HardwareInfo() {
    }

    public static HardwareInfo getInstance() {
        return INSTANCE;
    }

    /** Needs location permission on current Android: "" here. */
    public static String getWifiBssid() {
        return "";
    }

    /** Needs the phone permission: "" here. */
    public static String getIccid() {
        return "";
    }

    public static long getSystemBootTimeLength() {
        // Milliseconds since boot, deep sleep included.
        return SystemClock.elapsedRealtime();
    }

    /** "level:status" from the last battery broadcast, "" when none. */
    public static String getBatteryInfo(Context context) {
        // A null receiver registers nothing; the call just returns the sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        // Example: level 80 and status 2 give "80:2", and -1 marks a missing extra.
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) + ":" + battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }

    public static long getRamSize() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // MemTotal is given in kB: "MemTotal:  3901234 kB" strips to 3901234, and
                    // times 1024 that is 3994863616 bytes.
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    public static long getRomSize() {
        return size(Environment.getDataDirectory());
    }

    public static long getSdcardSize() {
        return size(Environment.getExternalStorageDirectory());
    }

    private static long size(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            // Total capacity in bytes (block count times block size), not free space; a failing
            // StatFs gives 0.
            return stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAirplaneMode(Context context) {
        // Reads "1" when airplane mode is on, and "0" when it is off or unset.
        return String.valueOf(Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
    }

    public static int getZenMode(Context context) {
        // The raw zen_mode value, 0 when the setting is absent.
        return Settings.Global.getInt(context.getContentResolver(), "zen_mode", 0);
    }

    /** The values above that don't change between reports, as one text. */
    public static String getSummary() {
        // Example: "3994863616|53687091200|53687091200"; any part that failed reads 0.
        return getRamSize() + "|" + getRomSize() + "|" + getSdcardSize();
    }
}
