/*
 * Keeps device configuration current. refreshConfigDataFromRpc checks, unless forced, how long ago
 * the last update was, then builds a request from device data, crash data and the token, and hands
 * the network call to TaskExecutor. The reply's config text goes to ConfigJNIBridge, and its other
 * named parts are each passed on in their own task. refreshConfigData parses a stored JSON
 * document and pushes its values into the ConfigService. Both paths share the static
 * currentConfigTimestamp, which gates the next RPC refresh, and the listener list, which is
 * emptied each time it is notified.
 */
package com.alipay.alipaysecuritysdk.common.legacy.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.api.legacy.service.ConfigService;
import com.alipay.alipaysecuritysdk.api.legacy.service.RPCService;
import com.alipay.alipaysecuritysdk.api.legacy.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.modules.cache.CrashManager;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.ContextHolder;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;
import com.alipay.alipaysecuritysdk.modules.cache.TaskExecutor;
import com.alipay.alipaysecuritysdk.modules.cache.ConfigUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {
    private static ConfigManager INSTANCE;
    /**
     * Time of the last config update, set from the stored timestamp in refreshConfigData or to
     * System.currentTimeMillis() when an RPC reply carries config.
     */
    private static long currentConfigTimestamp;
    /**
     * notifyConfigUpdated calls each listener once and then empties this list, so a listener must
     * register again to hear about later updates.
     */
    private List<ConfigUpdateListener> listeners = new ArrayList();
    private static String CONFIG_DATA_VALUE_KEY = "device_config_value";
    private static String CONFIG_DATA_TIMESTAMP_KEY = "device_config_timestamp";

    /**
     * The null check is repeated inside the class lock so two threads that both see null create
     * only one instance.
     */
    public static ConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    public static void initConfigData(Context context) {
        SecLogger.log("SEC_SDK-config", "initConfigData IN");
        // The context argument is not used; the native side receives the one held by
        // ContextHolder.
        ConfigJNIBridge.initConfigData(ContextHolder.getContext());
    }

    public void addConfigUpdatedListener(ConfigUpdateListener configUpdateListener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        // Additions lock on the list itself, the same lock notifyConfigUpdated holds while it
        // iterates and clears.
        synchronized (this.listeners) {
            this.listeners.add(configUpdateListener);
        }
    }

    public static void notifyConfigUpdated() {
        if (getInstance().listeners != null) {
            synchronized (getInstance().listeners) {
                for (ConfigUpdateListener configUpdateListener : getInstance().listeners) {
                    configUpdateListener.onConigUpdated();
                }
                getInstance().listeners.clear();
            }
        }
    }

    /**
     * Expects a JSON object whose value key holds a JSON string and whose timestamp key holds a
     * number, for example {"device_config_value":"{\"k\":\"v\"}","device_config_timestamp":1000};
     * the inner object becomes the map passed to ConfigService with source "rpc".
     */
    public static void refreshConfigData(String str) {
        JSONObject parseObject;
        SecLogger.log("SEC_SDK-config", "refreshConfigData IN");
        ConfigService configService = (ConfigService) ServiceManager.getService("", ServiceManager.TYPE_SERVICE_CONFIG);
        JSONObject parseObject3 = JSON.parseObject(str);
        if (configService != null && parseObject3 != null) {
            String string = parseObject3.getString(CONFIG_DATA_VALUE_KEY);
            // A blank or missing value returns early, leaving the timestamp unchanged and the
            // listeners not notified.
            if (string == null || StringUtil.isBlank(string)) {
                SecLogger.log("SEC_SDK-config", "decryptConfigData is empty : " + string);
                return;
            }
            parseObject = JSON.parseObject(string);
            if (parseObject == null) {
                SecLogger.log("SEC_SDK-config", "parse decryptConfigData failed : " + string);
                return;
            }
            // The timestamp is stored before the service is refreshed and the listeners are told,
            // so a listener already sees the new value.
            currentConfigTimestamp = parseObject3.getLong(CONFIG_DATA_TIMESTAMP_KEY);
            configService.refreshConfig(parseObject.toJavaObject(Map.class), "rpc");
            notifyConfigUpdated();
            return;
        }
        // Reached when no ConfigService is registered or str does not parse to a JSON object.
        SecLogger.log("SEC_SDK-config", "storeConfigDataJson parse failed : " + str);
    }

    /**
     * The method modifier and the block both lock ConfigManager.class, so request building and
     * scheduling are serialized, but the network call runs later on TaskExecutor outside this
     * lock. z forces a refresh whatever the age of the current config.
     */
    public static synchronized void refreshConfigDataFromRpc(final Context context, final String str, boolean z) {
        synchronized (ConfigManager.class) {
            SecLogger.log("SEC_SDK-config", "refreshConfigDataFromRpc IN: " + z);
            // The switch must hold an integer string in milliseconds; values below 300000 (five
            // minutes) are raised to it, so a setting of 60000 still waits 300000.
            int parseInt = Integer.parseInt(GlobalConfig.getGlobalSwitch("rpc_config_timeout"));
            if (parseInt < 300000) {
                parseInt = 300000;
            }
            // Example: with the timeout at 300000 and the last update 200000 ms ago, a call with z
            // false goes to the log below and sends nothing.
            if (z || System.currentTimeMillis() - currentConfigTimestamp >= parseInt) {
                final DeviceConfigRequest deviceConfigRequest = new DeviceConfigRequest();
                Map<String, String> simpleDeviceInfo = ModuleRegistry.getInstance().apdidApi.getSimpleDeviceInfo(context);
                // AE1 from the device info is used as the os when present and not blank, otherwise
                // "android".
                deviceConfigRequest.os = (simpleDeviceInfo == null || StringUtil.isBlank(simpleDeviceInfo.get("AE1"))) ? "android" : simpleDeviceInfo.get("AE1");
                String str2 = null;
                try {
                    // On APSecException apdid stays unset and str2 stays null, so no TOKEN entry
                    // is added below.
                    str2 = ModuleRegistry.getInstance().apdidApi.getTokenResultFromCache(str).apdidToken;
                    deviceConfigRequest.apdid = str2;
                } catch (APSecException e) {
                    e.printStackTrace();
                }
                if (deviceConfigRequest.deviceDataMap == null) {
                    deviceConfigRequest.deviceDataMap = new HashMap();
                }
                // The device info map may be null, as the os line above allows; it is then
                // left out of the request.
                if (simpleDeviceInfo != null) {
                    deviceConfigRequest.deviceDataMap.putAll(simpleDeviceInfo);
                }
                Map<String, String> map = deviceConfigRequest.deviceDataMap;
                CrashManager.getInstance();
                // Crash data is read when the request is built; it is cleared only later, after
                // the native side accepts the returned config.
                map.put("CRASH", CrashManager.getCrashData());
                // the local resource data is always sent as an empty JSON object
                org.json.JSONObject resourceJson = new org.json.JSONObject();
                ModuleRegistry.getInstance();
                String resourceData = resourceJson.toString();
                SecLogger.log("SEC_SDK-config", "local resourceData is: " + resourceData);
                deviceConfigRequest.deviceDataMap.put("edgeResourceData", resourceData);
                if (!TextUtils.isEmpty(str2)) {
                    deviceConfigRequest.deviceDataMap.put("TOKEN", str2);
                }
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public final void run() {
                        DeviceConfigResult requestConfigData = ConfigManager.requestConfigData(context, str, deviceConfigRequest);
                        // A null result, which requestConfigData returns on any exception, still
                        // notifies the listeners; a result with null resultData notifies no one.
                        if (requestConfigData == null) {
                            ConfigManager.notifyConfigUpdated();
                        }
                        if (requestConfigData != null && requestConfigData.resultData != null) {
                            SecLogger.log("SEC_SDK-config", "requestConfigData ret is: " + requestConfigData.resultData);
                            // The config text comes from "config", or from "configData" when that
                            // is blank.
                            String str3 = requestConfigData.resultData.get("config");
                            if (StringUtil.isBlank(str3)) {
                                str3 = requestConfigData.resultData.get("configData");
                            }
                            SecLogger.log("SEC_SDK-config", "config: " + str3);
                            // The config, dynamic, vmCollectConfig and edgeResourceData parts are
                            // each handed to TaskExecutor as a separate task, and only when that
                            // part is not blank.
                            if (!StringUtil.isBlank(str3)) {
                                final String str4 = str3;
                                TaskExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // The timestamp is set before the native call, so even a
                                        // non-zero result counts as a recent update for the next
                                        // refresh that is not forced.
                                        ConfigManager.currentConfigTimestamp = System.currentTimeMillis();
                                        int refreshConfigData = ConfigJNIBridge.refreshConfigData(str4);
                                        if (refreshConfigData != 0) {
                                            SecLogger.log("SEC_SDK-config", "refreshConfigData error " + refreshConfigData);
                                            return;
                                        }
                                        // Crash data is cleared only after a native result of 0,
                                        // and only when there is some.
                                        CrashManager.getInstance();
                                        if (!StringUtil.isBlank(CrashManager.getCrashData())) {
                                            CrashManager.getInstance();
                                            CrashManager.clearCrashData();
                                        }
                                    }
                                });
                            }
                            String str5 = requestConfigData.resultData.get("dynamic");
                            SecLogger.log("SEC_SDK-config", "dynamic: " + str5);
                            if (!StringUtil.isBlank(str5)) {
                                // The dynamic payload is processed together with the same str the
                                // request was made for.
                                final String str6 = str;
                                final String str7 = str5;
                                TaskExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public final void run() {
                                        ModuleRegistry.getInstance().dynamicService.processDynamic(str6, str7);
                                    }
                                });
                            }
                            String str8 = requestConfigData.resultData.get("vmCollectConfig");
                            SecLogger.log("SEC_SDK-config", "vmCollectConfig: " + str8);
                            if (!StringUtil.isBlank(str8)) {
                                final Context context2 = context;
                                final String str9 = str8;
                                TaskExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public final void run() {
                                        ModuleRegistry.getInstance().apdidApi.updateCollecterCode(context2, str9);
                                    }
                                });
                            }
                            String str10 = requestConfigData.resultData.get("edgeResourceData");
                            SecLogger.log("SEC_SDK-config", "edgeResourceData: " + str10);
                            if (!StringUtil.isBlank(str10)) {
                                final String str11 = str10;
                                TaskExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public final void run() {
                                        try {
                                            // only parsed; the result is not stored
                                            ModuleRegistry.getInstance();
                                            new org.json.JSONObject(str11);
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                return;
            }
            // Reached when z is false and the timeout has not yet passed since
            // currentConfigTimestamp.
            SecLogger.log("SEC_SDK-config", "current config is updated");
        }
    }

    /**
     * Looks up the configuration and RPC service for str, initialises the service with that
     * configuration's gateway and headers, then sends the request.
     */
    private static DeviceConfigResult requestConfigData(Context context, String str, DeviceConfigRequest deviceConfigRequest) {
        try {
            Configuration configuration = GlobalConfig.getConfiguration(str);
            RPCService rPCService = (RPCService) ServiceManager.getService(str, ServiceManager.TYPE_SERVICE_RPC);
            rPCService.initConfigReportService(context, configuration.gateway, configuration.headers);
            return rPCService.updateConfigData(deviceConfigRequest);
        } catch (Exception e) {
            // Any exception, including one from a missing service or configuration, is logged and
            // becomes null, which the caller treats as a failed request.
            SecLogger.log("SEC_SDK-config", "send config data error", e);
            return null;
        }
    }
}
