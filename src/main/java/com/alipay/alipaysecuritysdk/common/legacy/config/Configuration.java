/*
 * Builds report settings for each locale. getConfiguration reads the api.baseUrl system property,
 * appends GATEWAY_PATH and passes the result to the short createConfiguration, which fills the
 * rest with defaults through the full overload. The public fields stay writable, so a caller may
 * change them after creation.
 */
package com.alipay.alipaysecuritysdk.common.legacy.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Where and how one app name's device reports go: the gateway, the environment, the headers sent
 * with each request, whether a umid token is added, and the secret that turns on encryption of the
 * device data (null: plain).
 */
public class Configuration {
    /** The gateway path on the API server. */
    private static final String GATEWAY_PATH = "/mgw2.htm";

    public Locale locale;
    public String gateway;
    public int envMode;
    public Map<String, String> headers = new HashMap<>();
    public boolean needUmid;
    public String secret;

    public static Configuration createConfiguration(String gateway, int envMode) {
        // Defaults: a fresh empty header map for each configuration, needUmid false and a null
        // secret.
        return createConfiguration(gateway, envMode, new HashMap<String, String>(), false, null);
    }

    public static Configuration createConfiguration(String gateway, int envMode, Map<String, String> headers,
                                                    boolean needUmid, String secret) {
        Configuration configuration = new Configuration();
        configuration.gateway = gateway;
        configuration.envMode = envMode;
        // The caller's map is stored itself and not copied, so later changes to it reach this
        // configuration.
        configuration.headers = headers;
        configuration.needUmid = needUmid;
        configuration.secret = secret;
        return configuration;
    }

    /**
     * Every region and environment reports to the app's own API server (setting api.baseUrl,
     * default http://127.0.0.1:8080), under the gateway path.
     */
    public static Configuration getConfiguration(Locale locale, int envMode) {
        // Read on every call, so each configuration captures the property's value at that moment;
        // the locale argument only sets the field and never changes the gateway.
        String origin = System.getProperty("api.baseUrl", "http://127.0.0.1:8080");
        Configuration configuration = createConfiguration(origin + GATEWAY_PATH, envMode);
        configuration.locale = locale;
        return configuration;
    }
}
