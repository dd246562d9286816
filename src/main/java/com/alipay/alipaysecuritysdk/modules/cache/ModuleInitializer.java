/*
 * Guards ColorCodeUpdater.initializeScpFramework behind an AtomicBoolean, so only the first
 * initialize or init call in the process runs it.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the security SDK's native framework once per process.
 */
public final class ModuleInitializer {
    private static final ModuleInitializer INSTANCE = new ModuleInitializer();
    private final AtomicBoolean started = new AtomicBoolean(false);

    private ModuleInitializer() {
    }

    public static ModuleInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        // The flag is set before the start runs, so if initializeScpFramework throws, later calls
        // won't run it again.
        if (started.compareAndSet(false, true)) {
            ColorCodeUpdater.initializeScpFramework();
        }
    }

    public void init() {
        initialize();
    }
}
