/*
 * Shares one stateless listener that passes every pushed value to ConfigManager.refreshConfigData.
 * The key is ignored, so a push under any key replaces the config.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import com.alipay.alipaysecuritysdk.common.legacy.config.ConfigManager;

/**
 * The listener the SDK hands to the host's sync and config services: a pushed config replaces
 * the SDK's config.
 */
public final class SyncListenerProvider {
    private static final Listener LISTENER = new Listener() {
        @Override
        public void onChanged(String key, String value) {
            // Runs on whatever thread the host calls onChanged from.
            ConfigManager.refreshConfigData(value);
        }
    };

    private SyncListenerProvider() {
    }

    public static Listener getListener() {
        return LISTENER;
    }

    public interface Listener {
        void onChanged(String key, String value);
    }
}
