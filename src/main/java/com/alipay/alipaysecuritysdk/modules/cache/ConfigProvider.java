/*
 * Returns the global switch named device_info_collect_config from GlobalConfig, so whatever that
 * switch holds is what the framework receives.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;

/**
 * The collect config handed to the native framework when it starts.
 */
public final class ConfigProvider {

    private ConfigProvider() {
    }

    public static String getConfig() {
        return GlobalConfig.getGlobalSwitch("device_info_collect_config");
    }
}
