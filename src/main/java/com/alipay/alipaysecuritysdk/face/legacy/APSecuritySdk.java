/*
 * Holds the process-wide singleton that configures and starts the SDK for each cache app name.
 * Builder-style setters store service class names and a pending Configuration on the instance.
 * init consumes and clears them for one name, wires context and bizToken into ModuleRegistry,
 * starts the modules, refreshes config, registers sync listeners and schedules a delayed
 * color-label fetch. As its last step, init records the name in hasInitedList. hasInited, onResume
 * and onStop read that list, and APDID refuses token init for any name not in it. The named
 * configuration overloads and the setConfiguration overloads write to GlobalConfig at once.
 */
package com.alipay.alipaysecuritysdk.face.legacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.apdid.legacy.manager.ApdidManager;
import com.alipay.alipaysecuritysdk.api.legacy.service.ConfigService;
import com.alipay.alipaysecuritysdk.api.legacy.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.legacy.service.SyncService;
import com.alipay.alipaysecuritysdk.common.legacy.config.ConfigManager;
import com.alipay.alipaysecuritysdk.common.legacy.config.Configuration;
import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.legacy.config.Locale;
import com.alipay.alipaysecuritysdk.devicecolor.legacy.manager.DeviceColorManager;
import com.alipay.alipaysecuritysdk.modules.cache.CryptoUtil;
import com.alipay.alipaysecuritysdk.modules.cache.CrashManager;
import com.alipay.alipaysecuritysdk.modules.cache.LibraryLoader;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.ContextHolder;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;
import com.alipay.alipaysecuritysdk.modules.cache.TaskExecutor;
import com.alipay.alipaysecuritysdk.modules.cache.DynamicManager;
import com.alipay.alipaysecuritysdk.modules.cache.ApkVerifier;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleInitializer;
import com.alipay.alipaysecuritysdk.modules.cache.SyncListenerProvider;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleWarmup;
import com.alipay.alipaysecuritysdk.sign.legacy.manager.SignManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint({"StaticFieldLeak"})
public class APSecuritySdk {
    public static final int DEFAULT_FLAG = 0;

    private static APSecuritySdk mInstance;
    // Step size in milliseconds for the background sleep loop in initOtherTasks.
    @SuppressWarnings("FieldCanBeLocal") private static final int SLEEP_SECTION = 50;
    // Service class names set by the builder methods. initServiveManager hands each one to
    // ServiceManager for the app name being initialized and then resets it to null.
    private String rpcServiceClassName = null;
    private String logServiceClassName = null;
    private String configServiceClassName = null;
    private String fileUploadServiceClassName = null;
    private String fgBgServiceClassName = null;
    private String mdapServiceClassName = null;
    private String exNetServiceClassName = null;
    // Pending configuration, applied to the next app name that init processes and then cleared.
    private Configuration configuration = null;
    private String tenantId = null;
    // Names whose init has finished. Because the list is copy-on-write, onResume and onStop
    // iterate over a snapshot while init may be adding a name.
    private List<String> hasInitedList = new CopyOnWriteArrayList<>();

    // Only stores the value; it reaches GlobalConfig when init next runs for a name that is not
    // yet inited.
    public APSecuritySdk configuration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    // Falls back to createDefaultConfig when nothing is pending, then delegates with a built-in
    // bizToken.
    public synchronized void init(Context context, String cacheAppName) {
        if (configuration == null) {
            configuration(createDefaultConfig());
        }
        init(context, cacheAppName, "tQmCMK0PIgds+7Cr0OFJdWhG");
    }

    public void setConfiguration(Configuration configuration) {
        setConfiguration("public", configuration);
    }

    // Writes to GlobalConfig immediately. The configuration must be non-null because the log line
    // reads its fields. A pending configuration that init later applies for the same name replaces
    // this one.
    public APSecuritySdk configuration(String cacheAppName, Configuration configuration) {
        SecLogger.log("SEC_SDK-sdk", "appName: " + cacheAppName + ",set local: " + configuration.locale + ", gateway:" + configuration.gateway + ", env:" + configuration.envMode);
        GlobalConfig.setConfiguration(cacheAppName, configuration);
        return this;
    }

    public void setConfiguration(String cacheAppName, Configuration configuration) {
        SecLogger.log("SEC_SDK-sdk", "appName: " + cacheAppName + ", set local: " + configuration.locale + ", gateway:" + configuration.gateway + ", env:" + configuration.envMode);
        GlobalConfig.setConfiguration(cacheAppName, configuration);
    }

    public APSecuritySdk configuration(Locale locale, int env) {
        configuration = Configuration.getConfiguration(locale, env);
        return this;
    }

    public void setConfiguration(Locale locale, int env) {
        setConfiguration("public", locale, env);
    }

