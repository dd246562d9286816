/*
 * Provides device color labels and handles color updates, delegating to an IDeviceColorModule when
 * one is set and otherwise to the native bridge or a delayed background report. getInstance builds
 * the singleton under a lock, registers it as the registry's color label provider and, if no
 * module is set, runs ModuleInitializer's init. Label reads are gated by a global switch, and
 * TrustedExceptions from them are reported as events and rethrown as APSecException.
 */
package com.alipay.alipaysecuritysdk.devicecolor.legacy.manager;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.devicecolor.legacy.bridge.DeviceColorNativeBridge;
import com.alipay.alipaysecuritysdk.modules.cache.ColorCodeUpdater;
import com.alipay.alipaysecuritysdk.modules.cache.ColorLabelProvider;
import com.alipay.alipaysecuritysdk.modules.cache.CrashManager;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleInitializer;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;
import com.alipay.alipaysecuritysdk.modules.cache.TaskExecutor;
import com.alipay.blueshield.legacy.IDeviceColorModule;
import com.alipay.blueshield.legacy.TrustedException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceColorManager implements ColorLabelProvider {
    private static final String COLOR_KEY = "color";
    private static IDeviceColorModule deviceColorModule = null;
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * constructed instance.
     */
    private static volatile DeviceColorManager mInstance = null;
    private static final int SLEEP_SECTION = 50;

    private DeviceColorManager() {
    }

    public static DeviceColorManager getInstance() {
        if (mInstance == null) {
            synchronized (DeviceColorManager.class) {
                if (mInstance == null) {
                    mInstance = new DeviceColorManager();
                    ModuleRegistry.getInstance().colorLabelProvider = mInstance;
                    ModuleRegistry.getInstance();
                    if (deviceColorModule == null) {
                        ModuleInitializer.getInstance().init();
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * True when every bit of mask is set in the update switch, e.g. a value of "3" closes mask 1;
     * a non-numeric value makes parseInt throw NumberFormatException out to the caller.
     */
    private boolean isSwitchClose(int mask) {
        return (Integer.parseInt(GlobalConfig.getGlobalSwitch("edge_device_color_update_switch")) & mask) == mask;
    }

    private void updateColorLabelDegradation(String type, String colorData) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (isSwitchClose(1)) {
                return;
            }
            // Malformed JSON lands in the JSONException handler, which prints the trace and still
            // logs the end message.
            JSONObject jSONObject = new JSONObject(colorData);
            final String optString = jSONObject.optString(COLOR_KEY, "");
            if (optString == null || optString.length() == 0) {
                return;
            }
            // Static updates wait 20 seconds before reporting, other types 1 second.
            final int delaySeconds = "static".equals(type) ? 20 : 1;
            TaskExecutor.getInstance().execute(new Runnable() { // from class: com.alipay.alipaysecuritysdk.devicecolor.legacy.manager.DeviceColorManager.1
                @Override // java.lang.Runnable
                public final void run() {
                    try {
                        // The wait is split into 50 ms sleeps, e.g. 400 of them for a static
                        // update; an interrupt throws InterruptedException, which is swallowed, so
                        // the report is skipped.
                        for (int remaining = delaySeconds * 1000; remaining > 0; remaining -= SLEEP_SECTION) {
                            Thread.sleep(SLEEP_SECTION);
                        }
                        double startTime = (double) System.currentTimeMillis();
                        int result = ColorCodeUpdater.reportDeviceUpdate(optString);
                        double endTime = (double) System.currentTimeMillis();
                        // Only a nonzero result is reported, with the duration in milliseconds as
                        // a double string, e.g. "12.0".
                        if (result != 0) {
                            String cost = String.valueOf(endTime - startTime);
                            String error = String.valueOf(result);
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("cost", cost);
                            hashMap.put("error", error);
                            EventReporter.report("color_label", "update", type, hashMap);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged once the task is queued rather than when it finishes, with the time this method
        // started.
        SecLogger.logInfo("SEC_SDK-apdid", "device color process end " + currentTimeMillis);
    }

    @Override // com.alipay.alipaysecuritysdk.modules.cache.ColorLabelProvider
    public String getColorLabel(int type, String scene, Map<String, String> map) throws APSecException {
        try {
            // With the low bit of the main color switch clear, an empty label is returned and
            // neither the module nor native code is called.
            if (1 != (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_color_switch", 1) & 1)) {
                return "";
            }
            CrashManager.getInstance();
            // markEnd is reached only when the call returns normally; a TrustedException skips it.
            CrashManager.markStart("d785d8");
            String colorLabel = deviceColorModule != null ? deviceColorModule.getColorLabel(type, null, scene, map) : DeviceColorNativeBridge.getColorLabel(type, null, scene);
            CrashManager.getInstance();
            CrashManager.markEnd("d785d8");
            return colorLabel;
        } catch (TrustedException e) {
            String errorCode = String.valueOf(e.getErrorCode());
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("error", errorCode);
            // The caller's entries are added after "error", so a caller key named error replaces
            // the code.
            if (map != null && !map.isEmpty()) {
                hashMap.putAll(map);
            }
            EventReporter.report("color_label", "interface", StringUtil.normalize(scene), hashMap);
            throw new APSecException(e.getErrorCode(), e.getErrorMessage());
        }
    }

    @Override // com.alipay.alipaysecuritysdk.modules.cache.ColorLabelProvider
    public void updateColorLabel(String type, String colorData) {
        // Reading the field once keeps the null check and the call on the same value.
        IDeviceColorModule iDeviceColorModule = deviceColorModule;
        if (iDeviceColorModule != null) {
            iDeviceColorModule.updateColorLabel(type, colorData);
        } else {
            updateColorLabelDegradation(type, colorData);
        }
    }
}
