/*
 * Resolves named global switches by first asking the config service registered with ServiceManager
 * and, when that yields nothing, falling back to defaults kept in ConfigStore under the "switch"
 * group, which the static block seeds when the class loads. Typed readers turn the resolved string
 * into a boolean, an int, a JSON object or one typed field of a JSON value, returning the caller's
 * default when the key is empty, the value is missing or parsing fails. A separate lazily built
 * map holds Configuration objects per name, where an empty name means "public" and a "public"
 * entry is created on first use.
 */
package com.alipay.alipaysecuritysdk.common.legacy.config;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.api.legacy.service.ConfigService;
import com.alipay.alipaysecuritysdk.api.legacy.service.ServiceManager;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.ConfigStore;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GlobalConfig {

    /**
     * Holds one Configuration per name. It is created by initConfigurationMap, which the static
     * block and every accessor call before touching it.
     */
    private static Map<String, Configuration> configurationMap;

    static {
        // Seeds fallback strings that apply only when the config service returns an empty value
        // for a key, because every reader asks the service first. Several defaults are JSON text
        // meant for the JSON readers below.
        initConfigurationMap();
        ConfigStore.put("switch", "secStoreDegradeSwitch", "1");
        ConfigStore.put("switch", "secStoreRecallSwitch", "0");
        ConfigStore.put("switch", "secStoreLocalInfoSwitch", "1");
        ConfigStore.put("switch", "TDynamicDetectSwitch", "0");
        ConfigStore.put("switch", "scp_framework_options_switch", "{\"main\":0}");
        ConfigStore.put("switch", "edge_scp_framework_init", "0");
        ConfigStore.put("switch", "edge_scp_framework_multi_worker", "1");
        ConfigStore.put("switch", "edge_scp_framework_timer", "1");
        ConfigStore.put("switch", "mm_fatal_switch", "0");
        ConfigStore.put("switch", "mm_fatal_inline_hook_switch", "0");
        ConfigStore.put("switch", "edge_device_color_update_switch", "0");
        ConfigStore.put("switch", "edge_device_color_code", "");
        ConfigStore.put("switch", "edge_detect_use_dvm", "1");
        ConfigStore.put("switch", "edge_device_color_native", "0");
        ConfigStore.put("switch", "edge_device_color_degrade", "0");
        ConfigStore.put("switch", "sync_config_switch", "1");
        ConfigStore.put("switch", "repack_switch", "1");
        ConfigStore.put("switch", "rpc_config_timeout", "3600000");
        ConfigStore.put("switch", "device_info_collect_config", "{\"m_ft\":[]}");
        ConfigStore.put("switch", "edge_device_info_cache_threshold", "600000");
        ConfigStore.put("switch", "edge_resource_manager_switch", "{\"main\":1000,\"pull\":{\"edgex\":[\"behavior\",\"strategy\",\"material\",\"event\"]}}");
        ConfigStore.put("switch", "edge_resource_manager_gray_switch", "");
        ConfigStore.put("switch", "edge_event_detect_switch", "{}");
        ConfigStore.put("switch", "edge_event_detect_control_switch", "{}");
        ConfigStore.put("switch", "edge_event_detect_full_monitor_config", "{\"17\":\"100\", \"18\":\"100\"}");
        ConfigStore.put("switch", "edge_tads_upload_tscenterdata", "1");
        ConfigStore.put("switch", "edge_tads_log_config", "{\"hit\":100, \"nohit\":1}");
        ConfigStore.put("switch", "edge_vlc_multi_key_switch", "1");
        ConfigStore.put("switch", "edge_vlc_op_distinct_call", "1");
        ConfigStore.put("switch", "edge_auto_lua_switch", "1");
        ConfigStore.put("switch", "edge_lua_uplog", "1");
        ConfigStore.put("switch", "edge_lua_collect_atomic_data", "0");
        ConfigStore.put("switch", "edge_lua_native_switch", "1");
        ConfigStore.put("switch", "edge_screen_capture_config", "1");
        ConfigStore.put("switch", "edge_call_forward_switch_on", "1");
        ConfigStore.put("switch", "scp_async_init_switch", "{\"uss\":1,\"bsd\":{\"async\":5000,\"uss\":1}}");
        ConfigStore.put("switch", "edge_buleshield_si_pkg_hash", "1");
        ConfigStore.put("switch", "edge_buleshield_si_pkg_name", "1");
        ConfigStore.put("switch", "edge_buleshield_sign_switch", "0");
        ConfigStore.put("switch", "edge_buleshield_sign_degrade", "0");
        ConfigStore.put("switch", "apdid_do_first_swich", "1");
        ConfigStore.put("switch", "edge_tiny_cloud_interceptor_disable", "0");
        ConfigStore.put("switch", "edge_tiny_cloud_function_disable", "0");
        ConfigStore.put("switch", "edge_djy_dynamic_detecting_controller_switch", "{\"open\":\"1\",\"defaultExpire\":\"60\",\"concurrencyNum\":\"3\"}");
        ConfigStore.put("switch", "mraas_apsec_main_apdid_switch", "7");
        ConfigStore.put("switch", "mraas_apsec_main_color_switch", "1");
        ConfigStore.put("switch", "mraas_apsec_main_sign_switch", "7");
        ConfigStore.put("switch", "mraas_apsec_main_flow_switch", "7");
    }

    /**
     * Returns the service value for the key, or the ConfigStore default when there is no service
     * or it returns empty. An empty key yields "". Unlike the other readers, this one asks for the
     * service registered under "public". The two currentTimeMillis results are discarded and do
     * not affect the value.
     */
    public static String getGlobalSwitch(String str) {
        System.currentTimeMillis();
        ConfigService configService = (ConfigService) ServiceManager.getService("public", ServiceManager.TYPE_SERVICE_CONFIG);
        String config = "";
        if (StringUtil.isNotEmpty(str)) {
            if (configService != null) {
                config = configService.getConfig(str);
            }
            if (StringUtil.isEmpty(config)) {
                config = ConfigStore.get("switch", str);
            }
        }
        System.currentTimeMillis();
        return config;
    }

    /**
     * Reads one field of a JSON-valued switch, in the type of the default t. For example, with
     * edge_djy_dynamic_detecting_controller_switch at its seeded value, a call for field "open"
     * with default 0 finds "open":"1" and returns 1 through getInteger. It returns t when the
     * value is empty, lacks the field, throws while parsing or converting, or when t is null or of
     * another type such as String.
     */
    public static <T> T getGlobalSwitch(String str, String str2, T t) {
        String str3 = "";
        ConfigService configService = (ConfigService) ServiceManager.getService(str3, ServiceManager.TYPE_SERVICE_CONFIG);
        if (StringUtil.isNotEmpty(str)) {
            if (configService != null) {
                str3 = configService.getConfig(str);
            }
            if (StringUtil.isEmpty(str3)) {
                str3 = ConfigStore.get("switch", str);
            }
        }
        // Re-reads ConfigStore when the lookup above left the value empty. For an empty key this
        // is the only lookup made.
        String configValue = StringUtil.isEmpty(str3) ? ConfigStore.get("switch", str) : str3;
        try {
            JSONObject parseObject = JSON.parseObject(configValue);
            if (parseObject == null) {
                return t;
            }
            if (!parseObject.containsKey(str2)) {
                return t;
            }
            // The type of the default value selects how the entry is read
            if (t instanceof Boolean) {
                return (T) parseObject.getBoolean(str2);
            }
            if (t instanceof Integer) {
                return (T) parseObject.getInteger(str2);
            }
            if (t instanceof Double) {
                return (T) parseObject.getDouble(str2);
            }
            // A List default makes the field be re-parsed as a JSON array of String, whatever
            // element type the caller's list declares.
            if (t instanceof List) {
                return (T) JSON.parseArray(parseObject.getString(str2), String.class);
            }
            if (t instanceof JSONObject) {
                return (T) parseObject.getJSONObject(str2);
            }
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * Does the same service-then-ConfigStore lookup but returns the raw string, for
     * getGlobalSwitchBoolean. An empty key returns "" without reading ConfigStore.
     */
    private static String getConfigValue(String str) {
        String str2 = "";
        ConfigService configService = (ConfigService) ServiceManager.getService(str2, ServiceManager.TYPE_SERVICE_CONFIG);
        if (StringUtil.isNotEmpty(str)) {
            if (configService != null) {
                str2 = configService.getConfig(str);
            }
            if (StringUtil.isEmpty(str2)) {
                return ConfigStore.get("switch", str);
            }
        }
        return str2;
    }

    /**
     * Returns the Configuration for the name, using "public" when the name is empty. An unknown
     * name is logged and returns null, so callers must handle null.
     */
    public static Configuration getConfiguration(String str) {
        initConfigurationMap();
        if (StringUtil.isEmpty(str)) {
            str = "public";
        }
        Configuration configuration = configurationMap.get(str);
        if (configuration == null) {
            SecLogger.log("SEC_SDK-apdid", str + ", configuration is null");
        }
        return configuration;
    }

    /**
     * Only the exact strings "1" and "true" turn the switch on. Any other value, including "0" or
     * "false", returns z rather than false, so with z = true a stored "0" still yields true.
     */
    public static boolean getGlobalSwitchBoolean(String str, boolean z) {
        if (!StringUtil.isEmpty(str)) {
            String configValue = getConfigValue(str);
            if ("1".equals(configValue) || "true".equals(configValue)) {
                return true;
            }
        }
        return z;
    }

    /**
     * Resolves the key like the other readers, then lets StringUtil.toInt convert the string,
     * passing i as its fallback. For example, edge_device_info_cache_threshold is read from its
     * seeded string unless the service overrides it.
     */
    public static int getGlobalSwitchInt(String str, int i) {
        int i2 = i;
        if (StringUtil.isEmpty(str)) {
            return i2;
        }
        String str2 = "";
        ConfigService configService = (ConfigService) ServiceManager.getService(str2, ServiceManager.TYPE_SERVICE_CONFIG);
        if (StringUtil.isNotEmpty(str)) {
            if (configService != null) {
                str2 = configService.getConfig(str);
            }
            if (StringUtil.isEmpty(str2)) {
                str2 = ConfigStore.get("switch", str);
            }
        }
        // Logs each key and its resolved value at debug level before converting.
        Log.d("CRL", "111111111111 key+" + str + "+ value" + str2);
        return StringUtil.toInt(str2, i2);
    }

    /**
     * Parses the resolved value as a JSON object. The fallback text str2 is parsed instead when
     * the key is empty or the resolved value throws while parsing. If str2 itself fails to parse,
     * the exception leaves this method from the catch block.
     */
    public static JSONObject getGlobalSwitchJson(String str, String str2) {
        String str3 = str2;
        if (StringUtil.isEmpty(str)) {
            return JSON.parseObject(str3);
        }
        String str4 = "";
        ConfigService configService = (ConfigService) ServiceManager.getService(str4, ServiceManager.TYPE_SERVICE_CONFIG);
        if (StringUtil.isNotEmpty(str)) {
            if (configService != null) {
                str4 = configService.getConfig(str);
            }
            if (StringUtil.isEmpty(str4)) {
                str4 = ConfigStore.get("switch", str);
            }
        }
        try {
            return JSON.parseObject(str4);
        } catch (Exception e) {
            return JSON.parseObject(str3);
        }
    }

    /**
     * Builds the map only while it is null, so later calls keep every entry stored through
     * setConfiguration.
     */
    private static void initConfigurationMap() {
        if (configurationMap == null) {
            // The double-brace form is an anonymous HashMap subclass whose instance initializer
            // inserts the "public" default from Configuration.getConfiguration.
            configurationMap = new HashMap<String, Configuration>() {
                {
                    put("public", Configuration.getConfiguration(Locale.China, 0));
                }
            };
        }
    }

    /**
     * Stores or replaces the entry for the name, mapping an empty name to "public". Storing null
     * makes getConfiguration report the name as missing.
     */
    public static void setConfiguration(String str, Configuration configuration) {
        initConfigurationMap();
        if (StringUtil.isEmpty(str)) {
            str = "public";
        }
        configurationMap.put(str, configuration);
    }

    /**
     * Looks up the entry as getConfiguration does and logs a missing one. For a present entry, the
     * string made from its locale is discarded, so the method has no other visible effect.
     */
    public static void showConfiguration(String str) {
        initConfigurationMap();
        if (StringUtil.isEmpty(str)) {
            str = "public";
        }
        Configuration configuration = configurationMap.get(str);
        if (configuration == null) {
            SecLogger.log("SEC_SDK-apdid", str + ", configuration is null");
            return;
        }
        Objects.toString(configuration.locale);
    }

}
