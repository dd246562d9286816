/*
 * Singleton of volatile public fields that modules write and read directly, so a value set on one
 * thread is seen on others. Each module field stays null until its module stores itself.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

/**
 * Process-wide holder of the security SDK's context, tokens and the modules that register
 * themselves (the apdid manager, signing, device colour, dynamic data, device config).
 */
public final class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    /**
     * isInitialized, and through it APSign's guard, depend only on this field being non-null.
     */
    public volatile Context context;
    public volatile String bizToken;
    public volatile String userId;
    public volatile String salt;
    public volatile ApdidApi apdidApi;
    public volatile ColorSignService signService;
    public volatile ColorLabelProvider colorLabelProvider;
    public volatile DynamicService dynamicService;
    public volatile DeviceConfigProvider deviceConfigProvider;
    public volatile SecSupport secSupport;
    /**
     * Made together with the registry and never replaced, unlike the module fields.
     */
    public final CollectConfigManager dataHandler = new CollectConfigManager();

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    /** True once APSecuritySdk.init has handed in a context. */
    public boolean isInitialized() {
        return context != null;
    }
}
