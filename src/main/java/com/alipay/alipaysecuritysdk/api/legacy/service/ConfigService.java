/*
 * Lets the SDK read host config by key, push a whole map with refreshConfig tagged by its source,
 * and register a SyncListenerProvider listener for each key.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service;

import com.alipay.alipaysecuritysdk.modules.cache.SyncListenerProvider;

import java.util.Map;

/**
 * The host's remote config, which overrides the SDK's local switch defaults.
 */
public interface ConfigService extends ThirdPartyService {

    /** The value under the key, or "" / null when the host has none. */
    String getConfig(String key);

    void refreshConfig(Map<String, String> config, String source);

    void addConfigChangeListener(String key, SyncListenerProvider.Listener listener);
}