    public synchronized void init(Context context, String cacheAppName, String bizToken) {
        // An empty name becomes "public", matching hasInited.
        if (StringUtil.isEmpty(cacheAppName)) {
            cacheAppName = "public";
        }
        // Assigned before the already-inited check, so repeating init for a known name still
        // changes the name that APDID's deprecated overloads use.
        ApdidManager.cacheAppName = cacheAppName;
        // A repeat call returns here without validating its arguments. It leaves the pending
        // configuration and service names in place for a later name.
        if (this.hasInitedList.contains(cacheAppName)) {
            SecLogger.log("SEC_SDK-apdid", "has inited : " + cacheAppName);
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("APSecuritySdk initialization error: mContext is null.");
        }
        if (StringUtil.isEmpty(bizToken)) {
            throw new IllegalArgumentException("APSecuritySdk initialization error: bizToken is null.");
        }
        if (configuration != null) {
            GlobalConfig.setConfiguration(cacheAppName, configuration);
            configuration = null;
        }
        // Runs after the pending configuration is applied. If a class was set through
        // exNetServiceClassName, this step replaces that configuration for the name.
        initServiveManager(cacheAppName);
        ServiceManager.checkService(cacheAppName);
        // The registry holds one context and one bizToken for the whole process, and each init for
        // a new name overwrites them.
        ModuleRegistry.getInstance().context = context;
        ModuleRegistry.getInstance().bizToken = bizToken;

        LibraryLoader.load();

        // The start and stop calls share one marker. If a later step throws, the stop call is
        // never reached, because init does not catch the exception.
        CrashManager.prepare();
        CrashManager.attach(context, ContextHolder.getContext());
        CrashManager.prepare();
        CrashManager.start("e37f013");
        ModuleInitializer.getInstance().initialize();
        ApdidManager.getInstance();
        try {
            ApkVerifier.verifyApk();
        } catch (Exception e) {
            SecLogger.log("SEC_SDK-apdid", e);
        }
        // The name cannot be in the list at this point, so the last argument is always true.
        ConfigManager.refreshConfigDataFromRpc(context, cacheAppName, !this.hasInitedList.contains(cacheAppName));

        initSyncService(context, cacheAppName);

        DynamicManager.getInstance();

        ModuleWarmup.warmUp();
        SignManager.getInstance().initColorInfo(0);
        DeviceColorManager.getInstance();

        initOtherTasks();
        // The name is recorded only after every step returns. If a step throws, the name stays
        // unrecorded and a later init starts over, but by then any pending configuration and
        // service names applied earlier are already consumed.
        this.hasInitedList.add(cacheAppName);
        CrashManager.prepare();
        CrashManager.stop("e37f013");
    }

    public void setConfiguration(String cacheAppName, Locale locale, int env) {
        SecLogger.log("SEC_SDK-apdid", "appName: " + cacheAppName + ", set local: " + locale + ", env:" + env);
        GlobalConfig.setConfiguration(cacheAppName, Configuration.getConfiguration(locale, env));
    }

    public APSecuritySdk configuration(String str, Locale locale, int env) {
        SecLogger.log("SEC_SDK-apdid", "appName: " + str + ", set local: " + locale + ", env:" + env);
        GlobalConfig.setConfiguration(str, Configuration.getConfiguration(locale, env));
        return this;
    }

    public static APSecuritySdk getInstance() {
        if (mInstance == null) {
            synchronized (APSecuritySdk.class) {
                if (mInstance == null) {
                    mInstance = new APSecuritySdk();
                }
            }
        }
        return mInstance;
    }

