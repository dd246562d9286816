/*
 * Calls DeviceConfigFetcher.getInstance only for its side effect; the returned instance is
 * dropped.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * Registers the modules that nothing else creates at start.
 */
public final class ModuleWarmup {

    private ModuleWarmup() {
    }

    public static void warmUp() {
        DeviceConfigFetcher.getInstance();
    }
}