    // Queues a task that waits 10000 ms in 50 ms steps (200 sleeps), then asks the registry's
    // color-label provider for a label with flag 0. An interruption or any other error is only
    // logged.
    private void initOtherTasks() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Wait about ten seconds before fetching the color label in the background
                    int sleepTime = 10000;
                    while (sleepTime > 0) {
                        Thread.sleep(SLEEP_SECTION);
                        sleepTime -= SLEEP_SECTION;
                    }
                    // Reads bizToken when the task runs, so an init for another name during the
                    // wait changes which token is used.
                    ModuleRegistry.getInstance().colorLabelProvider.getColorLabel(0, ModuleRegistry.getInstance().bizToken, null);
                } catch (Exception e) {
                    SecLogger.log("SEC_SDK-apdid", e);
                }
            }
        });
    }

    private APSecuritySdk() {
    }

    private void initServiveManager(String cacheAppName) {
        // A set external-net class also switches the RPC class to the external-net implementation.
        // It replaces the name's configuration with one built by createConfiguration(cacheAppName,
        // 0).
        if (exNetServiceClassName != null) {
            rpcServiceClassName = "com.alipay.alipaysecuritysdk.api.legacy.service.impl.ExNetRPCServiceImpl";
            GlobalConfig.setConfiguration(cacheAppName, Configuration.createConfiguration(cacheAppName, 0));
        }
        // Every service type is set for the name, with null passed where no class was given. Each
        // field is then cleared so it does not carry over to the next name.
        ServiceManager.setServiceClass(cacheAppName, ServiceManager.TYPE_SERVICE_EXTERNAL_NET, exNetServiceClassName);
        exNetServiceClassName = null;
        ServiceManager.setServiceClass(cacheAppName, ServiceManager.TYPE_SERVICE_RPC, rpcServiceClassName);
        rpcServiceClassName = null;
        ServiceManager.setServiceClass(cacheAppName, ServiceManager.TYPE_SERVICE_LOG, logServiceClassName);
        logServiceClassName = null;
        ServiceManager.setServiceClass(cacheAppName, ServiceManager.TYPE_SERVICE_MDAP, mdapServiceClassName);
        mdapServiceClassName = null;
        ServiceManager.setServiceClass(cacheAppName, ServiceManager.TYPE_SERVICE_CONFIG, configServiceClassName);
        configServiceClassName = null;
        ServiceManager.setServiceClass(cacheAppName, ServiceManager.TYPE_SERVICE_FILE_UPLOAD, fileUploadServiceClassName);
        fileUploadServiceClassName = null;
        ServiceManager.setServiceClass(cacheAppName, ServiceManager.TYPE_SERVICE_FGBG, fgBgServiceClassName);
        fgBgServiceClassName = null;
    }

    // Starts token init only when the global switch "apdid_do_first_swich" equals "1". A null
    // switch value compares false, and errors are only printed.
    private void initToken(String cacheAppName) {
        try {
            String scene = GlobalConfig.getGlobalSwitch("apdid_do_first_swich");
            if ("1".equals(scene)) {
                APDID.initToken(cacheAppName, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public APSecuritySdk configServiceClassName(String str) {
        configServiceClassName = str;
        return this;
    }

    public Configuration createDefaultConfig() {
        HashMap<String, String> map = new HashMap<>();
        // tenantId is added only when it is non-empty, so setTenantId must be called before init
        // for it to reach this map.
        if (!TextUtils.isEmpty(tenantId)) {
            map.put("tenantId", new String(tenantId));
        }
        // The first argument is decrypted at call time from a stored constant using CryptoUtil's
        // key.
        return Configuration.createConfiguration(
                CryptoUtil.decrypt(CryptoUtil.getKey(), "926619F1DE9655F5422AE6CDCFD2B059FED4A7DB0427777C80AB1DEE454B51A3E16FD54EFE231F8BB30AD8EF86091F981CD4004A168737A3953450399CFD7AEE"),
                0,
                map,
                false,
                "1");
    }

    public APSecuritySdk exNetServiceClassName(String str) {
        exNetServiceClassName = str;
        return this;
    }

    public APSecuritySdk fgBgServiceClassName(String str) {
        fgBgServiceClassName = str;
        return this;
    }

    public APSecuritySdk fileUploadServiceClassName(String str) {
        fileUploadServiceClassName = str;
        return this;
    }

    public boolean hasInited(String cacheAppName) {
        if (StringUtil.isEmpty(cacheAppName)) {
            cacheAppName = "public";
        }
        return this.hasInitedList.contains(cacheAppName);
    }

    public void initSyncService(Context context, String cacheAppName) {
        // The sync service is looked up per name. The config-change listener always goes on the
        // "public" config service, whichever name is being initialized.
        SyncService syncService = (SyncService) ServiceManager.getService(cacheAppName, ServiceManager.TYPE_SERVICE_SYNC);
        if (syncService != null) {
            syncService.addListener(SyncListenerProvider.getListener());
            syncService.registerBiz();
        }
        ConfigService configService = (ConfigService) ServiceManager.getService("public", ServiceManager.TYPE_SERVICE_CONFIG);
        if (configService != null) {
            configService.addConfigChangeListener("terminal_dynamic_config", SyncListenerProvider.getListener());
        }
    }

    public APSecuritySdk logServiceClassName(String str) {
        logServiceClassName = str;
        return this;
    }

    public APSecuritySdk mdapServiceClassName(String str) {
        mdapServiceClassName = str;
        return this;
    }

    // Calls onResume once for each distinct sync service. If "public" and "shop" map to the same
    // service, the list.contains check skips the second one.
    public void onResume() {
        List<SyncService> list = new ArrayList<>();
        for (String cacheAppName : hasInitedList) {
            SyncService syncService = (SyncService) ServiceManager.getService(cacheAppName, ServiceManager.TYPE_SERVICE_SYNC);
            if (syncService != null && !list.contains(syncService)) {
                list.add(syncService);
                syncService.onResume();
            }
        }
    }

    public void onStop() {
        List<SyncService> list = new ArrayList<>();
        for (String cacheAppName : hasInitedList) {
            SyncService syncService = (SyncService) ServiceManager.getService(cacheAppName, ServiceManager.TYPE_SERVICE_SYNC);
            if (syncService != null && !list.contains(syncService)) {
                list.add(syncService);
                syncService.onStop();
            }
        }
    }

    // Has no effect when an external-net class is also set, because initServiveManager then
    // overrides the RPC class.
    public APSecuritySdk rpcServiceClassName(String str) {
        rpcServiceClassName = str;
        return this;
    }

    // Only createDefaultConfig reads this value, so it matters only for the two-argument init when
    // no configuration is pending.
    public APSecuritySdk setTenantId(String str) {
        tenantId = str;
        return this;
    }

    public void setUserId(String userId) {
        ModuleRegistry.getInstance().userId = userId;
    }
}
